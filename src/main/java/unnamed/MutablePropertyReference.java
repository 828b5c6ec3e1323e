/*
 * Base for mutable property references: each constructor forwards a receiver, owner class, name,
 * signature and int flag to BasePropertyReference, and get and set throw NullPointerException
 * unless a subclass overrides them.
 */
package unnamed;

public class MutablePropertyReference extends BasePropertyReference {
    public Object get() {
        throw null;
    }

    public void set(Object obj) {
        throw null;
    }

    /**
     * Casts the container to ClassDeclarationContainer, so any other container throws
     * ClassCastException.
     */
    public MutablePropertyReference(DeclarationContainer container, String str, String str2) {
        // flag is 1 unless the owner is a class
        super(BaseCallableReference.NO_RECEIVER, ((ClassDeclarationContainer) container).getJavaClass(), str, str2, !(container instanceof KotlinClass) ? 1 : 0);
    }

    public MutablePropertyReference(Class cls, String str, String str2, int i) {
        super(BaseCallableReference.NO_RECEIVER, cls, str, str2, i);
    }

    public MutablePropertyReference(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
