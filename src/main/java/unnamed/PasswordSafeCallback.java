package unnamed;

/**
 * Opens the password safe from the Tools tab once the interstitial shown before it has ended.
 */
public final class PasswordSafeCallback implements Action {
    public final ToolsFragment fragment;

    public PasswordSafeCallback(ToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void perform() {
        fragment.launchPasswordSafe();
    }
}
