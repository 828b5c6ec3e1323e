/*
 * Holds one zzcoq, created when the class loads and shared through INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcoq;

public final class SharedInstanceHolder {
    public static final zzcoq INSTANCE = new zzcoq();
}
