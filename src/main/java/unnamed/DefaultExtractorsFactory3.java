/*
 * Exposes one shared instance whose createExtractors returns the array built by
 * com.applovin.exoplayer2.e.i.a.Code().
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class DefaultExtractorsFactory3 implements l {
    public static final DefaultExtractorsFactory3 INSTANCE = new DefaultExtractorsFactory3();

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.a.Code();
    }

    @Override
    public h_2[] a(Uri uri, Map map) {
        // The uri and the map are not examined here; they are passed unchanged to the shared
        // default helper, together with this factory.
        return ExtractorFactoryDefaults.$default$a(this, uri, map);
    }
}
