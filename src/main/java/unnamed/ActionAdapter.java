package unnamed;

/**
 * Lets HomeFragment.showIntruderScreen be passed where a SimpleAction is expected.
 */
public final class ActionAdapter implements SimpleAction {
    public final HomeFragment fragment;

    public ActionAdapter(HomeFragment homeFragment) { this.fragment = homeFragment; }

    @Override
    public final void run() { this.fragment.showIntruderScreen(); }
}
