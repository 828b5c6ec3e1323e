/*
 * Builds a sectioned app list on a background thread by loading installed apps, reading the locked
 * package set into the activity, and filing each app under a hidden or allowed header while also
 * adding it to allItems. On the main thread it then appends the headers to shownItems and
 * sourceItems and passes shownItems to the adapter.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import topapp.messageprotected.features.ui.MessageSettingsNotifyCleanActivity;
import topapp.messageprotected.models.AppInfoMesageSecurity;

public class LoadAppsTask extends AsyncTask {

	public final MessageSettingsNotifyCleanActivity activity;

	public LoadAppsTask(MessageSettingsNotifyCleanActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onCancelled() {
    }

	@Override
	public Object doInBackground(Object[] objects) {
		Void[] params = (Void[]) objects;
		InstalledAppsLoader appsLoader = new InstalledAppsLoader(this.activity);
		ArrayList nodeList = new ArrayList();
		ArrayList<AppInfoMesageSecurity> appList = new ArrayList<AppInfoMesageSecurity>();
		// Apps load outside the try, so a failure here is not caught below.
		appList.addAll(appsLoader.load());
		try {
			//read protected apps
			this.activity.protectedPackages = AppUtils.getLockedAppsSet(this.activity);
			
			SectionHeader protectedHeader = new SectionHeader(this.activity.getResources().getString(
                    R.string.apps_hide));
            SectionHeader unprotectedHeader = new SectionHeader(this.activity.getResources().getString(
                    R.string.apps_allowed));

			//if protected apps available
			if (this.activity.protectedPackages.size() > 0) {
				nodeList.add(protectedHeader);
			}
			
			// The allowed header is always added, even when it ends up with no apps.
			nodeList.add(unprotectedHeader);
			String pkg;
			for (AppInfoMesageSecurity app : appList) {
				pkg = app.getPackageName();

				//for protected apps
				if (this.activity.protectedPackages.contains(pkg)) {					
					app.setProtected(true);
					ProtectedAppItem item = new ProtectedAppItem(protectedHeader, app);
					
					protectedHeader.addSubItem(item);
					this.activity.allItems.add(item);
				}
				//for unprotected apps
				else {
					app.setProtected(false);
					ProtectedAppItem item = new ProtectedAppItem(unprotectedHeader, app);
					
					unprotectedHeader.addSubItem(item);
					this.activity.allItems.add(item);
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nodeList;
	}
	
	
	@Override
	public void onPostExecute(Object o) {
		List nodes = (List) o;
		// Only the headers are added here; the apps are reached through their headers' sub items.
		this.activity.shownItems.addAll(nodes);
		this.activity.sourceItems.addAll(nodes);
		this.activity.adapter.updateDataSet(this.activity.shownItems);
		
	}
}
