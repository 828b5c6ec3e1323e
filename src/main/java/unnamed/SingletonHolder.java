/*
 * Holds one shared zzdeo instance, created when the class is first loaded.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdeo;

public final class SingletonHolder {
    public static final zzdeo instance = new zzdeo();
}
