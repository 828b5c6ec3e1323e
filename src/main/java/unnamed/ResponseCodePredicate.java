/*
 * Stateless predicate, shared through INSTANCE, that accepts only the codes 0, 1, 2 and 1000.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgsh;

public final class ResponseCodePredicate implements zzgsh {
  public static final zzgsh INSTANCE = new ResponseCodePredicate();

  @Override
  public final boolean zza(int number) {
    return ((number == 0) || (number == 1) || (number == 2) || (number == 1000));
  }
}
