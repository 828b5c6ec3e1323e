/*
 * Pin-lock theme that copies a base Theme and resolves its drawables and keypad dimensions by
 * name, pin_<n>_<suffix>, through buildResName and getSelectorName. The number n comes from
 * getMappedId, which folds high ids onto earlier pin resource sets when themes repeat; only the
 * background uses the raw id. Every lookup reads this app's resources when resType is THEME_LOCAL
 * and ExternalThemeLoader otherwise. Each dimension getter replaces a result of zero or less with
 * a fixed fallback. Parceling writes and reads the same seven fields in one order.
 */
package topapp.applockfinger.features.theme;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.zzbfr;

import topapp.applockfinger.AppLockManager;

import unnamed.ExternalThemeLoader;

public class PinTheme extends Theme {

	public Context	context;

	/**
	 * isVideo and isLocked are not copied from the source theme and stay false.
	 */
	public PinTheme(Theme theme, Context context) {
		id = theme.getId();
		name = theme.getName();
		packageName = theme.packageName;
		themeType = theme.getThemeType();
		resType = theme.getResType();
		previewUrl = theme.getPreviewUrl();
		isNew = theme.isNew();
		this.context = context;
	}

	// With repeated themes, ids from 9 on reuse the resources of an earlier pin theme
	public final int getMappedId() {
		// Example with repeating on: id 12 gives 12 % 6 == 0, so 1; id 13 gives 4; id 14 gives 5;
		// id 9 gives remainder 3 and is kept. The remainders handled here (0, 1, 2) differ from
		// PatternTheme's (3, 4, 5).
		int mappedId = id;
		if(AppLockManager.instance(context).isRepeatTheme() && id >= 9){
			if(id % 6 == 0){
				mappedId = 1;
			}
			else if(id % 6 == 1){
				mappedId = 4;
			}
			else if(id % 6 == 2){
				mappedId = 5;
			}
		}
		return mappedId;
	}
	@Override
	public String buildBackgroundName() {
		return "pin_" + id + "_bg";
	}
	
	@Override
	public String buildPreviewResName() {
		return "pin_" + getMappedId() + "_preview";
	}
	
	@Override
	public String buildTextColorName() {
		return "pin_" + getMappedId() + "_text_color";
	}
	
	/**
	 * dotNumber is placed inside the name by getSelectorName, so id 3 with dotNumber "5" looks up
	 * pin_3_5_selector.
	 */
	public void applySelector(Context context, ImageView imageView, String dotNumber){
		if(resType == Theme.THEME_LOCAL){
			Drawable selectorDrawable = zzbfr.com2(context, getSelectorName(dotNumber));
			imageView.setImageDrawable(selectorDrawable);
		}else {
			Drawable selectorDrawable = ExternalThemeLoader.getInstance().getDrawable(getSelectorName(dotNumber));
			imageView.setImageDrawable(selectorDrawable);
		}
	}
	
	public float getKeyDotMargin(Context context){
		float keyDotMargin;
		if(resType == Theme.THEME_LOCAL){
			keyDotMargin = zzbfr.cOM1(context, buildResName("key_dot_margin"));
		}else {
			keyDotMargin = ExternalThemeLoader.getInstance().getDimension(buildResName("key_dot_margin"));
		}
		// A result of zero or less is replaced by zzbfr.Nul with 12, so a non-positive lookup
		// never reaches the caller.
		if(keyDotMargin <= 0){
			keyDotMargin = zzbfr.Nul(context, 12f);
		}
		return keyDotMargin;
	}
	
	public float getHorizontalKeyMargin(Context context){
		float horizontalKeyMargin;
		if(resType == Theme.THEME_LOCAL){
			horizontalKeyMargin = zzbfr.cOM1(context, buildResName("h_key_margin"));
		}else {
			horizontalKeyMargin = ExternalThemeLoader.getInstance().getDimension(buildResName("h_key_margin"));
		}
		// Same non-positive fallback as the other margins, here with 28 passed to zzbfr.Nul.
		if(horizontalKeyMargin <= 0){
			horizontalKeyMargin = zzbfr.Nul(context, 28f);
		}
		return horizontalKeyMargin;
	}
	
	public float getDotMargin(Context context){
		float margin;
		if(resType == Theme.THEME_LOCAL){
			margin = zzbfr.cOM1(context, buildResName("dot_margin"));
		}else {
			margin = ExternalThemeLoader.getInstance().getDimension(buildResName("dot_margin"));
		}
		// Non-positive results fall back to zzbfr.Nul with 6.
		if(margin <= 0){
			margin = zzbfr.Nul(context, 6f);
		}
		return margin;
	}
	
	public float getVerticalKeyMargin(Context context){
		float verticalKeyMargin;
		if(resType == Theme.THEME_LOCAL){
			verticalKeyMargin = zzbfr.cOM1(context, buildResName("v_key_margin"));
		}else {
			verticalKeyMargin = ExternalThemeLoader.getInstance().getDimension(buildResName("v_key_margin"));
		}
		// Non-positive results fall back to zzbfr.Nul with 12.
		if(verticalKeyMargin <= 0){
			verticalKeyMargin = zzbfr.Nul(context, 12f);
		}
		return verticalKeyMargin;
	}
	
	public float getDotSize(Context context){
		float dotSize;
		if(resType == Theme.THEME_LOCAL){
			dotSize = zzbfr.cOM1(context, buildResName("dot_size"));
		}else {
			dotSize = ExternalThemeLoader.getInstance().getDimension(buildResName("dot_size"));
		}
		// Non-positive results fall back to zzbfr.Nul with 10.
		if(dotSize <= 0){
			dotSize = zzbfr.Nul(context, 10f);
		}
		return dotSize;
	}
	
	public float getKeySize(Context context){
		// Starts at -1 so that, if the lookup throws, the check below still applies the fallback
		// instead of returning an unset size.
		float keySize = -1;
		try {
			if(resType == Theme.THEME_LOCAL){
				keySize = zzbfr.cOM1(context, buildResName("key_size"));
			}else {
				keySize = ExternalThemeLoader.getInstance().getDimension(buildResName("key_size"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike the other dimension getters, this fallback comes from R.dimen.default_key_size
		// instead of a number passed to zzbfr.
		if(keySize <= 0){
			keySize = context.getResources().getDimension(R.dimen.default_key_size);
		}
		return keySize;
	}
	
	public final String getSelectorName(String suffix) {
		return "pin_" + getMappedId() + "_" + suffix + "_selector";
	}
	
	/**
	 * Shared by every dimension getter; for example id 14 with repeating on and suffix dot_size
	 * gives pin_5_dot_size.
	 */
	public final String buildResName(String suffix){
		return "pin_" + getMappedId() + "_" + suffix;
	}

	/**
	 * Private and reached only through CREATOR; reads the seven fields in the order writeToParcel
	 * writes them.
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

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeString(this.packageName);
		dest.writeInt(this.themeType);
		dest.writeInt(this.resType);
		dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
		dest.writeString(this.previewUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<PinTheme>	CREATOR	= new Parcelable.Creator<PinTheme>() {

																	@Override
																	public PinTheme createFromParcel(Parcel source) {
																		return new PinTheme(source);
																	}

																	@Override
																	public PinTheme[] newArray(int size) {
																		return new PinTheme[size];
																	}
																};
}
