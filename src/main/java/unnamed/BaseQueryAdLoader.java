/*
 * Base for ad loaders that turn an already generated QueryInfo into a Mobile Ads request.
 * loadQuery wraps the QueryInfo and the config's ad unit id in an AdInfo, builds an AdRequest from
 * it and passes it to the subclass's sendRequest.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

public abstract class BaseQueryAdLoader implements AdQueryLoader2 {

    public Context context;
    public AdConfig config;
    public QueryInfo queryInfo;
    public ErrorListener callback;

    public BaseQueryAdLoader(Context context,
                             AdConfig config,
                             QueryInfo queryInfo,
                             ErrorListener callback) {
        this.context = context;
        this.config = config;
        this.queryInfo = queryInfo;
        this.callback = callback;
    }

    public void loadQuery(AdLoadCallback2 callback) {
        if (queryInfo != null) {
            AdInfo adInfo = new AdInfo(queryInfo, config.adUnitId);
            AdRequest request = new AdRequest.Builder().setAdInfo(adInfo).build();
            sendRequest(callback, request);
        } else {
            // With no QueryInfo, sendRequest is not called, and the error goes to the listener
            // given at construction, not to the callback passed in.
            this.callback.handleError(AdErrors.create(config));
        }
    }

    public abstract void sendRequest(AdLoadCallback2 callback, AdRequest request);
}
