/*
 * Asks each registered JobFactory, in list order, for a job matching the given string. It returns
 * the first non-null result, or null when none matches.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JobCreatorRegistry {
    
    public static final JobLogger logger = new JobLogger("JobCreatorHolder");
    
    public final List<JobFactory> creators = new CopyOnWriteArrayList<>();

    public JobTask createJob(String str) {
        boolean added = false;
        JobTask result = null;
        for (JobFactory jobFactory : this.creators) {
            result = jobFactory.create(str);
            added = true;
            if (result != null) {
                break;
            }
        }
        // Logs at level 5 only when the list is empty, not when factories exist but all of them
        // return null.
        if (!added)
            logger.log(5, "JobCreatorHolder", "no JobCreator added", null);
        return result;
    }
}
