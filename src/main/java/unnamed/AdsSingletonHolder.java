/*
 * Holds one shared zzclx instance, created when the class is first loaded.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzclx;

public final class AdsSingletonHolder {
	public static final zzclx instance = new zzclx();
}
