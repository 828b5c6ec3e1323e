package unnamed;

import com.google.android.gms.measurement.internal.zzgj;

import java.util.concurrent.Callable;

/**
 * Callable that runs a query on the service with the stored name, tag and origin.
 */
public final class ServiceQueryTask implements Callable {
    public final zzgj service;
    public final String name;
    public final String tag;
    public final String origin;

    @Override
    public final Object call() throws Exception {
        // This call on service.V comes before the query and must stay first.
        this.service.V.Code();
        return this.service.V.zzi().CoN(this.name, this.tag, this.origin);
    }

    public ServiceQueryTask(zzgj service, String name, String tag, String origin) {
        this.service = service;
        this.name = name;
        this.tag = tag;
        this.origin = origin;
    }
}
