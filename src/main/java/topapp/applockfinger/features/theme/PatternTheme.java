/*
 * Pattern-lock theme that copies a base Theme's fields and turns its id into resource names of the
 * form pattern_<n>_<suffix>. Most names use getMappedId, which folds high ids back onto earlier
 * resource sets when the app repeats themes, while the background name keeps the raw id.
 * loadSelectorBitmap reads from this app's resources or from ExternalThemeLoader depending on
 * resType. The Parcel constructor and writeToParcel must keep the same field order.
 */
package topapp.applockfinger.features.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbfr;

import topapp.applockfinger.AppLockManager;

import unnamed.ExternalThemeLoader;

public class PatternTheme extends Theme {

	public Context	context;

	/**
	 * Copies the base fields one by one; isVideo and isLocked are not copied, so they stay false.
	 */
	public PatternTheme(Theme theme, Context context) {
		id = theme.getId();
		name = theme.getName();
		packageName = theme.packageName;
		themeType = theme.getThemeType();
		resType = theme.getResType();
		previewUrl = theme.getPreviewUrl();
		isNew = theme.isNew();
		this.context = context;
	}

	// With repeated themes, ids from 9 on reuse the resources of an earlier pattern theme
	public final int getMappedId() {
		// Example with repeating on: id 15 gives 15 % 6 == 3, so 4; id 11 gives remainder 5, so 9;
		// id 12 gives remainder 0, matches no branch and stays 12. Ids below 9 are never remapped.
		int mappedId = id;
		if(AppLockManager.instance(context).isRepeatTheme() && id >= 9){
			if(id % 6 == 3){
				mappedId = 4;
			}
			else if(id % 6 == 4){
				mappedId = 6;
			}
			else if(id % 6 == 5){
				mappedId = 9;
			}
		}
		return mappedId;
	}
	
	public final String getSelectorName() {
		return "pattern_" + getMappedId() + "_selected";
	}

	public final String getDotName() {
		return "pattern_" + getMappedId() + "_dot";
	}
	
	public Bitmap loadSelectorBitmap(Context context) {
		// THEME_LOCAL themes read this app's resources; any other resType asks ExternalThemeLoader
		// for the same name.
		if(resType == Theme.THEME_LOCAL) {
			return zzbfr.pRN(context, getSelectorName());
		}else {
			return ExternalThemeLoader.getInstance().getBitmap(getSelectorName());
		}
	}
	
	public final String getPathColorName() {
		return "pattern_" + getMappedId() + "_path_color";
	}
	@Override
	public String buildBackgroundName() {
		// Uses the raw id, so each theme keeps its own background even when its other resources
		// are shared with an earlier id.
		return "pattern_" + id + "_bg";
	}
	@Override
	public String buildPreviewResName() {
		return "pattern_" + getMappedId() + "_preview";
	}
	@Override
	public String buildTextColorName() {
		return "pattern_" + getMappedId() + "_text_color";
	}

	public static final Creator<PatternTheme>	CREATOR	= new Creator<PatternTheme>() {

														@Override
														public PatternTheme createFromParcel(Parcel source) {
															return new PatternTheme(source);
														}

														@Override
														public PatternTheme[] newArray(int size) {
															return new PatternTheme[size];
														}
													};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes seven fields and leaves out isVideo and isLocked, in the order the Parcel
		// constructor reads them; changing one side alone makes the other misread every later
		// field.
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeString(this.packageName);
		dest.writeInt(this.themeType);
		dest.writeInt(this.resType);
		dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
		dest.writeString(this.previewUrl);
	}

	public PatternTheme(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
		this.packageName = in.readString();
		this.themeType = in.readInt();
		this.resType = in.readInt();
		this.isNew = in.readByte() != 0;
		this.previewUrl = in.readString();
	}
}
