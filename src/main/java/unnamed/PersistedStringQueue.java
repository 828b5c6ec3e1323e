/*
 * Holds a FIFO of non-empty strings mirrored in SharedPreferences as one string under key, with
 * the items joined by separator. load rebuilds the deque from that stored string, and enqueue
 * appends an item and hands a QueueUpdateTask to the executor. Both methods lock on the deque
 * while touching it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class PersistedStringQueue {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;

    public final Executor executor;

    public PersistedStringQueue(SharedPreferences sharedPreferences, String key,
                                String separator, Executor executor) {
        this.preferences = sharedPreferences;
        this.key = key;
        this.separator = separator;
        this.executor = executor;
    }


    /**
     * Creates a {@link PersistedStringQueue} backed by {@code sharedPreferences} and loads the
     * items stored under {@code key}, split by {@code separator}, into its {@code queue}.
     */
    public static PersistedStringQueue load(
            SharedPreferences sharedPreferences,
            String key,
            String separator,
            Executor executor) {
        PersistedStringQueue instance =
                new PersistedStringQueue(sharedPreferences, key, separator, executor);

        synchronized (instance.queue) {
            instance.queue.clear();
            String queue = instance.preferences.getString(instance.key, "");
            // A stored string without the separator is skipped entirely. split treats separator as
            // a regular expression; for example, "a,b," split on "," gives "a", "b" and "", and
            // the empty tail is dropped below.
            if (!TextUtils.isEmpty(queue) && queue.contains(instance.separator)) {
                String[] elements = queue.split(instance.separator, -1);
                if (elements.length == 0) {
                    Log.e("FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String element : elements) {
                    if (!TextUtils.isEmpty(element)) {
                        instance.queue.add(element);
                    }
                }
            }
        }

        return instance;
    }

    public boolean enqueue(String item) {
        // Empty items and items containing the separator are rejected, because either would not
        // survive the split in load.
        if (TextUtils.isEmpty(item) || item.contains(this.separator)) {
            return false;
        }

        synchronized (this.queue) {
            boolean result = queue.add(item);
            if (result) {
                // The write-back is scheduled on the executor, and only when add succeeded.
                this.executor.execute(new QueueUpdateTask(this));
            }
            return result;
        }
    }
}
