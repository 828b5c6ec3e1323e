/*
 * Base for Google API calls whose result type is Status: on failure, the given Status itself is
 * returned as the result.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class StatusResultTask extends ServiceApiMethod {

    public StatusResultTask(GoogleApiClient gac) {
        super(gac);
    }
    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
