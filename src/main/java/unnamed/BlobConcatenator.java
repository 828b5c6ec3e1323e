/*
 * Joins the first-column blob of every remaining cursor row into one byte array. A first pass
 * reads the rows and sums their lengths, and a second pass copies the blobs back-to-back; an empty
 * cursor yields a zero-length array.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

public final class BlobConcatenator implements q61.V {

  public static final BlobConcatenator INSTANCE = new BlobConcatenator();

  @Override
  public final Object apply(Object obj) {
    Cursor cursor = (Cursor) obj;
    e11 encoding = q61.S;
    ArrayList blobs = new ArrayList();

    int totalLength = 0;
    while (cursor.moveToNext()) {
      byte[] blob = cursor.getBlob(0);
      blobs.add(blob);
      totalLength += blob.length;
    }

    // Sized from the summed lengths; e.g. blobs of 3 and 5 bytes give 8, and the second is copied
    // at offset 3.
    byte[] combined = new byte[totalLength];
    int offset = 0;

    for (int index = 0; index < blobs.size(); ++index) {
      byte[] blob = (byte[]) blobs.get(index);
      System.arraycopy(blob, 0, combined, offset, blob.length);
      offset += blob.length;
    }

    return combined;
  }
}
