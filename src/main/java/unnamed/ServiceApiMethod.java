package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.Common;
import com.google.android.gms.common.internal.service.zah;

/**
 * A base class for API methods to be run by the services API.
 */
public abstract class ServiceApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zah> {
    /**
     * Creates the API method.
     */
    public ServiceApiMethod(GoogleApiClient googleApiClient) {
        // Subclasses are bound to Common.API and run through the given client. R is the result
        // type they deliver.
        super(Common.API, googleApiClient);
    }
}
