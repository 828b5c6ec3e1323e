package unnamed;

import com.google.android.gms.ads.internal.client.zzcz;
import com.google.android.gms.ads.internal.client.zze;

import javax.annotation.Nullable;

/**
 * A zzcz that ignores every error it is given.
 */
public final class NoOpAdListener extends zzcz {
    /**
     * Does nothing, so any error passed in, null or not, is dropped.
     */
    @Override
    public final void zze(@Nullable zze zze) {
    }
}
