/*
 * Singleton that answers createExtractors by returning whatever array the static w.Code() call
 * produces, with no caching or filtering.
 */
package unnamed;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

public final class DefaultExtractorsFactory5 implements l {
    public static final DefaultExtractorsFactory5 INSTANCE = new DefaultExtractorsFactory5();

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.w.Code();
    }
}
