/*
 * Adapts ad-view callbacks to a mediation banner listener: each overridden ad event is forwarded
 * to the stored MediationBannerListener, with the adapter passed along as the event's source and
 * any error passed through unchanged.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class AdMobBannerListener extends AdListener implements AppEventListener, zza {
    /**
     * Adapter reported as the source of every forwarded event.
     */
    @VisibleForTesting
    public final AbstractAdViewAdapter adapter;
    /**
     * Receiver of all forwarded events; it must be non-null before any callback arrives, since
     * each one dereferences it.
     */
    @VisibleForTesting
    public final MediationBannerListener listener;

    public AdMobBannerListener(AbstractAdViewAdapter abstractAdViewAdapter, MediationBannerListener mediationBannerListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationBannerListener;
    }

    public final void onAdClicked() {
        this.listener.onAdClicked(this.adapter);
    }

    public final void onAdClosed() {
        this.listener.onAdClosed(this.adapter);
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.listener.onAdFailedToLoad(this.adapter, loadAdError);
    }

    public final void onAdLoaded() {
        this.listener.onAdLoaded(this.adapter);
    }

    public final void onAdOpened() {
        this.listener.onAdOpened(this.adapter);
    }

    /**
     * App events, a name and a data string, go to the listener's zzd method unchanged.
     */
    public final void onAppEvent(String str, String str2) {
        this.listener.zzd(this.adapter, str, str2);
    }
}
