/*
 * Base for ad loaders: load builds an AdRequest from the shared factory, tagged with the config's
 * ad string, records the callback and hands both to the subclass's loadAd. Subclasses supply the
 * actual loading.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class AdLoader2<T> implements AdQueryLoader2 {

    public CallbackHolder callbackHolder;
    public AdConfig adConfig;
    public T value;

    public Context context;
    public AdRequestFactory adBuilderFactory;
    public ErrorListener requestParams;

    public AdLoader2(Context context, AdConfig adConfig, AdRequestFactory adBuilderFactory, ErrorListener requestParams) {
        this.context = context;
        this.adConfig = adConfig;
        this.adBuilderFactory = adBuilderFactory;
        this.requestParams = requestParams;
    }

    public void load(AdLoadCallback2 callback) {
        AdRequest.Builder builder = adBuilderFactory
                .newRequestBuilder()
                .setAdString(adConfig.adString);

        AdRequest request = builder.build();
        // callbackHolder is never assigned here, so it must be set before load is called;
        // otherwise this line throws NullPointerException before loadAd runs.
        callbackHolder.callback = callback;
        loadAd(request, callback);
    }

    public abstract void loadAd(AdRequest adRequest, AdLoadCallback2 adLoadAdInnerCallback);
}
