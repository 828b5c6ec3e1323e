/*
 * Serves a ByteBuffer through the zzgyb interface: sequential reads, the current position, the
 * limit as total size, positioned slices and seeks. The constructor works on a duplicate. Its
 * position and limit therefore move apart from the caller's buffer, while the bytes stay shared.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyb;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferDataSource implements zzgyb {
   public final ByteBuffer buffer;

   public ByteBufferDataSource(ByteBuffer source) {
      ByteBuffer copy = source.duplicate();
      this.buffer = copy;
   }

   @Override
   public final int zza(ByteBuffer destination) throws IOException {
      // End of data is reported as -1 only when the destination still has room, so a full
      // destination with an exhausted source returns 0.
      if (this.buffer.remaining() == 0 && destination.remaining() > 0) {
         return -1;
      } else {
         // Copies whichever remaining count is smaller, e.g. 10 bytes left in the source and 4
         // free in the destination gives 4, and both positions advance.
         int length = Math.min(destination.remaining(), this.buffer.remaining());
         byte[] bytes = new byte[length];
         this.buffer.get(bytes);
         destination.put(bytes);
         return length;
      }
   }

   @Override
   public final long zzb() throws IOException {
      return (long)this.buffer.position();
   }

   @Override
   public final long zzc() throws IOException {
      return (long)this.buffer.limit();
   }

   @Override
   public final ByteBuffer zzd(long offset, long length) throws IOException {
      // The position is saved and restored so that taking a slice does not move the read position.
      int position = this.buffer.position();
      ((Buffer)this.buffer).position((int)offset);
      // For example offset 4 and length 8 give a view of bytes 4 to 11 that shares content with
      // the source.
      ByteBuffer slice = this.buffer.slice();
      ((Buffer)slice).limit((int)length);
      ((Buffer)this.buffer).position(position);
      return slice;
   }

   @Override
   public final void zze(long position) throws IOException {
      ((Buffer)this.buffer).position((int)position);
   }

   @Override
   public final void close() throws IOException {
   }
}
