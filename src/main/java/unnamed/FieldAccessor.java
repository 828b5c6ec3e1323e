/*
 * An abstract field writer working by long offsets, with two shared implementations created once
 * when the class loads: a ListMerger and a FallbackFieldAccessor.
 */
package unnamed;

public abstract class FieldAccessor {
    public static final FieldAccessor unsafe;
    public static final FieldAccessor fallbackAccessor;

    static {
        unsafe = new ListMerger();
        fallbackAccessor= new FallbackFieldAccessor();
    }

    public abstract void clearField(final Object p0, final long p1);

    public abstract void putField(final Object p0, final Object p1, final long p2);
}
