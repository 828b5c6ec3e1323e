package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

/**
 * Shows the four media counts on the vault screen. The array order is photos, videos, audio,
 * documents.
 */
public class VaultCountCallback implements SingleObserver<Integer[]> {

    public final NewVaultManagerActivity activity;

    public VaultCountCallback(NewVaultManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        // On failure the counts are left as they were; the error is only printed.
        e.printStackTrace();
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onSuccess(Integer[] integers) {
        // Needs at least four entries; a shorter array throws ArrayIndexOutOfBoundsException here.
        this.activity.photosCountView.setText(this.activity.getString(R.string.applock_photos) + String.format(" (%d)", integers[0]));
        this.activity.videosCountView.setText(this.activity.getString(R.string.applock_videos) + String.format(" (%d)", integers[1]));
        this.activity.audioCountView.setText(this.activity.getString(R.string.applock_audio) + String.format(" (%d)", integers[2]));
        this.activity.filesCountView.setText(this.activity.getString(R.string.applock_documents)+ String.format(" (%d)", integers[3]));
    }

}
