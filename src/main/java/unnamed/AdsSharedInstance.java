/*
 * Creates one zzfcu when the class loads and shares it as a public constant.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfcu;

/**
 * 广告单例使用工具类
 */
public final class AdsSharedInstance
{
    
    public static final zzfcu INSTANCE = new zzfcu();
}
