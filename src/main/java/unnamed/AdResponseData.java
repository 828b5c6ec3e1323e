/*
 * Groups the parts of an ad response (header, descriptor, payload bytes, fragments and an int
 * version) into one object set once by the constructor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabs;
import com.google.android.gms.internal.ads.zzabt;
import com.google.android.gms.internal.ads.zzabu;

public final class AdResponseData {
    public final zzabu header;
    public final zzabs descriptor;
    public final byte[] payload;
    public final zzabt[] fragments;
    public final int version;

    public AdResponseData(zzabu header, zzabs descriptor, byte[] bArr, zzabt[] fragments, int i) {
        this.header = header;
        this.descriptor = descriptor;
        // Arrays are stored by reference, so later changes by the caller show through here.
        this.payload = bArr;
        this.fragments = fragments;
        this.version = i;
    }
}
