package unnamed;

import com.google.android.gms.internal.measurement.zzji;

/**
 * The constructor assigns nothing, so all three fields keep their initial values.
 */
public final class ByteArrayReader extends zzji {
    public int position;

    public int currentLimit = Integer.MAX_VALUE;

    public int mark = 0;

    // The given bytes are not retained.
    public ByteArrayReader(byte[] buffer) {
    }

}
