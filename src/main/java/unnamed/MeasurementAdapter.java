/*
 * Adapts the measurement object passed to the constructor to the MeasurementProxyBase interface by
 * forwarding each call, either to that object or to the helper returned by its zzq(). Most methods
 * pass their arguments and results through unchanged. A few convert a list into a map, return a
 * fixed number, choose a getter from a selector, add a timestamp from the object's clock, or
 * supply fixed flag arguments.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzhx;
import com.google.android.gms.measurement.internal.zzkw;

import java.util.List;
import java.util.Map;

public final class MeasurementAdapter extends MeasurementProxyBase {
    public final zzfr appMeasurement;
    public final zzhx measurement;

    public MeasurementAdapter(zzfr appMeasurement) {
        // The null check runs first, so a missing object fails here rather than at the zzq() call
        // below.
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        // The helper is fetched once and shared by every method that uses this field.
        this.measurement = appMeasurement.zzq();
    }

    @Override
    public final String getAppInstanceId() {
        return this.measurement.zzr();
    }

    @Override
    public final Map getUserProperties(boolean includeInternal) {
        List properties = this.measurement.zzt(includeInternal);
        // The list length is only an upper bound on the map's size, because entries with a null
        // value are skipped below.
        CompactMap propertyMap = new CompactMap<>(properties.size());
        for (zzkw property : (List<zzkw>) properties) {
            Object value = property.zza();
            if (value != null) {
                // Each entry's zzb field becomes the key.
                propertyMap.put(property.zzb, value);
            }
        }
        return propertyMap;
    }

    @Override
    public final Boolean getBooleanValue() {
        return this.measurement.zzi();
    }

    @Override
    public final Integer getIntegerValue() {
        return this.measurement.zzl();
    }

    @Override
    public final Double getDoubleValue() {
        return this.measurement.zzj();
    }

    @Override
    public final Long getLongValue() {
        return this.measurement.zzm();
    }

    @Override
    public final int zza(String origin) {
        this.measurement.zzh(origin);
        // The origin is forwarded, but the result is the fixed number 25 for any input.
        return 25;
    }

    @Override
    public final long zzb() {
        return this.appMeasurement.zzv().zzq();
    }

    @Override
    public final Object zzg(int i) {
        // Selector example: 0 returns the app instance id string, 1 the Long value, 2 the Double
        // and 3 the Integer. Any other number, including a negative one, returns the Boolean
        // value, matching the typed getters above.
        if (i != 0) {
            switch (i) {
                case 1:
                    return this.measurement.zzm();
                case 2:
                    return this.measurement.zzj();
                case 3:
                    return this.measurement.zzl();
                default:
                    return this.measurement.zzi();
            }
        } else {
            return this.measurement.zzr();
        }
    }

    @Override
    public final String zzh() {
        return this.measurement.zzo();
    }

    @Override
    public final String zzi() {
        return this.measurement.zzp();
    }

    @Override
    public final String zzj() {
        return this.measurement.zzq();
    }

    @Override
    public final String zzk() {
        // This is the same call that zzh makes, so both methods return the same value.
        return this.measurement.zzo();
    }

    @Override
    public final List zzm(String origin, String name) {
        return this.measurement.zzs(origin, name);
    }

    @Override
    public final Map zzo(String origin, String name, boolean includeInternal) {
        return this.measurement.zzu(origin, name, includeInternal);
    }

    @Override
    public final void zzp(String name) {
        // Reads the elapsed realtime from the object's clock at call time and passes it along with
        // the name. zzr does the same through zze.
        this.appMeasurement.zzd().zzd(name, this.appMeasurement.zzav().elapsedRealtime());
    }

    @Override
    public final void zzq(String origin, String name, Bundle params) {
        // Unlike the other methods, this one fetches the helper from appMeasurement again on each
        // call instead of using the stored field.
        this.appMeasurement.zzq().zzA(origin, name, params);
    }

    @Override
    public final void zzr(String name) {
        this.appMeasurement.zzd().zze(name, this.appMeasurement.zzav().elapsedRealtime());
    }

    @Override
    public final void zzs(String origin, String name, Bundle params) {
        this.measurement.zzD(origin, name, params);
    }

    @Override
    public final void zzt(String name, String origin, Bundle params, long timestampMillis) {
        // Inserts the fixed flags true and false between the params and the caller's timestamp.
        this.measurement.zzE(name, origin, params, true, false, timestampMillis);
    }

    @Override
    public final void zzu(zzgs conditionalUserProperty) {
        this.measurement.zzJ(conditionalUserProperty);
    }

    @Override
    public final void zzv(Bundle bundle) {
        this.measurement.zzP(bundle);
    }

    @Override
    public final void zzw(zzgr callback) {
        this.measurement.zzT(callback);
    }

    @Override
    public final void zzx(zzgs conditionalUserProperty) {
        this.measurement.zzZ(conditionalUserProperty);
    }
}
