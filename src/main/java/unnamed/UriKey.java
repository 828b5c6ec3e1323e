/*
 * Wraps a Uri so it can serve as a key: equality and hash come only from the Uri through
 * null-tolerant helpers, so keys with equal Uris, or both null, match.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.common.internal.Objects;

public final class UriKey {
    public final Uri uri;

    public UriKey(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof also rejects null and every other type.
        if (!(object instanceof UriKey)) {
            return false;
        }
        return Objects.equal(((UriKey) object).uri, this.uri);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.uri);
    }
}
