/*
 * Static media-load event handlers for start, error, upstream discard, completion and
 * cancellation. Each has an empty body that ignores all its arguments, so calling any of them has
 * no effect and returns nothing.
 */
package unnamed;

import java.io.IOException;

/**
 * 媒体加载事件监听的默认空实现
 */
public final class LoadEventDefaults {
    
    public static void onLoadStarted(com.applovin.exoplayer2.h.q service, int resultCode, com.applovin.exoplayer2.h.p.a mediaPeriodId, com.applovin.exoplayer2.h.j loadEventInfo, com.applovin.exoplayer2.h.m mediaLoadData) {}
    
    /**
     * Besides the shared arguments, this one also takes the IOException and a canceled flag, and
     * drops them as well.
     */
    public static void onLoadError(com.applovin.exoplayer2.h.q service, int resultCode, com.applovin.exoplayer2.h.p.a mediaPeriodId, com.applovin.exoplayer2.h.j loadEventInfo, com.applovin.exoplayer2.h.m mediaLoadData, IOException error, boolean wasCanceled) {}
    
    public static void onUpstreamDiscarded(com.applovin.exoplayer2.h.q service, int resultCode, com.applovin.exoplayer2.h.p.a mediaPeriodId, com.applovin.exoplayer2.h.m mediaLoadData) {}
    
    public static void onLoadCompleted(com.applovin.exoplayer2.h.q service, int resultCode, com.applovin.exoplayer2.h.p.a mediaPeriodId, com.applovin.exoplayer2.h.j loadEventInfo, com.applovin.exoplayer2.h.m mediaLoadData) {}
    
    public static void onLoadCanceled(com.applovin.exoplayer2.h.q service, int resultCode, com.applovin.exoplayer2.h.p.a mediaPeriodId, com.applovin.exoplayer2.h.j loadEventInfo, com.applovin.exoplayer2.h.m mediaLoadData) {}
    
}
