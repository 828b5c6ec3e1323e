/*
 * Gives an IndexedStore's elements array an element view: each lookup reads the owner's array
 * directly, so an index outside it throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

public class ArrayAccessor extends IndexedStore.ElementView
{
    public final IndexedStore owner;
    
    public ArrayAccessor(final IndexedStore store) {
        store.super(null);
        this.owner = store;
    }
    
    @Override
    public Object elementAt(final int n) {
        return this.owner.elements[n];
    }
}
