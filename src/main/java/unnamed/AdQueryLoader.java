/*
 * Abstract ad loader that turns stored query info into an ad request and hands it to a subclass.
 * load builds the request only when query info is present; otherwise it reports an error through
 * the stored callback instead.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

public abstract class AdQueryLoader implements AdQueryLoader2 {
    public Context context;
    public AdConfig config;
    public QueryInfo queryInfo;
    public ErrorListener callback;

    public AdQueryLoader(Context context, AdConfig config, QueryInfo adapterQueryInfo, ErrorListener requestCallback) {
        this.context = context;
        this.config = config;
        this.queryInfo = adapterQueryInfo;
        this.callback = requestCallback;
    }

    @Override
    public void load(AdLoadCallback2 adLoadCallback) {
        // With null query info, doLoad is never called and the passed load callback is not
        // notified; only the error callback hears of it.
        if (queryInfo != null) {
            AdInfo adInfo = new AdInfo(queryInfo, config.adString);
            AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();

            doLoad(adLoadCallback, adRequest);
        } else {
            callback.handleError(AdErrors.missingQueryInfo(config));
        }
    }

    /**
     * Subclasses get an already built request carrying the query info and the config's ad string.
     */
    public abstract void doLoad(AdLoadCallback2 adLoadCallback, AdRequest adRequest);


}
