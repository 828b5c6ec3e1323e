/*
 * Supplies empty default bodies for four listener methods, each taking the listener as its first
 * argument, so calling any of them has no effect.
 */
package unnamed;

public final class ListenerDefaults2 {
    public static void $default$a(com.applovin.exoplayer2.b.h.c listener, long value) {
    }

    public static void $default$a(com.applovin.exoplayer2.b.h.c listener, Exception e) {
    }

    public static void $default$b(com.applovin.exoplayer2.b.h.c listener) {
    }

    public static void $default$b(com.applovin.exoplayer2.b.h.c listener, long value) {
    }
}
