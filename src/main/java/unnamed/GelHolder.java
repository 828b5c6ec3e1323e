/*
 * Holds no state; its only constructor takes a zzgel argument and stores nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgel;

public final class GelHolder {
  public GelHolder(zzgel value) {}
}
