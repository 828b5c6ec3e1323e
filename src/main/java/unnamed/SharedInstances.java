/*
 * Holds one shared zzfck instance, created when the class is initialized.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfck;

public final class SharedInstances {
	public static final zzfck instance = new zzfck();
}
