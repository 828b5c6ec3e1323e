/*
 * Forwards at most one failure to the held resultFuture, from whichever of the three error
 * callbacks arrives first, while the completion callback passes null to it. Every callback
 * synchronizes on the instance, so the reported flag is checked and set atomically.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbax;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcwm;
import com.google.android.gms.internal.ads.zzebq;
import com.google.android.gms.internal.ads.zzebr;
import com.google.android.gms.internal.ads.zzegr;

public final class ErrorReporter implements zzcwm {
    public final zzcag resultFuture;
    public final zzebq requestContext;
    // Only the first reported failure is forwarded
    public boolean reported;

    public ErrorReporter(zzegr errorMapper, zzebq requestContext, zzcag resultFuture) {
        this.requestContext = requestContext;
        this.resultFuture = resultFuture;
        this.reported = false;
    }

    public final synchronized void reportError(zze error) {
        zzbax flag = zzbbf.zzfc;
        // The code is 3 when the zzfc flag reads true and 1 otherwise; for example, a false flag
        // wraps the error with code 1.
        int i = true != ((Boolean) zzba.zzc().zzb(flag)).booleanValue() ? 1 : 3;
        this.resultFuture.zze(new zzebr(i, error));
    }

    @Override // com.google.android.gms.internal.ads.zzcwm
    public final synchronized void zza(int i) {
        if (this.reported) {
            return;
        }
        this.reported = true;
        // Builds the message from the request context and the numeric code, since no text is
        // supplied here.
        reportError(new zze(i, zzegr.Code(this.requestContext.zza, i), "undefined", null, null));
    }

    @Override // com.google.android.gms.internal.ads.zzcwm
    public final synchronized void zzb(zze error) {
        if (this.reported) {
            return;
        }
        this.reported = true;
        reportError(error);
    }

    @Override // com.google.android.gms.internal.ads.zzcwm
    public final synchronized void zzc(int i, String str) {
        if (this.reported) {
            return;
        }
        this.reported = true;
        // A null message falls back to the same derived text that zza uses, so both paths report
        // alike.
        if (str == null) {
            str = zzegr.Code(this.requestContext.zza, i);
        }
        reportError(new zze(i, str, "undefined", null, null));
    }

    @Override // com.google.android.gms.internal.ads.zzcwm
    public final synchronized void zzd() {
        // Not guarded by reported, so this still runs after an error has been forwarded.
        this.resultFuture.zzd(null);
    }
}
