/*
 * Network request listener that, on error, stores the set it was built with through
 * Prefs.setListIntrusderUnsent, using the reporter's appContext. A response does nothing, so the
 * set is saved only when the request fails.
 */
package unnamed;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.util.HashSet;

import securitylock.fingerlock.pref.Prefs;

public class IntruderSyncCallback implements StringRequestListener {
	public final HashSet unsentIntruders;
	public final IntruderReporter context;

	public IntruderSyncCallback(IntruderReporter context, HashSet hashSet) {
		this.context = context;
		this.unsentIntruders = hashSet;
	}

	@Override
	public void onError(ANError aNError) {
		Prefs.getInstance(this.context.appContext).setListIntrusderUnsent(this.unsentIntruders);
	}

	@Override
	public void onResponse(String response) {
	}
}
