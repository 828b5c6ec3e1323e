/*
 * Set of URI grants, each pairing a Uri with a persistable flag. Equality and hashing of the whole
 * set come from its HashSet. Grant compares both fields, so the same Uri with different flags
 * counts as two entries.
 */
package unnamed;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class UriGrantSet {
    public final Set<Grant> grants = new HashSet<>();

    public int count() {
        return this.grants.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class check, so an object of any other class is never equal.
        if (o == null || UriGrantSet.class != o.getClass()) {
            return false;
        }
        return this.grants.equals(((UriGrantSet) o).grants);
    }

    @Override
    public int hashCode() {
        return this.grants.hashCode();
    }

    public static final class Grant {
        public final Uri uri;
        public final boolean persistable;

        public Grant(Uri uri, boolean z) {
            this.uri = uri;
            this.persistable = z;
        }

        @Override
        public boolean equals(Object o) {
            boolean z = false;
            if (this == o) {
                return true;
            }
            if (o == null || Grant.class != o.getClass()) {
                return false;
            }
            Grant other = (Grant) o;
            // The flag is compared first, and the Uri only when the flags match; a null uri throws
            // NullPointerException.
            if (this.persistable != other.persistable) {
                return false;
            }
            if (this.uri.equals(other.uri)) {
                z = true;
            }
            return z;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: a Uri hash of 10 gives 311 when persistable and 310 when
            // not.
            return (this.uri.hashCode() * 31) + (this.persistable ? 1 : 0);
        }
    }
}
