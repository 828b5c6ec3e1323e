package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

/**
 * Shows the device's media of a picker tab (5-7), as MediaListLoader listed them.
 */
public class MediaListCallback implements SingleObserver<List<StatusRecord>> {
    public final NewVaultManagerActivity activity;

    public MediaListCallback(NewVaultManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(List<StatusRecord> list) {
        NewVaultManagerActivity.updateLayoutManager(activity);
        activity.items = list;
        activity.adapter.items = list;
        activity.adapter.notifyDataSetChanged();
        activity.updateViews();
        activity.updateSelectionUi();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
