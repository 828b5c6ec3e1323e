/*
 * Pairs an object, compared by reference, with an int index so the pair can serve as a hash key.
 */
package unnamed;

public final class IdentityIntKey {
    public final Object key;
    public final int index;

    public IdentityIntKey(Object key, int index) {
        this.key = key;
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if(!(obj instanceof IdentityIntKey)) {
            return false;
        } else {
            IdentityIntKey other = (IdentityIntKey) obj;
            boolean result;
            // Keys match only when they hold the very same object, not merely an equal one, and
            // the same index.
            if(this.key == other.key && this.index == other.index) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }
    }

    @Override
    public final int hashCode() {
        // Example: an identity hash of 2 and an index of 3 give 2*65535+3 = 131073.
        return System.identityHashCode(this.key) * '\uffff' + this.index;

    }
}
