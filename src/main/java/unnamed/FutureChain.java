/*
 * Catching future whose fallback produces another future: on a matching exception the fallback is
 * applied to the throwable, and the future it returns is passed on through setValue.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfoq;
import com.google.android.gms.internal.ads.zzfup;
import com.google.android.gms.internal.ads.zzfvs;

public final class FutureChain extends CatchingFuture {
    public FutureChain(zzfvs inputFuture, Class exceptionType, zzfup fallback) {
        super(inputFuture, exceptionType, fallback);
    }

    @Override // unnamed.CatchingFuture
    public final Object apply(Object input, Throwable throwable) throws Exception {
        zzfup fallback = (zzfup) input;
        zzfvs future = fallback.zza(throwable);
        // The message names the case where the fallback returned null instead of a future.
        zzfoq.zzd(future, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", fallback);
        return future;
    }

    @Override // unnamed.CatchingFuture
    public final void setValue(Object value) {
        zzt((zzfvs) value);
    }
}
