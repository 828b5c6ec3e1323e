/*
 * Defines two option keys, each named by a string with a default: animation enabled (the disable
 * flag is false) and PREFER_ARGB_8888 decoding.
 */
package unnamed;

public final class GifOptions
{
  public static final up0<Boolean> disableAnimation = up0.Code("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.valueOf(false));
  public static final up0<jp0> decodeFormat = up0.Code("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", jp0.PREFER_ARGB_8888);
}
