/*
 * Supplies an ad response of type zzaog through a single getter.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaog;

/**
 * 广告响应提供接口
 */
public interface AdResponseProvider
{
    zzaog getResponse();
}
