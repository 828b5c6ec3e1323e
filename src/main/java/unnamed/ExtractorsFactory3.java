/*
 * Creates arrays of extractors, optionally given a URI and response headers.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface ExtractorsFactory3 {
    ue1[] createExtractors(Uri uri, Map<String, List<String>> headers);

    ue1[] createExtractors();
}
