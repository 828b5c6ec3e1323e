/*
 * Base theme model holding the id, names, type codes and flags shared by pin and pattern themes,
 * plus a Parcelable form of all of them. The three build…Name methods return empty strings here
 * and are overridden by the subclasses. getTextColor and setThemeBackground call them, then read
 * the named value from this app's resources when resType is THEME_LOCAL, or from
 * ExternalThemeLoader otherwise. getVideFileDesc opens a video from the external theme package's
 * assets and caches the descriptor on the loader.
 */
package topapp.applockfinger.features.theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.zzbfr;

import unnamed.ExternalThemeLoader;

public class Theme implements Parcelable {

	/**
	 * resType value for resources bundled in this app; in every branch here, any other value is
	 * resolved through ExternalThemeLoader.
	 */
	public static final int				THEME_LOCAL	= 1000;

	public int							id;
	public String						name;
	public String						packageName;
	public int							themeType;
	public int							resType;
	public boolean						isNew;
	public String						previewUrl;
	public boolean						isVideo;
	public boolean						isLocked;

	public Theme() {

	}

	public String buildBackgroundName() {
		// Overridden by PatternTheme and PinTheme; a plain Theme supplies no resource names of its
		// own.
		return "";
	}

	public String buildPreviewResName() {
		return "";
	}

	public String buildTextColorName() {
		return "";
	}
	
	public String buildVideoName() {
		// The video name is the theme name plus .mp4, e.g. name ocean gives ocean.mp4; a null name
		// gives null.mp4.
		StringBuilder builder = new StringBuilder();
		builder.append(name).append(".mp4");
		return builder.toString();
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

	public int getTextColor(Context context) {
		if (resType == THEME_LOCAL) {
			// The color name comes from buildTextColorName, so the subclass decides which resource
			// is read.
			return zzbfr.cOm1(context, buildTextColorName());
		} else {
			return ExternalThemeLoader.getInstance().getColor(buildTextColorName());
		}

	}

	public int getThemeType() {
		return themeType;
	}

	public AssetFileDescriptor getVideFileDesc() {
		// Local themes get null at once; only external themes are looked up.
		if (resType == THEME_LOCAL)
			return null;
		ExternalThemeLoader loader = ExternalThemeLoader.getInstance();
		String videoName = buildVideoName();
		// The descriptor is opened once from the theme package's assets and then reused
		AssetFileDescriptor descriptor = loader.videoFileDescriptor;
		// A failure leaves the cached field null, so the next call tries again; an
		// OutOfMemoryError only prompts a garbage collection, and every failure returns null.
		if (descriptor == null) {
			try {
				descriptor = loader.videoFileDescriptor = loader.context.getPackageManager()
						.getResourcesForApplication(loader.packageName).getAssets().openFd(videoName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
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

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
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

	@SuppressWarnings("deprecation")
	public void setThemeBackground(Context context, View view) {
		if (resType == THEME_LOCAL) {
			Drawable backgroundDrawable = zzbfr.com2(context, buildBackgroundName());
			// Both branches use the deprecated setBackgroundDrawable, which is why the warning is
			// suppressed.
			view.setBackgroundDrawable(backgroundDrawable);
		} else {
			Drawable backgroundDrawable = ExternalThemeLoader.getInstance().getDrawable(buildBackgroundName());
			view.setBackgroundDrawable(backgroundDrawable);
		}
	}

	public void setThemePreview(Context context, ImageView imageView) {
		// Unlike the background, the preview is always read from this app's resources, whatever
		// resType is.
		Drawable previewPressDrawable = zzbfr.com2(context, buildPreviewResName());
		imageView.setImageDrawable(previewPressDrawable);
	}

	public void setThemeType(int themeType) {
		this.themeType = themeType;
	}

	public void setVideo(boolean isVideo) {
		this.isVideo = isVideo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes nine fields, two more than the subclasses write, ending with isVideo and
		// isLocked; the Parcel constructor must read them in this order.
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

	public static final Parcelable.Creator<Theme>	CREATOR	= new Parcelable.Creator<Theme>() {

																@Override
																public Theme createFromParcel(Parcel source) {
																	return new Theme(source);
																}

																@Override
																public Theme[] newArray(int size) {
																	return new Theme[size];
																}
															};
}
