/*
 * Decoder that accepts every source and wraps a non-null Drawable in a DrawableResourceWrapper,
 * ignoring size and options.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.IOException;

/** An {@link ResourceDecoder} that wraps {@link Drawable}s in {@link DrawableResourceWrapper}s. */
public class DrawableResourceEncoder implements ResourceDecoder {

  @Override
  public boolean handles(Object source, DecodeOptions options) throws IOException {
    return true;
  }

  @Override
  public DecodedResource decode(
      Object data, int width, int height, DecodeOptions options)
      throws IOException {
    // Null data returns null; non-null data that is not a Drawable throws ClassCastException.
    return ((Drawable) data) != null ? new DrawableResourceWrapper((Drawable) data) : null;
  }
}
