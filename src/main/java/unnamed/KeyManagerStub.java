/*
 * Empty zzggu implementation; its constructor ignores the zzfyb argument.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfyb;
import com.google.android.gms.internal.ads.zzggu;

public final class KeyManagerStub implements zzggu {
    public KeyManagerStub(zzfyb source) {
    }
}
