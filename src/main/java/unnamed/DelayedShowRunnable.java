package unnamed;

/**
 * Posted by the Tools tab's onResume: fills the sale banner once the tab has settled.
 */
public final class DelayedShowRunnable implements Runnable {
    public final ToolsFragment fragment;

    public DelayedShowRunnable(ToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The view may be gone by the time this runs.
        if (fragment.binding != null) {
            fragment.loadUpgradeAd();
        }
    }
}
