package unnamed;

import android.content.Intent;

import app.activityimpl.MediaVaultActivity;

/**
 * Opens the media vault from the Home tab once the interstitial shown before it has ended.
 */
public final class OpenMediaVaultCallback implements Action {
    public final HomeFragment fragment;

    public OpenMediaVaultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void perform() {
        fragment.startActivity(new Intent(fragment.context2, MediaVaultActivity.class));
    }
}
