/*
 * Holds the data shared by every lock theme: identifiers, type codes, the preview URL and flags,
 * while subclasses supply the resource-name builders. Instances are built from JSON by Gson in
 * ThemeServer and move between components as Parcelables. For non-local themes, the video
 * background is opened from the theme package's assets through the ThemeLoader singleton, which
 * also keeps the resulting descriptor.
 */
package securitylock.fingerlock.features.theme;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import unnamed.MediaStoreUtils;
import unnamed.StringUtils;
import unnamed.ThemeLoader;

public class Theme implements Parcelable {
  /**
   * This resType value marks themes whose resources are bundled in the app. In the subclasses, any
   * other value sends lookups to ThemeLoader.
   */
  public static final int THEME_LOCAL = 1000;
  public int id;
  public String name;
  public String packageName;
  public int themeType;
  public int resType;
  public boolean isNew;
  public String previewUrl;
  public boolean isVideo;
  public boolean isLocked;

  /**
   * Returns an empty name here. The PIN and pattern subclasses override it, and setThemePreview
   * relies on that override to find a drawable.
   */
  public String buildPreviewResName() {
    return "";
  }

  public String buildTextColorName() {
    return "";
  }

  public String buildVideoName() {
    return StringUtils.appendPair(new StringBuilder(), name, ".mp4");
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getPreviewUrl() {
    return previewUrl;
  }

  public int getResType() {
    return resType;
  }

  public int getThemeType() {
    return themeType;
  }

  /**
   * Returns null for local themes and whenever opening fails. Once the loader holds a descriptor,
   * that descriptor is returned without checking that it matches this theme's video name.
   */
  public AssetFileDescriptor getVideFileDesc() {
    if (resType == THEME_LOCAL) return null;
    ThemeLoader loader = ThemeLoader.getInstance();
    String videoName = buildVideoName();
    // The loader caches the first descriptor it opens.
    AssetFileDescriptor descriptor = loader.videoFileDesc;
    if (descriptor != null) return descriptor;
    try {
      // The chained assignment stores the descriptor on the loader before returning it, so the
      // next call takes the cached branch above.
      descriptor = loader.videoFileDesc = loader.context.getPackageManager()
          .getResourcesForApplication(loader.packageName)
          .getAssets()
          .openFd(videoName);
    } catch (Exception e) {
      e.printStackTrace();
    } catch (OutOfMemoryError e) {
      System.gc();
    }
    return descriptor;
  }

  public boolean isLocked() {
    return isLocked;
  }

  public boolean isNew() {
    return isNew;
  }

  public boolean isVideo() {
    return isVideo;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLocked(boolean locked) {
    isLocked = locked;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNew(boolean aNew) {
    isNew = aNew;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setPreviewUrl(String previewUrl) {
    this.previewUrl = previewUrl;
  }

  public void setResType(int resType) {
    this.resType = resType;
  }

  public void setThemePreview(Context context, ImageView imageView) {
    imageView.setImageDrawable(MediaStoreUtils.getDrawableByName(context, buildPreviewResName()));
  }

  public void setThemeType(int themeType) {
    this.themeType = themeType;
  }

  public void setVideo(boolean video) {
    isVideo = video;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes nine fields, two more than the subclasses write, and the Parcel constructor must read
   * them in this order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.name);
    dest.writeString(this.packageName);
    dest.writeInt(this.themeType);
    dest.writeInt(this.resType);
    dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
    dest.writeString(this.previewUrl);
    dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isLocked ? (byte) 1 : (byte) 0);
  }

  /**
   * The subclasses' copy constructors use this no-argument constructor, and Gson can use it when
   * it builds Theme objects from JSON.
   */
  public Theme() {
  }

  public Theme(Parcel in) {
    this.id = in.readInt();
    this.name = in.readString();
    this.packageName = in.readString();
    this.themeType = in.readInt();
    this.resType = in.readInt();
    this.isNew = in.readByte() != 0;
    this.previewUrl = in.readString();
    this.isVideo = in.readByte() != 0;
    this.isLocked = in.readByte() != 0;
  }

  public static final Parcelable.Creator<Theme> CREATOR = new Parcelable.Creator<Theme>() {
    @Override public Theme createFromParcel(Parcel source) {
      return new Theme(source);
    }

    @Override public Theme[] newArray(int size) {
      return new Theme[size];
    }
  };
}
