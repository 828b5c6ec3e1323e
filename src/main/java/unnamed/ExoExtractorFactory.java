/*
 * Shared l implementation whose two methods both hand off to ExtractorFactoryDefaults.
 * createExtractors() returns the default extractor set, and a(uri, map) goes to the default helper
 * with this factory passed in.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExoExtractorFactory implements l {

    public static final ExoExtractorFactory INSTANCE = new ExoExtractorFactory();

    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorFactoryDefaults.$default$a(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return ExtractorFactoryDefaults.createExtractors();
    }
}
