/*
 * Static helpers that give fixed answers: isSupported always returns true and getTimeline always
 * returns null, whatever FormEvent is passed.
 */
package unnamed;

public final class StubHelper {
    public static boolean isSupported(FormEvent formEvent) {
        return true;
    }

    public static Timeline getTimeline(FormEvent formEvent) {
        return null;
    }
}
