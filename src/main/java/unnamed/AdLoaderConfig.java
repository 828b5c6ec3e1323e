/*
 * Holds an ad configuration, a loader and an executor, all fixed at construction, plus one
 * listener slot that other code can replace.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcuk;
import com.google.android.gms.internal.ads.zzewj;
import com.google.android.gms.internal.ads.zzfbe;

import java.util.concurrent.Executor;

public final class AdLoaderConfig {
    public final zzfbe config;
    public final zzcuk loader;
    /**
     * This is the only field the constructor does not set, so it stays null until it is assigned
     * from outside.
     */
    public zzewj currentListener;
    public final Executor executor;

    public AdLoaderConfig(zzfbe adConfig, zzcuk adLoader, Executor executor) {
        this.config = adConfig;
        this.loader = adLoader;
        this.executor = executor;
    }
}
