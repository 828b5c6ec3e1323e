/*
 * Holds a static callback that accepts a TimestampSeeker and ignores it.
 */
package unnamed;

public final class NoOpCallbacks {
    public static void noOp(BinarySeeker.TimestampSeeker boxHeader) {
    }
}
