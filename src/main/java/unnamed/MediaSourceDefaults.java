/*
 * Supplies default method bodies for a manager type. The four-argument overload ignores all its
 * arguments and always returns the shared constant b; the two one-argument versions do nothing.
 */
package unnamed;

import android.os.Looper;

import com.applovin.exoplayer2.v;

public final class MediaSourceDefaults {
    public static com.applovin.exoplayer2.d.h.a $default$a(com.applovin.exoplayer2.d.h manager, Looper looper,
            com.applovin.exoplayer2.d.g.a dispatcher, v value) {
        return com.applovin.exoplayer2.d.h.a.b;
    }

    public static void $default$a(com.applovin.exoplayer2.d.h manager) {
    }

    public static void $default$b(com.applovin.exoplayer2.d.h manager) {
    }
}
