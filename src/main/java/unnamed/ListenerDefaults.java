/*
 * Static empty bodies for a listener's callbacks, each taking the listener object as its first
 * argument followed by the event's values. Calling any of them has no effect, so a listener that
 * routes a callback here ignores that event. Overloads share a name and differ only in their
 * parameter lists, so the right one is picked by argument types.
 */
package unnamed;

import com.applovin.exoplayer2.v;

public final class ListenerDefaults {
    public static void $default$a(com.applovin.exoplayer2.b.g gVar, long j) {
    }

    @Deprecated
    public static void $default$a(com.applovin.exoplayer2.b.g gVar, v vVar) {
    }

    public static void $default$b(com.applovin.exoplayer2.b.g gVar, String str) {
    }

    public static void $default$b(com.applovin.exoplayer2.b.g gVar, String str, long j, long j2) {
    }

    public static void $default$b(com.applovin.exoplayer2.b.g gVar, v vVar, com.applovin.exoplayer2.c.h hVar) {
    }

    public static void $default$d(com.applovin.exoplayer2.b.g gVar, com.applovin.exoplayer2.c.e eVar) {
    }

    public static void $default$a(com.applovin.exoplayer2.b.g gVar, int i, long j, long j2) {
    }

    public static void $default$a_(com.applovin.exoplayer2.b.g gVar, boolean z) {
    }

    public static void $default$c(com.applovin.exoplayer2.b.g gVar, com.applovin.exoplayer2.c.e eVar) {
    }

    public static void $default$b(com.applovin.exoplayer2.b.g gVar, Exception exc) {
    }

    public static void $default$c(com.applovin.exoplayer2.b.g gVar, Exception exc) {
    }
}
