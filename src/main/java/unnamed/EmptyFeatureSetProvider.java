/*
 * zzddo subclass built from the given zzdet source with a null second argument. Its zzf and zzg
 * overrides return an immutable empty set for every input.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcua;
import com.google.android.gms.internal.ads.zzddo;
import com.google.android.gms.internal.ads.zzdet;

import java.util.Collections;
import java.util.Set;

public final class EmptyFeatureSetProvider extends zzddo {

    public EmptyFeatureSetProvider(zzdet source) {
        super(source, null);
    }

    @Override
    public final Set zzf(zzcua canvasElement) {
        return Collections.emptySet();
    }

    @Override
    public final Set zzg(zzcua canvasElement) {
        return Collections.emptySet();
    }
}
