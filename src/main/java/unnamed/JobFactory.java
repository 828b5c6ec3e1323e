package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evernote.android.job.JobManagerCreateException;

/**
 * Creates {@link BackgroundJob} instances by tag.
 */
public interface JobFactory {

    /**
     * Creates the job for the given tag.
     *
     * @param tag The tag of the job.
     * @return The instance of the job.
     */
    BackgroundJob create(String tag);

    /**
     * Reacts only to the "com.evernote.android.job.ADD_JOB_CREATOR" action and ignores a null
     * context or intent.
     */
    abstract class CreatorReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (context != null && intent != null
                    && "com.evernote.android.job.ADD_JOB_CREATOR".equals(intent.getAction())) {
                try {
                    // If the manager cannot be created, the JobManagerCreateException is swallowed
                    // and onJobManagerReady is not called.
                    onJobManagerReady(context, JobManagerHolder.get(context));
                } catch (JobManagerCreateException exception) {
                }
            }
        }

        /**
         * Called on an "ADD_JOB_CREATOR" broadcast once the manager could be obtained.
         *
         * @param context the receiving context
         * @param manager the obtained manager
         */
        public abstract void onJobManagerReady(Context context, JobManagerHolder manager);

    }
}
