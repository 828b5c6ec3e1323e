/*
 * Runs recovery for a failed Google API connection result held in a ResultHolder, taking one of
 * four paths. A result with a resolution is launched through GoogleApiActivity from the lifecycle
 * fragment. Otherwise, if GoogleApiAvailability has an error resolution intent for the code, the
 * error goes to its zag. Error code 18 gets a dialog and a DialogCallback. Any other error clears
 * the lifecycle's zab reference and passes the result to zab.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionFailureRunnable implements Runnable {

    public final zap lifecycle;
    public final ResultHolder resultHolder;

    public ConnectionFailureRunnable(zap lifecycle, ResultHolder resultHolder) {
        this.lifecycle = lifecycle;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void run() {
        // When zaa is false, the result is dropped and none of the paths below run.
        if (!lifecycle.zaa) {
            return;
        }
        ConnectionResult connectionResult = resultHolder.result;
        if (connectionResult.hasResolution()) {
            zap owner = lifecycle;
            // checkNotNull throws if the resolution is missing; this activity starts with request
            // code 1.
            owner.mLifecycleFragment.startActivityForResult(GoogleApiActivity.zaa(owner.getActivity(), Preconditions.checkNotNull(connectionResult.getResolution()), resultHolder.requestCode, false), 1);
            return;
        }
        if (lifecycle.zac.getErrorResolutionIntent(lifecycle.getActivity(), connectionResult.getErrorCode(), null) != null) {
            GoogleApiAvailability googleApiAvailability = lifecycle.zac;
            Activity activity = lifecycle.getActivity();
            LifecycleFragment lifecycleFragment = lifecycle.mLifecycleFragment;
            int errorCode = connectionResult.getErrorCode();
            // This path passes request code 2, unlike the request code 1 used on the resolution
            // path above.
            googleApiAvailability.zag(activity, lifecycleFragment, errorCode, 2, lifecycle);
        } else if (connectionResult.getErrorCode() == 18) {
            Dialog dialog = lifecycle.zac.zab(lifecycle.getActivity(), lifecycle);
            // The DialogCallback gets both this runnable and the dialog just created.
            lifecycle.zac.zac(lifecycle.getActivity().getApplicationContext(), new DialogCallback(this, dialog));
        } else {
            // The reference is cleared before zab receives the result and the holder's request
            // code.
            lifecycle.zab.set(null);
            lifecycle.zab(connectionResult, resultHolder.requestCode);
        }
    }
}
