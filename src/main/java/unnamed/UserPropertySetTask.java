package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzdx;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzq;

public final class UserPropertySetTask implements Runnable {

    public final zzq metadata;
    public final boolean clear;
    public final zzkw userProperty;
    public final zzjm service;

    public UserPropertySetTask(zzjm service, zzq metadata, boolean clear, zzkw userProperty) {
        this.service = service;
        this.metadata = metadata;
        this.clear = clear;
        this.userProperty = userProperty;
    }

    @Override
    public final void run() {
        zzjm service = this.service;
        zzdx remote = service.I;
        if (remote == null) {
            LogStrings.logErrorFromService(
                    service.zzt,
                    "Discarding data. Failed to set user property"
            );
            return;
        }
        // This check runs only after the null-remote branch, so a missing remote is logged and
        // returns before metadata is checked.
        Preconditions.checkNotNull(metadata);
        this.service.Code(
                remote,
                clear ? null : userProperty,
                metadata
        );
        this.service.C();
    }
}
