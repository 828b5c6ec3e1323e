/*
 * Describes a PIN-lock theme: it copies a Theme's fields, derives "pin_<id>_<name>" resource
 * names, and resolves key selector drawables and layout dimensions from them. Each lookup picks
 * its source by resType. THEME_LOCAL reads the app's own resources through MediaStoreUtils, and
 * any other value goes through the ThemeLoader singleton, whose context and package name must
 * already be set. Every dimension getter replaces a result of zero or less with a fixed default,
 * so the keypad can still be laid out when a theme gives no usable size.
 */
package securitylock.fingerlock.features.theme;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import unnamed.MediaStoreUtils;
import unnamed.StringUtils;
import unnamed.ThemeLoader;

public class PinTheme extends Theme {

  public Context context;

  /**
   * Like the pattern variant, this copies all shared fields except isVideo and isLocked.
   */
  public PinTheme(Theme theme, Context context) {
    id = theme.getId();
    name = theme.getName();
    packageName = theme.getPackageName();
    themeType = theme.getThemeType();
    resType = theme.getResType();
    previewUrl = theme.getPreviewUrl();
    isNew = theme.isNew();
    this.context = context;
  }

  /**
   * For id 3 and name "dot_size", this yields "pin_3_dot_size".
   */
  public final String buildResName(String name) {
    return StringUtils.newBuilder("pin_")
        .append(id)
        .append("_")
        .append(name)
        .toString();
  }

  /**
   * Uses the same scheme with a "_selector" suffix: id 3 and name "del" give "pin_3_del_selector".
   */
  public final String buildSelectorResName(String name) {
    return StringUtils.newBuilder("pin_")
        .append(id)
        .append("_")
        .append(name)
        .append("_selector")
        .toString();
  }

  /**
   * In the non-local branch the image is set to null, clearing it, whenever the drawable is not
   * found. That happens when there is no loader context, the package is not found, the identifier
   * is zero, or decoding runs out of memory.
   */
  public void applySelector(Context context, ImageView imageView, String keyName) {
    if (resType == THEME_LOCAL) {
      imageView.setImageDrawable(
          MediaStoreUtils.getDrawableByName(context, buildSelectorResName(keyName)));
    } else {
      // Look the drawable up in the resources of the external theme package.
      ThemeLoader loader = ThemeLoader.getInstance();
      String resName = buildSelectorResName(keyName);
      Context loaderContext = loader.context;
      Drawable drawable = null;
      if (loaderContext != null) {
        try {
          Resources resources =
              loaderContext.getPackageManager().getResourcesForApplication(loader.packageName);
          // getIdentifier returns 0 when the package has no drawable of that name, so the zero
          // check avoids asking for a resource that does not exist.
          int identifier = resources.getIdentifier(resName, "drawable", loader.packageName);
          if (identifier != 0) {
            drawable = resources.getDrawable(identifier);
          }
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        } catch (OutOfMemoryError e) {
          // Catching OutOfMemoryError leaves drawable null, so the view gets an empty image
          // instead of the error propagating.
          System.gc();
        }
      }
      imageView.setImageDrawable(drawable);
    }
  }

  public float getDotSize(Context context) {
    float dimen;
    if (resType == THEME_LOCAL) {
      dimen = MediaStoreUtils.getDimenByName(context, buildResName("dot_size"));
    } else {
      dimen = ThemeLoader.getInstance().getFloat(buildResName("dot_size"));
    }
    // Any result of zero or less is replaced by 10 dp converted to pixels.
    if (dimen <= 0) dimen = MediaStoreUtils.dpToPx(context, 10);
    return dimen;
  }

  public float getDotMargin(Context context) {
    float dimen;
    if (resType == THEME_LOCAL) {
      dimen = MediaStoreUtils.getDimenByName(context, buildResName("dot_margin"));
    } else {
      dimen = ThemeLoader.getInstance().getFloat(buildResName("dot_margin"));
    }
    // Follows the same rule as the dot size, with 6 dp as the default.
    if (dimen <= 0) dimen = MediaStoreUtils.dpToPx(context, 6);
    return dimen;
  }

  /**
   * This is the only getter that wraps its lookup in a try/catch. A thrown exception leaves dimen
   * at -1, and the check below turns that into the app's default_key_size dimension.
   */
  public float getKeySize(Context context) {
    float dimen = -1;
    try {
      if (resType == THEME_LOCAL) {
        dimen = MediaStoreUtils.getDimenByName(context, buildResName("key_size"));
      } else {
        dimen = ThemeLoader.getInstance().getFloat(buildResName("key_size"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (dimen <= 0) return context.getResources().getDimension(R.dimen.default_key_size);
    return dimen;
  }

  public float getKeyDotMargin(Context context) {
    float dimen;
    if (resType == THEME_LOCAL) {
      dimen = MediaStoreUtils.getDimenByName(context, buildResName("key_dot_margin"));
    } else {
      dimen = ThemeLoader.getInstance().getFloat(buildResName("key_dot_margin"));
    }
    // Defaults to 12 dp when the theme gives no positive value.
    if (dimen <= 0) dimen = MediaStoreUtils.dpToPx(context, 12);
    return dimen;
  }

  public float getVerticalKeyMargin(Context context) {
    float dimen;
    if (resType == THEME_LOCAL) {
      dimen = MediaStoreUtils.getDimenByName(context, buildResName("v_key_margin"));
    } else {
      dimen = ThemeLoader.getInstance().getFloat(buildResName("v_key_margin"));
    }
    // Vertical spacing defaults to 12 dp, the same as the key-to-dot margin.
    if (dimen <= 0) dimen = MediaStoreUtils.dpToPx(context, 12);
    return dimen;
  }

  public float getHorizontalKeyMargin(Context context) {
    float dimen;
    if (resType == THEME_LOCAL) {
      dimen = MediaStoreUtils.getDimenByName(context, buildResName("h_key_margin"));
    } else {
      dimen = ThemeLoader.getInstance().getFloat(buildResName("h_key_margin"));
    }
    // Horizontal spacing defaults to a wider 28 dp.
    if (dimen <= 0) dimen = MediaStoreUtils.dpToPx(context, 28);
    return dimen;
  }

  @Override public String buildPreviewResName() {
    return StringUtils.appendIntAndString(StringUtils.newBuilder("pin_"), id, "_preview");
  }

  /**
   * Uses the same seven-field layout as the pattern theme, and the private constructor below reads
   * it back in the same order.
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
   * Because this constructor is private, outside code rebuilds instances only through CREATOR. The
   * context field stays null here.
   */
  private PinTheme(Parcel in) {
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

  public static final Parcelable.Creator<PinTheme> CREATOR = new Parcelable.Creator<PinTheme>() {
    @Override public PinTheme createFromParcel(Parcel source) {
      return new PinTheme(source);
    }

    @Override public PinTheme[] newArray(int size) {
      return new PinTheme[size];
    }
  };
}
