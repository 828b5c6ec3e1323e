/*
 * Future callback that, on success, runs each future listed in the result one after another on the
 * callback's executor and then reports to a completion callback. On failure it forwards the error
 * to the wrapped callback and then passes the first object to the static Code method.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcrh;
import com.google.android.gms.internal.ads.zzcri;
import com.google.android.gms.internal.ads.zzcrj;
import com.google.android.gms.internal.ads.zzcrk;
import com.google.android.gms.internal.ads.zzcro;
import com.google.android.gms.internal.ads.zzfve;
import com.google.android.gms.internal.ads.zzfvi;
import com.google.android.gms.internal.ads.zzfvs;

import java.util.Iterator;
import java.util.List;

public final class ChainedSuccessCallback implements zzfve {
    public final zzcro callback;
    public final zzfve dialog;

    public ChainedSuccessCallback(zzcro callback, zzfve dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void zza(Throwable th) {
        this.dialog.zza(th);
        zzcro.Code(this.callback);
    }

    @Override
    public final void zzb(Object obj) {
        zzcro callback = this.callback;
        zzcrh result = (zzcrh) obj;
        List list = result.zza;
        zzfve dialog = this.dialog;
        // A null or empty list skips chaining and runs a task holding the wrapped callback on the
        // executor.
        if (list == null || list.isEmpty()) {
            callback.Code.execute(new zzcri(dialog));
            return;
        }
        // Each step runs after the previous one, whether it failed or not
        zzfvs chain = zzfvi.zzh((Object) null);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            chain = zzfvi.zzm(zzfvi.zzf(chain, Throwable.class, new zzcrj(dialog), callback.Code), new zzcrk(callback, dialog, (zzfvs) it.next()), callback.Code);
        }
        // The completion callback is attached to the final link only, so it reacts to the whole
        // chain.
        zzfvi.zzq(chain, new ChainCompletionCallback(callback, dialog), callback.Code);
    }
}
