/*
 * Holds one zzdzw, created when this class is initialized and shared through INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdzw;

public final class ZdzwHolder {
    public static final zzdzw INSTANCE = new zzdzw();
}
