package unnamed;

import java.util.List;

import securitylock.fingerlock.SetupPasswordActivity;

public class PasswordListCallback implements ResultObserver {
    public final SetupPasswordActivity activity;

    public PasswordListCallback(SetupPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        List profiles = (List) result;
        if (profiles != null) {
            activity.profiles.addAll(profiles);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSubscribe(SubscriptionHandle s) {
        activity.subscription = s;
    }
}
