/*
 * Shared through INSTANCE. createExtractors returns the array from c.Code(), and the Uri-and-map
 * overload hands off to ExtractorFactoryDefaults.$default$a with this factory.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h.c;
import com.applovin.exoplayer2.e.h;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class SingleExtractorFactory implements l {
    public static final SingleExtractorFactory INSTANCE = new SingleExtractorFactory();

    @Override
    public h[] a(Uri uri, Map map) {
        return ExtractorFactoryDefaults.$default$a(this, uri, map);
    }

    @Override
    public final h[] createExtractors() {
        return c.Code();
    }
}
