/*
 * Extends the API 24 job proxy with API 26 JobInfo options: transient extras, battery-not-low and
 * storage-not-low requirements, and its own network-type mapping.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.content.Context;
import android.os.Build;

@TargetApi(26)
public class JobProxy26 extends Api24JobProxy
{
    public JobProxy26(final Context context) {
        super(context, "JobProxy26");
    }
    
    @Override
    public JobInfo.Builder setTransientBundle(final JobRequest jobRequest, final JobInfo.Builder builder) {
        return builder.setTransientExtras(jobRequest.params.transientExtras);
    }
    
    @Override
    public int convertNetworkType(final JobRequest.NetworkType networkType) {
        // Only the constant with ordinal 4 is handled here and maps to platform value 4; every
        // other network type uses the superclass mapping.
        if (networkType.ordinal() != 4) {
            return super.convertNetworkType(networkType);
        }
        if (Build.VERSION.SDK_INT >= 28) {}
        return 4;
    }
    
    @Override
    public JobInfo.Builder createBuilder(final JobRequest jobRequest, final boolean b) {
        // Adds both API 26 requirement flags on top of whatever the superclass builder already
        // set.
        return super.createBuilder(jobRequest, b).setRequiresBatteryNotLow(jobRequest.params.requiresBatteryNotLow).setRequiresStorageNotLow(jobRequest.params.requiresStorageNotLow);
    }
    
    @Override
    public boolean isPlatformJobScheduled(final JobInfo jobInfo, final JobRequest jobRequest) {
        // A null JobInfo means nothing is scheduled; otherwise it matches only when its id equals
        // the request's id.
        return jobInfo != null && jobInfo.getId() == jobRequest.params.id;
    }
}
