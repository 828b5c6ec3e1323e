/*
 * Creates one zzcht at class initialization and exposes it as a shared static field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcht;

public final class SingletonHolder2 {

  public static final zzcht instance = new zzcht();
}
