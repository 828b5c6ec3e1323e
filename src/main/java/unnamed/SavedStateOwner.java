/*
 * Lifecycle holder that also exposes a StateRegistry for saved state.
 */
package unnamed;

public interface SavedStateOwner extends LifecycleHolder {
    StateRegistry getSavedStateRegistry();
}
