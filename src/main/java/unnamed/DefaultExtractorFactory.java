/*
 * Stateless shared instance whose two methods delegate to static helpers: one passes itself along
 * with the Uri and map, the other returns the helper's array directly.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class DefaultExtractorFactory implements l {
    public static final DefaultExtractorFactory INSTANCE = new DefaultExtractorFactory();

    @Override // com.applovin.exoplayer2.e.l
    public h_2[] a(Uri uri, Map map) {
        return ExtractorFactoryDefaults.$default$a(this, uri, map);
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.j.a.Code();
    }
}
