package unnamed;

import io.reactivex.observers.DisposableCompletableObserver;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

/**
 * The end of a vault task that ran off the main thread; a failure is only printed and the screen
 * is left as it was.
 */
public abstract class VaultTaskObserver extends DisposableCompletableObserver {
    public final NewVaultManagerActivity activity;

    public VaultTaskObserver(NewVaultManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
