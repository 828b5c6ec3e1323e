/*
 * Declares an abstract one-argument transform and gives every subclass a toString made of its
 * simple class name, an at sign and an identity hash string.
 */
package unnamed;

public abstract class AbstractTransform {
   public abstract Object transform(Object input);

   @Override
   public String toString() {
      String className = this.getClass().getSimpleName();
      String identity = ObjectStrings.identityHash(this);
      // The builder is presized to the exact result length: the name, one separator character,
      // then the identity string.
      StringBuilder builder = new StringBuilder(className.length() + 1 + identity.length());
      builder.append(className);
      builder.append("@");
      builder.append(identity);
      return builder.toString();
   }
}
