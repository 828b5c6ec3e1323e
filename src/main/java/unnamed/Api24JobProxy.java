/*
 * Job scheduling adapter for API level 24 and up, built on JobApi. It maps one extra network type,
 * asks JobScheduler directly whether a request is pending, and sets the periodic interval together
 * with its flex window on the JobInfo builder.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.content.Context;

@TargetApi(24)
public class Api24JobProxy
        extends JobApi
{

    public Api24JobProxy(Context paramContext)
    {
        this(paramContext, "JobProxy24");
    }

    public Api24JobProxy(Context ctx, String type)
    {
        super(ctx, type);
    }

    @Override
    public int mapNetworkType(JobRequest.NetworkType type)
    {
        // Only the constant at ordinal 3 is mapped here, to scheduler value 3; every other type
        // falls through to the superclass mapping.
        switch (type.ordinal())
        {
            case 3:
                return 3;
        }
        return super.mapNetworkType(type);
    }

    @Override
    public boolean isPending(JobRequest request)
    {
        try
        {
            return matchesRequest(getJobScheduler().getPendingJob(request.details.id), request);
        }
        catch (Exception exc)
        {
            // Any failure while querying the scheduler is logged and reported as not pending.
            logger.error(exc);
        }
        return false;
    }

    @Override
    public JobInfo.Builder applyPeriodic(JobInfo.Builder builder, long start, long end)
    {
        // The start argument becomes the repeat interval and end becomes the flex window.
        return builder.setPeriodic(start, end);
    }

    @Override
    public void plantPeriodicFlex(JobRequest request)
    {
        logger.log(5, logger.tag, "plantPeriodicFlexSupport called although flex is supported", null);
        super.plantPeriodicFlex(request);
    }
}
