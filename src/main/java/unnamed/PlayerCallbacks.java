package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import securitylock.fingerlock.features.mediavault.filevault.FileVaultActivity;

/**
 * Shows the audio vault player's progress; at the end of a track the button turns back to play and
 * the next press starts the track again.
 */
public final class PlayerCallbacks implements PlayerStateListener {
    public final FileVaultActivity activity;

    public PlayerCallbacks(FileVaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int positionMs) {
        if (activity.timeView != null) {
            activity.timeView.setText(AppUtils.formatDuration(positionMs));
        }
    }

    @Override
    public void onPlaybackCompleted() {
        if (activity.playPauseButton != null) {
            activity.playPauseButton.setImageResource(R.drawable.ic_media_play_dark);
        }
        activity.resumePending = true;
    }
}
