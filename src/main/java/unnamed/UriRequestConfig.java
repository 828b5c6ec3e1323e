/*
 * Immutable request settings for a URI: owner id, index, enabled flag and priority. Construction
 * throws NullPointerException through Preconditions.checkNotNull when the uri is null.
 */
package unnamed;

import android.net.Uri;

import androidx.core.util.Preconditions;

public class UriRequestConfig {
    public final boolean enabled;
    public final int index;
    public final int ownerId;
    public final int priority;
    public final Uri uri;

    @Deprecated
    public UriRequestConfig(Uri uri, int ownerId, int index, boolean enabled, int priority) {
        this.uri = Preconditions.checkNotNull(uri);
        this.ownerId = ownerId;
        this.index = index;
        this.enabled = enabled;
        this.priority = priority;
    }
}
