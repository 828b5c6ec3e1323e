/*
 * Takes a numeric code, a message and a list of up to three arguments, picks one of several zzef
 * targets from measurement.zzt.zzay(), and hands the message on to it. The code chooses the
 * target. For two of the codes, the fromService and isRemote flags then choose among three
 * targets. The size of the list decides which zzef method receives the arguments.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.measurement.internal.zzef;
import com.google.android.gms.measurement.internal.zzfi;

import java.util.List;

public final class MeasurementLogForwarder implements zzr {
    public final zzfi measurement;

    @Override
    public final void zza(int i, String str, List list, boolean fromService, boolean isRemote) {
        zzef zzef;
        // The code is shifted down by one, so i=1 reaches case 0 and i=5 reaches case 4. The value
        // i=3, and any value outside 1..5, falls through to the shared zzi target.
        switch (i - 1) {
            case 0:
                zzef = this.measurement.zzt.zzay().zzc();
                break;
            case 1:
                // fromService is checked before isRemote, so with both flags true the zzh target
                // is used, and isRemote only matters when fromService is false.
                if (fromService) {
                    zzef = this.measurement.zzt.zzay().zzh();
                } else if (!isRemote) {
                    zzef = this.measurement.zzt.zzay().zze();
                } else {
                    zzef = this.measurement.zzt.zzay().zzd();
                }
                break;
            case 3:
                zzef = this.measurement.zzt.zzay().zzj();
                break;
            case 4:
                if (fromService) {
                    zzef = this.measurement.zzt.zzay().zzm();
                } else if (!isRemote) {
                    zzef = this.measurement.zzt.zzay().zzl();
                } else {
                    zzef = this.measurement.zzt.zzay().zzk();
                }
                break;
            case 2:
            default:
                zzef = this.measurement.zzt.zzay().zzi();
                break;
        }
        int size = list.size();
        if (size == 1) {
            zzef.zzb(str, list.get(0));
        } else if (size == 2) {
            zzef.zzc(str, list.get(0), list.get(1));
        } else if (size == 3) {
            zzef.zzd(str, list.get(0), list.get(1), list.get(2));
        } else {
            zzef.zza(str);
        }
    }

    public MeasurementLogForwarder(zzfi zzfi) {
        this.measurement = zzfi;
    }
}
