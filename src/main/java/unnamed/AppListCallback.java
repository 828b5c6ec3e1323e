/*
 * Stores the package-name set produced by one asynchronous lookup on the start activity;
 * subscription is ignored, and errors leave the activity's previous value in place.
 */
package unnamed;

import java.util.HashSet;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import securitylock.fingerlock.ApplockStartActivity;

public class AppListCallback implements SingleObserver<HashSet<String>> {
    public final ApplockStartActivity activity;

    public AppListCallback(ApplockStartActivity applockStartActivity) {
        this.activity = applockStartActivity;
    }

    @Override
    public void onSuccess(HashSet<String> strings) {
        this.activity.packageNames = strings;
    }

    @Override
    public void onSubscribe(Disposable handle) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
