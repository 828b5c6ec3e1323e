/*
 * Supplies a single FLV extractor as the only candidate and passes the URI-and-headers variant to
 * the shared helper, handing it this factory.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory6 implements ExtractorsFactory3 {
    public static final DefaultExtractorsFactory6 INSTANCE = new DefaultExtractorsFactory6();

    @Override
    public final Extractor[] createExtractors() {
        // A fresh extractor on each call, so instances are never shared between callers.
        return new Extractor[]{new FlvExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsUtil.createExtractors(this, uri, map);
    }
}
