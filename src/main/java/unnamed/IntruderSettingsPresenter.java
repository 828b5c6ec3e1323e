/*
 * Debounced click listener that keeps a reference to the IntruderSettingsActivity it was created
 * with and adds no other behavior.
 */
package unnamed;

import securitylock.fingerlock.features.intruder.IntruderSettingsActivity;

public class IntruderSettingsPresenter extends DebouncedClickListener {
    public final IntruderSettingsActivity activity;

    public IntruderSettingsPresenter(IntruderSettingsActivity activity) {
        super();
        this.activity = activity;
    }
}
