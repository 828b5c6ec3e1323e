/*
 * Reads a text-appearance style into fields, then applies font, color, shadow, size and letter
 * spacing to a TextPaint. Font handling moves through three steps. isFontAvailable probes whether
 * the font can be had now, and loadTypeface fetches it synchronously. Otherwise ensureTypeface
 * builds a fallback while fetchFontAsync requests the font and reports through an ApplyCallback.
 * The fontResolved flag is shared by these paths: once set, loadTypeface returns the cached
 * typeface and fetchFontAsync reports immediately instead of fetching again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.util.Preconditions;

public class TextAppearanceStyle {
    public Typeface typeface;
    public float textSize;
    public ColorStateList textColor;
    public final String fontFamilyName;
    public final int textStyle;
    public final int fontResId;
    public final int typefaceFamily;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;

    /**
     * Set once font lookup has ended, whether by success, failure or there being no font resource.
     */
    public boolean fontResolved = false;

    public void applyToPaint(Context context,TextPaint textPaint,ApplyCallback applyCallback){
        applyFontToPaint(context,textPaint,applyCallback);
    // -16777216 is opaque black (0xFF000000), used when no text color was given; a missing shadow
    // color gives 0, which is fully transparent.
    int colorForState = this.textColor != null ? this.textColor.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor()) : -16777216;
        textPaint.setColor(colorForState);
        textPaint.setShadowLayer(this.shadowRadius,this.shadowDx,this.shadowDy,this.shadowColor != null ? this.shadowColor.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor()) : 0);
}

public TextAppearanceStyle(Context context,int i) {
    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, ResourceIds.TextAppearance);
    this.textSize = obtainStyledAttributes.getDimension(ResourceIds.TextAppearance_android_textSize, 0.0f);
    this.textColor = Preconditions2.getColorStateList(context, obtainStyledAttributes, ResourceIds.TextAppearance_android_textColor);
    Preconditions2.getColorStateList(context, obtainStyledAttributes, ResourceIds.TextAppearance_android_textColorHint);
    Preconditions2.getColorStateList(context, obtainStyledAttributes, ResourceIds.TextAppearance_android_textColorLink);
    this.textStyle = obtainStyledAttributes.getInt(ResourceIds.TextAppearance_android_textStyle, 0);
    // The default of 1 maps to SANS_SERIF in ensureTypeface.
    this.typefaceFamily = obtainStyledAttributes.getInt(ResourceIds.TextAppearance_android_typeface, 1);
    // The app-namespace fontFamily wins, and the android one is read only when it is absent; both
    // the resource id and the name come from the chosen attribute.
    int i2 = ResourceIds.TextAppearance_fontFamily;
    if (!obtainStyledAttributes.hasValue(i2)) {
        i2 = ResourceIds.TextAppearance_android_fontFamily;
    }
    this.fontResId = obtainStyledAttributes.getResourceId(i2, 0);
    this.fontFamilyName = obtainStyledAttributes.getString(i2);
    obtainStyledAttributes.getBoolean(ResourceIds.TextAppearance_textAllCaps, false);
    this.shadowColor = Preconditions2.getColorStateList(context, obtainStyledAttributes, ResourceIds.TextAppearance_android_shadowColor);
    this.shadowDx = obtainStyledAttributes.getFloat(ResourceIds.TextAppearance_android_shadowDx, 0.0f);
    this.shadowDy = obtainStyledAttributes.getFloat(ResourceIds.TextAppearance_android_shadowDy, 0.0f);
    this.shadowRadius = obtainStyledAttributes.getFloat(ResourceIds.TextAppearance_android_shadowRadius, 0.0f);
    obtainStyledAttributes.recycle();
    TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, ResourceIds.MaterialTextAppearance);
    int i3 = ResourceIds.MaterialTextAppearance_android_letterSpacing;
    // Tracked separately because 0.0f is a valid spacing, so applyTypefaceToPaint only overrides
    // the paint's spacing when the style set one.
    this.hasLetterSpacing = obtainStyledAttributes2.hasValue(i3);
    this.letterSpacing = obtainStyledAttributes2.getFloat(i3, 0.0f);
    obtainStyledAttributes2.recycle();
}

public void applyFontToPaint(Context context,TextPaint textPaint,ApplyCallback applyCallback){
        // When the font is unavailable, the paint gets a fallback so text can draw at once, and
        // the async fetch gets a wrapper holding this paint and the caller's callback.
        if(isFontAvailable(context)){
        applyTypefaceToPaint(textPaint,loadTypeface(context));
        }else{
        // Use a fallback typeface until the font has been fetched
        ensureTypeface();
        applyTypefaceToPaint(textPaint,typeface);
        fetchFontAsync(context,new FontCallbackWrapper(this,textPaint,applyCallback));
        }
        }

public final void ensureTypeface(){
        if(typeface==null&&fontFamilyName!=null){
        typeface=Typeface.create(fontFamilyName,textStyle);
        }
        // A named family is tried first. Only if it yields null does typefaceFamily pick a generic
        // face (1 sans-serif, 2 serif, 3 monospace, anything else DEFAULT), which is then restyled
        // with textStyle.
        if(typeface==null){
        switch(typefaceFamily){
        case 1:
        typeface=Typeface.SANS_SERIF;
        break;
        case 2:
        typeface=Typeface.SERIF;
        break;
        case 3:
        typeface=Typeface.MONOSPACE;
        break;
        default:
        typeface=Typeface.DEFAULT;
        break;
        }
        typeface=Typeface.create(typeface,textStyle);
        }
        }

public void fetchFontAsync(Context context,ApplyCallback application){
        if(isFontAvailable(context)){
        loadTypeface(context);
        }else{
        ensureTypeface();
        }
        // With no font resource there is nothing to fetch, so the typeface from above is reported
        // at once. The true flag marks this immediate report, while onFontRetrieved passes false.
        if(fontResId==0){
        fontResolved=true;
        }
        if(fontResolved){
        application.onTypefaceReady(typeface,true);
        return;
        }
        try{
        FontLoader.FontRequestCallback callback=new FontLoader.FontRequestCallback(){
        @Override
        public void onFontRetrieved(Typeface typeface){
        TextAppearanceStyle.this.typeface=Typeface.create(typeface,textStyle);
        fontResolved=true;
        application.onTypefaceReady(TextAppearanceStyle.this.typeface,false);
        }

        @Override
        public void onFontRetrievalFailed(int reason){
        fontResolved=true;
        application.onTypefaceFailed(reason);
        }
        };
        int i=fontResId;
        ThreadLocal<TypedValue> threadLocal=FontLoader.typedValueCache;
        Preconditions.checkNotNull(callback);
        // For a restricted context the load is skipped and the callback is failed with reason -4.
        if(context.isRestricted()){
        callback.callbackFailAsync(-4,null);
        return;
        }
        // Asynchronous request; both callback methods set fontResolved before notifying, so later
        // calls don't fetch again.
        FontLoader.loadFont(context,i,new TypedValue(),0,callback,null,false,false);
        }catch(Resources.NotFoundException unused){
        fontResolved=true;
        application.onTypefaceFailed(1);
        }catch(Exception e){
        Log.d("TextAppearance",LogStrings.newBuilder("Error loading font ").append(fontFamilyName).toString(),e);
        fontResolved=true;
        application.onTypefaceFailed(-3);
        }
        }

public void applyTypefaceToPaint(TextPaint textPaint,Typeface typeface){
        textPaint.setTypeface(typeface);
        // Fake the bold and italic styles the typeface itself lacks
        int i=(~typeface.getStyle())&textStyle;
        textPaint.setFakeBoldText((i&1)!=0);
        textPaint.setTextSkewX((i&2)!=0?-0.25f:0.0f);
        textPaint.setTextSize(textSize);
        if(hasLetterSpacing){
        textPaint.setLetterSpacing(letterSpacing);
        }
        }

public Typeface loadTypeface(Context context){
        if(fontResolved){
        return typeface;
        }
        if(!context.isRestricted()){
        try{
        // Blocking fetch. A null result leaves typeface null so that ensureTypeface below supplies
        // a fallback, and unsupported or missing resources take that same path silently.
        Typeface loaded=FontLoader.getFont(context,fontResId);
        typeface=loaded;
        if(loaded!=null){
        typeface=Typeface.create(loaded,textStyle);
        }
        }catch(UnsupportedOperationException|Resources.NotFoundException unused){
        }catch(Exception e){
        Log.d("TextAppearance",LogStrings.newBuilder("Error loading font ").append(fontFamilyName).toString(),e);
        }
        }
        ensureTypeface();
        // Marked resolved even after a failed load, so the fallback is kept from then on.
        fontResolved=true;
        return typeface;
        }

public final boolean isFontAvailable(Context context){
        Typeface found=null;
        // A zero fontResId or a restricted context counts as unavailable without any load;
        // otherwise only whether a Typeface comes back is used.
        if(fontResId!=0){
        int i=fontResId;
        ThreadLocal<TypedValue> typedValueThreadLocal=FontLoader.typedValueCache;
        if(!context.isRestricted()){
        found=FontLoader.loadFont(context,i,new TypedValue(),0,null,null,false,true);
        }
        }
        return found!=null;
        }
        }
