/*
 * Describes a pattern-lock theme. It copies the fields of a generic Theme and builds
 * "pattern_"-prefixed resource names from the theme id. It loads the selected-dot bitmap either
 * from the app's own drawables, when resType is THEME_LOCAL, or through the ThemeLoader singleton.
 * Instances move between components as Parcelables.
 */
package securitylock.fingerlock.features.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MediaStoreUtils;
import unnamed.StringUtils;
import unnamed.ThemeLoader;

public class PatternTheme extends Theme {

  public Context context;

  /**
   * Copies every shared field except isVideo and isLocked, which keep their default of false.
   */
  public PatternTheme(Theme theme, Context context) {
    id = theme.getId();
    name = theme.getName();
    packageName = theme.getPackageName();
    themeType = theme.getThemeType();
    resType = theme.getResType();
    previewUrl = theme.getPreviewUrl();
    isNew = theme.isNew();
    this.context = context;
  }

  public final String buildSelectedResName() {
    return StringUtils.appendIntAndString(StringUtils.newBuilder("pattern_"), id, "_selected");
  }

  public final String buildDotResName() {
    return StringUtils.appendIntAndString(StringUtils.newBuilder("pattern_"), id, "_dot");
  }

  /**
   * The context argument is used only for local lookups; the other path ignores it and relies on
   * the ThemeLoader singleton's own state.
   */
  public Bitmap loadSelectedBitmap(Context context) {
    if (resType == THEME_LOCAL) {
      return MediaStoreUtils.getBitmapFromDrawableRes(context, buildSelectedResName());
    }
    return ThemeLoader.getInstance().loadBitmap(buildSelectedResName());
  }

  @Override public String buildPreviewResName() {
    return StringUtils.appendIntAndString(StringUtils.newBuilder("pattern_"), id, "_preview");
  }

  /**
   * Writes seven fields, and the Parcel constructor below must read them back in exactly this
   * order and type, or every later field shifts.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.name);
    dest.writeString(this.packageName);
    dest.writeInt(this.themeType);
    dest.writeInt(this.resType);
    dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
    dest.writeString(this.previewUrl);
  }

  /**
   * The context field is not parceled, so it stays null on instances rebuilt here.
   */
  public PatternTheme(Parcel in) {
    this.id = in.readInt();
    this.name = in.readString();
    this.packageName = in.readString();
    this.themeType = in.readInt();
    this.resType = in.readInt();
    this.isNew = in.readByte() != 0;
    this.previewUrl = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<PatternTheme> CREATOR =
      new Parcelable.Creator<PatternTheme>() {
        @Override public PatternTheme createFromParcel(Parcel source) {
          return new PatternTheme(source);
        }

        @Override public PatternTheme[] newArray(int size) {
          return new PatternTheme[size];
        }
      };
}
