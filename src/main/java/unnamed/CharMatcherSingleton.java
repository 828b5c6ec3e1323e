/*
 * A shared singleton character predicate whose match method throws a NullPointerException for
 * every character.
 */
package unnamed;

public final class CharMatcherSingleton extends CharPredicate {
   public static final CharMatcherSingleton INSTANCE = new CharMatcherSingleton();

   @Override
   public final boolean zza(char c) {
      throw null;
   }
}
