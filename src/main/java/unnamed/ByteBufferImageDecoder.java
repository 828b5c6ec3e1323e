/*
 * Decodes a ByteBuffer into an image by wrapping it in an ImageDecoder.Source and handing it to a
 * BitmapDecoder with the requested size and options.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ResourceDecoder {
   public final BitmapDecoder decoder = new BitmapDecoder();

   @Override
   public final boolean handles(Object source, DecodeOptions options) throws IOException {
      // Any source is accepted; a non-ByteBuffer source fails here with ClassCastException instead
      // of returning false.
      ByteBuffer source1 = (ByteBuffer)source;
      return true;
   }

   @Override
   public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
      ByteBuffer source1 = (ByteBuffer)source;
      ImageDecoder.Source decoderSource = ImageDecoder.createSource(source1);
      return this.decoder.decode(decoderSource, width, height, options);
   }
}
