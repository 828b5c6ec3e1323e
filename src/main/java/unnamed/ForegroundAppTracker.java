/*
 * Reports which package most recently came to the foreground by scanning recent UsageStatsManager
 * events, and keeps that event's class name in the className field as a side effect.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

/**
 * Helper class for getting current foreground app information.
 */
public class ForegroundAppTracker
{
    public String className;
    public Context context;
    public UsageStatsManager usageStatsManager;

    public ForegroundAppTracker(Context context)
    {
        this.context = context;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.usageStatsManager = (UsageStatsManager) this.context.getSystemService(Context.USAGE_STATS_SERVICE);
    }

    public String getForegroundPackage()
    {
        // Attempt using UsageStats API
        String recentForegroundPackage = null;
        // Only check the events of the last minute
        final long currentTime = System.currentTimeMillis();
        final long beginCheckTime = currentTime - 1000 * 60;
        // The query window runs from one minute before now to 2.5 seconds after, so events stamped
        // slightly after the current time are still included.
        final long endCheckTime = currentTime + 2500;
        UsageEvents usageEvents = this.usageStatsManager.queryEvents(beginCheckTime, endCheckTime);

        if (usageEvents != null)
        {
            final UsageEvents.Event event = new UsageEvents.Event();
            while (usageEvents.hasNextEvent())
            {
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND)
                {
                    // Later events overwrite earlier ones, so the last MOVE_TO_FOREGROUND in the
                    // window wins. If there is none, null is returned and className keeps its
                    // previous value.
                    recentForegroundPackage = event.getPackageName();
                    className = event.getClassName();
                }
            }
        }
        else
        {
            className = null;
        }

        return recentForegroundPackage;
    }
}
