/*
 * Loads rewarded and interstitial ads from QueryInfo signals kept per placement. The constructor
 * creates one signal store and hands it to the signal collector. Each load call reads that store
 * by placement id and combines the result with the config, error listener and handler into a
 * request. It then posts a task running that request to the main thread.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/**
 * 저장된 QueryInfo 신호를 사용해 보상형/전면 광고를 불러오는 로더.
 * 실제 로드 작업은 메인 스레드에 게시됩니다.
 */
public class ScarAdSignalLoader extends ScarLoaderBase implements ScarLoader {
    public SignalStore<QueryInfo> queryInfoGenerator;

    public ScarAdSignalLoader(ErrorListener<ScarLoadError> listener){
        super(listener);
        SignalStore<QueryInfo> store = queryInfoGenerator = new SignalStore<>();
        signalCollector = new SignalCollector(store);
    }

    @Override
    public void loadRewarded(final Context context,final AdConfig cfg,final ScarRewardedAdHandler handler) {
        RewardedAdRequest request=new RewardedAdRequest(context, this.queryInfoGenerator.get(cfg.placementId),cfg,super.errorListener,handler);
        // The signal lookup and request construction happen on the calling thread. Only the load
        // task runs on the main thread.
        AppUtils.postToMainThread(new RewardedLoadTask(this, request, cfg));
    }


    @Override
    public void loadInterstitial(final Context context,final AdConfig cfg,final ScarInterstitialAdHandler handler) {
        InterstitialAdRequest request=new InterstitialAdRequest(context, this.queryInfoGenerator.get(cfg.placementId),cfg,super.errorListener,handler);
        AppUtils.postToMainThread(new InterstitialLoadTask(this, request, cfg));
    }
}
