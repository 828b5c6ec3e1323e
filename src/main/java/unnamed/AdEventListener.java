/*
 * Callback contract for an ad being shown, failing with its request parameters, or clicked.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzl;

public interface AdEventListener
{
    void onAdShown();
    
    void onAdFailed(final zzl adParams);
    
    void onAdClicked();
}
