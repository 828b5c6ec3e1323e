/*
 * Holds a single shared Sentinel instance labelled NO_DECISION.
 */
package unnamed;

public final class DecisionSentinel {
    public static final Object SENTINEL = new Sentinel("NO_DECISION");
}
