/*
 * Click handler that moves the picture-cover screen into its second phase, showing the no-internet
 * message and hiding the next button and background.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.view.View;

import securitylock.fingerlock.features.fklockscreen.picturecover.PictureCoverActivity;

public final class NoInternetClickListener implements View.OnClickListener {
    public final PictureCoverActivity activity;

    public NoInternetClickListener(PictureCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PictureCoverActivity activity = this.activity;
        activity.secondPhase = true;
        // selectedCell is 1-based, so a selected cell of 3 clears unlockCells[2]; it must be at
        // least 1 here.
        activity.unlockCells[activity.selectedCell-1].setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        activity.descriptionLayout.setVisibility(View.VISIBLE);
        activity.titleText.setText(activity.getString(R.string.no_internet_triptap));
        activity.nextButtonLayout.setVisibility(View.GONE);
        activity.backgroundContainer.setVisibility(View.GONE);
    }
}
