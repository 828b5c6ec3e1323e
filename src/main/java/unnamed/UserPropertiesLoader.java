/*
 * Fetches user properties for a name and origin from the measurement service and always delivers a
 * Bundle to callingEvent. Each property is stored under its zzb key using the first non-null value
 * among string, long and double. The delivery sits in finally, so the caller gets a reply on every
 * path: with the filled bundle on success, or with an empty one when there is no connection, on a
 * RemoteException from zzh, or when eventQuery is null.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.zzdx;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public final class UserPropertiesLoader implements Runnable {

    public final zzjm connection;
    public final String name;
    public final String origin;
    public final zzq eventQuery;
    public final boolean includeInternal;
    public final zzcf callingEvent;

    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        try {
            zzdx zzdx1 = connection.I;
            // With no connection, the method returns early; the finally block still sends the
            // empty bundle.
            if (zzdx1 == null) {
                connection.zzt.zzay().zzd().zzc("Failed to get user properties; not connected to service", name, origin);
                return;
            }
            // A null eventQuery throws NullPointerException, which this catch does not handle;
            // finally still delivers the empty bundle before it propagates.
            Preconditions.checkNotNull(eventQuery);
            List<zzkw> properties = zzdx1.zzh(name, origin, includeInternal, eventQuery);
            bundle = new Bundle();
            if (properties != null) {
                for (zzkw property : properties) {
                    String stringValue = property.zze;
                    // A string value takes priority over long and double. A property with all
                    // three values null adds no key.
                    if (stringValue != null) {
                        bundle.putString(property.zzb, stringValue);
                        continue;
                    }
                    Long longValue = property.zzd;
                    if (longValue != null) {
                        bundle.putLong(property.zzb, longValue);
                        continue;
                    }
                    Double doubleValue = property.zzg;
                    if (doubleValue != null) {
                        bundle.putDouble(property.zzb, doubleValue);
                    }
                }
            }
            connection.C();
        } catch (RemoteException remoteException) {
            // When zzh throws, bundle is still the empty one created at the start, so an empty
            // result is delivered.
            connection.zzt.zzay().zzd().zzc("Failed to get user properties; remote exception", name, remoteException);
        } finally {
            connection.zzt
                    .zzv()
                    .zzR(callingEvent, bundle);
        }
    }

    public UserPropertiesLoader(zzjm connection, String name, String origin, zzq eventQuery, boolean includeInternal, zzcf callingEvent) {
        this.connection = connection;
        this.name = name;
        this.origin = origin;
        this.eventQuery = eventQuery;
        this.includeInternal = includeInternal;
        this.callingEvent = callingEvent;
    }
}
