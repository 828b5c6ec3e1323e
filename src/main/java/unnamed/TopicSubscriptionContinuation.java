/*
 * Task continuation that, given a SubscriptionManager, queues a request for the stored topic and
 * returns a Task that is completed later. It writes the request payload through the sender's
 * consumer, then registers a new TaskCompletionSource under that payload in the manager's pending
 * map, and finally calls drain.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayDeque;
import java.util.Objects;

public final class TopicSubscriptionContinuation implements SuccessContinuation {

    public final String topic;

    public TopicSubscriptionContinuation(String topic) {
        this.topic = topic;
    }

    @Override
    public final Task then(Object obj) {
        String topic = this.topic;
        SubscriptionManager subscriptionManager = (SubscriptionManager) obj;
        TokenStore tokenStore = FirebaseMessaging.auX;
        // A null manager fails here, before any request is written.
        Objects.requireNonNull(subscriptionManager);
        TopicRequest topicRequest = new TopicRequest("S", topic);
        TopicSender topicSender = subscriptionManager.sender;
        // Locking the sender keeps writes from concurrent continuations from interleaving.
        synchronized (topicSender) {
            topicSender.consumer.accept(topicRequest.payload);
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        // Requests with the same payload queue their sources in arrival order in a single deque.
        synchronized (subscriptionManager.pending) {
            String str = topicRequest.payload;
            ArrayDeque<TaskCompletionSource<Void>> previous;
            if (subscriptionManager.pending.containsKey(str)) {
                previous = subscriptionManager.pending.get(str);
            } else {
                previous = new ArrayDeque<>();
                subscriptionManager.pending.put(str, previous);
            }
            previous.add(taskCompletionSource);
        }

        Task task = taskCompletionSource.getTask();
        // drain is called only after the source is in the pending map, and outside both locks.
        subscriptionManager.drain();
        return task;
    }
}
