/*
 * Stateless lifecycle-state singleton whose only behaviour is to print as "Active".
 */
package unnamed;

public final class ActiveState
        implements LifecycleState {
    public static final ActiveState INSTANCE;

    static {
        INSTANCE = new ActiveState();
    }

    @Override
    public final String toString() {
        return "Active";
    }
}
