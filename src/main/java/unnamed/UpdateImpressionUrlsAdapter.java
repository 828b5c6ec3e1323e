package unnamed;

import com.google.android.gms.ads.query.UpdateImpressionUrlsCallback;
import com.google.android.gms.internal.ads.zzbse;

import java.util.List;

/**
 * 更新印象 URL 回调适配器
 * 将 zzbse 的回调转发到 UpdateImpressionUrlsCallback
 */
public final class UpdateImpressionUrlsAdapter extends zzbse {

    /**
     * 接收印象 URL 更新结果的回调
     */
    public final UpdateImpressionUrlsCallback callback;

    /**
     * 构造函数
     * 
     * @param callback 接收结果的回调
     */
    public UpdateImpressionUrlsAdapter(UpdateImpressionUrlsCallback callback) {
        // The callback is not checked here. A null one fails only when a result arrives.
        this.callback = callback;
    }

    /**
     * 失败回调
     * 将错误信息转发给回调
     * 
     * @param errorMessage 错误信息
     */
    @Override
    public final void zze(String errorMessage) {
        this.callback.onFailure(errorMessage);
    }

    /**
     * 成功回调
     * 将更新后的印象 URL 列表转发给回调
     * 
     * @param updatedUrls 更新后的印象 URL 列表
     */
    @Override
    public final void zzf(List updatedUrls) {
        // The list is forwarded exactly as received, with no copy or element type check.
        this.callback.onSuccess(updatedUrls);
    }
}
