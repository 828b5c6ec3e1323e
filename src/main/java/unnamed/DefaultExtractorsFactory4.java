/*
 * Extractor factory: createExtractors returns the array built by ac.Code(), and the Uri and Map
 * overload hands off to ExtractorFactoryDefaults.$default$a with this instance.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h;
import com.applovin.exoplayer2.e.i.ac;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class DefaultExtractorsFactory4 implements l {
    /**
     * Shared instance; the public constructor still allows others.
     */
    public static final DefaultExtractorsFactory4 INSTANCE = new DefaultExtractorsFactory4();

    public DefaultExtractorsFactory4() {
    }

    @Override
    public final h[] createExtractors() {
        return ac.Code();
    }

    @Override
    public h[] a(Uri uri, Map map) {
        return ExtractorFactoryDefaults.$default$a(this, uri, map);
    }
}
