/*
 * One shared zzdmd instance, created when this class is initialised.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdmd;

public final class EmptyHolder {

  public static final zzdmd EMPTY = new zzdmd();

}
