/*
 * Loads installed apps on a background thread, flags each one as protected or not, sorts them and
 * hands the list to the activity's adapter on the main thread. onPreExecute creates the list,
 * doInBackground fills it and onPostExecute publishes it, so the list field is shared across these
 * steps in that order.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import topapp.messageprotected.features.MessageUtils;
import topapp.messageprotected.features.ui.MessageRecommendAppsActivity;
import topapp.messageprotected.features.ui.RecommendMessageAppAdapter;
import topapp.messageprotected.models.AppInfoMesageSecurity;

public class LoadRecommendAppsTask extends AsyncTask {
    public final MessageRecommendAppsActivity activity;
    public List<AppInfoMesageSecurity> recommendedApps;

    public LoadRecommendAppsTask(MessageRecommendAppsActivity messageRecommendAppsActivity) {
        this.activity = messageRecommendAppsActivity;
    }

    @Override
    public void onPreExecute() {
        this.recommendedApps = new ArrayList();
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        InstalledAppsLoader installedAppsLoader = new InstalledAppsLoader(this.activity);
        this.recommendedApps.addAll(installedAppsLoader.load());
        try {
            HashSet lockedAppsSet = AppUtils.getLockedAppsSet(this.activity);
            // When no locked apps are saved, the messaging app packages are used instead, so those
            // apps start out flagged as protected.
            if (lockedAppsSet.size() == 0) {
                lockedAppsSet = MessageUtils.messagingAppPackages;
            }
            for (AppInfoMesageSecurity appInfoMesageSecurity : this.recommendedApps) {
                appInfoMesageSecurity.setProtected(lockedAppsSet.contains(appInfoMesageSecurity.getPackageName()));
            }
            // Sorting uses the elements' natural ordering. If any step above throws, the trace is
            // printed and the list is still returned, possibly unflagged or unsorted.
            Collections.sort(this.recommendedApps);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.recommendedApps;
    }

    @Override
    public void onPostExecute(Object obj) {
        List list = (List) obj;
        RecommendMessageAppAdapter recommendMessageAppAdapter = this.activity.appAdapter;
        // The adapter's data is replaced outright, then the adapter is refreshed and the protected
        // count goes to the listener if one is set.
        recommendMessageAppAdapter.apps = list;
        recommendMessageAppAdapter.notifyDataSetChanged();
        RecommendMessageAppAdapter.OnSelectionCountListener onSelectionCountListener = recommendMessageAppAdapter.selectionListener;
        if (onSelectionCountListener != null) {
            onSelectionCountListener.onSelectionCountChanged(recommendMessageAppAdapter.getProtectedCount());
        }
    }
}
