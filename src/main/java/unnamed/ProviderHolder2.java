package unnamed;

import com.google.android.gms.internal.ads.zzdsd;

public final class ProviderHolder2 {
    /**
     * One shared instance, created when the class is first loaded.
     */
    public static final zzdsd INSTANCE = new zzdsd();
}
