package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzdto;

/**
 * Banner listener that reports load results to callback, always with the stored tag.
 */
public final class AdLoadListener extends AdListener {
  public final zzdto callback;
  public final String adUnitId;
  public final AdView adView;
  public final String tag;

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
    // The load error is converted by zzdto.Con before it is passed on.
    this.callback.cOn(zzdto.Con(loadAdError), this.tag);
  }

  @Override
  public final void onAdLoaded() {
    // On success the unit id and view are passed along with the tag.
    this.callback.zzg(this.adUnitId, this.adView, this.tag);
  }

  public AdLoadListener(zzdto callback, String adUnitId, AdView adView, String tag) {
    this.callback = callback;
    this.adUnitId = adUnitId;
    this.adView = adView;
    this.tag = tag;
  }
}
