/*
 * Fixed answers for any p argument: unsetValue always returns null and alwaysTrue always returns
 * true.
 */
package unnamed;

public final class PlayerDefaults {
    public static com.applovin.exoplayer2.ba unsetValue(com.applovin.exoplayer2.h.p p) {
        return null;
    }

    public static boolean alwaysTrue(com.applovin.exoplayer2.h.p p) {
        return true;
    }
}
