/*
 * Singleton predicate accepting only 0, 1 and 2; every other int, negatives included, is rejected.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgsh;

public final class ValidStateFilter implements zzgsh {

  public static final zzgsh INSTANCE = new ValidStateFilter();

  @Override
  public final boolean zza(int i) {
    return i == 0 || i == 1 || i == 2;
  }

}
