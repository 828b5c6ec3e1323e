/*
 * Subclass of zzftw that holds one value. zzb clears it, and zza returns its string form, or an
 * empty string when it is null. zzd and zze pass straight to the superclass.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzftw;

public final class ValueHolderFuture extends zzftw {
    public Object value;

    public ValueHolderFuture(Object value) { this.value = value; }

    @Override
    public final void zzb() {
        this.value = null;
    }

    @Override
    public final String zza() {
        Object o = value;
        if (o == null) {
            return "";
        }
        return o.toString();
    }

    @Override
    public final boolean zzd(Object o) {
        return super.zzd(o);
    }

    @Override
    public final boolean zze(Throwable e) {
        return super.zze(e);
    }
}
