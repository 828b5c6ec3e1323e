/*
 * Sets the shared AdLoader3's loading flag back to false whenever an ad request fails, after the
 * base AdListener has handled the failure.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

public class AdLoadFailureListener extends AdListener{

    public final AdLoader3 loader;

    public AdLoadFailureListener(AdLoader3 loader){
        this.loader = loader;
    }

    @Override
    public void onAdFailedToLoad(int errorCode){
        super.onAdFailedToLoad(errorCode);
        loader.loading = false;
    }

}
