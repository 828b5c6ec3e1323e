/*
 * Callable that calls Code on host's V and then returns the result of zzi().CoN for the stored
 * package name, origin and name, so the query runs on whichever thread calls it.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgj;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {

    public final zzgj host;
    public final String packageName;
    public final String origin;
    public final String name;

    @Override
    public final Object call() throws Exception {
        zzgj service = host;
        String queriedPackage = packageName;
        String queriedOrigin = origin;
        String queriedName = name;
        service.V.Code();
        return host.V.zzi().CoN(queriedPackage, queriedOrigin, queriedName);
    }


    public QueryCallable(zzgj host, String packageName, String origin, String name) {
        this.host = host;
        this.packageName = packageName;
        this.origin = origin;
        this.name = name;
    }
}
