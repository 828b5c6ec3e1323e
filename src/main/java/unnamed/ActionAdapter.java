package unnamed;

/**
 * Lets HomeFragment.showIntruderScreen be passed where an Action is expected.
 */
public final class ActionAdapter implements Action {
    public final HomeFragment fragment;

    public ActionAdapter(HomeFragment homeFragment) { this.fragment = homeFragment; }

    @Override
    public final void perform() { this.fragment.showIntruderScreen(); }
}
