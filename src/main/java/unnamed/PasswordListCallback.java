/*
 * Receives the profile list from an RxJava Single for SetupPasswordActivity. The subscription is
 * stored in activity.subscription, a non-null result is appended to activity.profiles without
 * clearing it first, and errors are ignored.
 */
package unnamed;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import securitylock.fingerlock.SetupPasswordActivity;
import securitylock.fingerlock.models.ProfileInfo;

public class PasswordListCallback implements SingleObserver<List<ProfileInfo>> {
    public final SetupPasswordActivity activity;

    public PasswordListCallback(SetupPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ProfileInfo> profiles) {
        if (profiles != null) {
            activity.profiles.addAll(profiles);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSubscribe(Disposable s) {
        activity.subscription = s;
    }
}
