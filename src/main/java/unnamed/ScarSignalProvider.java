/*
 * Produces ad query signals for a placement: getSignal asks the ads SDK to generate QueryInfo and
 * hands the result to a QueryHandler, which holds the listener, the results holder and the shared
 * SignalStore. Requests without a placement are rejected through the inherited reportError.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

public class ScarSignalProvider extends SignalProviderBase implements SignalProvider {

    public SignalStore<QueryInfo> signalCallback;

    public ScarSignalProvider(SignalStore<QueryInfo> queryInfoStore) {
        signalCallback = queryInfoStore;
    }

    @Override
    public void getSignal(Context context,
                          String placementId,
                          boolean isInterstitial,
                          SignalListener signalListener,
                          SignalResults signalResults) {
        // Interstitial requests use the interstitial format and all others use the rewarded one;
        // the request carries nothing beyond a default AdRequest.
        QueryInfo.generate(
                context,
                isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED,
                new AdRequest.Builder().build(),
                new QueryInfoCallback2(placementId, new QueryHandler<>(signalListener, signalCallback, signalResults)));
    }

    @Override
    public void getSignalWithoutPlacement(Context context,
                                          boolean isInterstitial,
                                          SignalListener signalListener,
                                          SignalResults signalResults) {
        reportError("GMA v1920 - SCAR signal retrieval required a placementId",
                signalListener, signalResults);
    }
}
