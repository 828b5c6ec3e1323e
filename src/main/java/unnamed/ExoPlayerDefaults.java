/*
 * Each method ignores its arguments: two of them return null and the callback does nothing.
 */
package unnamed;

import com.applovin.exoplayer2.g.a_2;
import com.applovin.exoplayer2.v;

// Default implementations of the optional methods of a_2.a
public final class ExoPlayerDefaults {

    public static byte[] defaultBytes(a_2.a entry) {
        return null;

    }

    public static void defaultCallback(a_2.a entry, com.applovin.exoplayer2.ac.a builder) {
    }

    public static v defaultObject(a_2.a entry) {
        return null;
    }
}
