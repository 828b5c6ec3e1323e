/*
 * Builds a SubscriptionManager on call(), pairing the given messaging, metadata, config, context
 * and executor with a TopicSender shared across calls. The sender is held only through a weak
 * reference guarded by the TopicSender class lock. While it is reachable it is reused; once it has
 * been collected, the next call builds a new one and reloads its queue from shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

public final class TopicTaskCallable implements Callable {
  public final Context context;
  public final ScheduledExecutorService executor;
  public final FirebaseMessaging messaging;
  public final DeviceMetadata metadata;
  public final MessagingConfig config;

  public TopicTaskCallable(
      Context context,
      ScheduledExecutorService executorService,
      FirebaseMessaging firebaseMessaging,
      DeviceMetadata metadata,
      MessagingConfig config) {
    this.context = context;
    this.executor = executorService;
    this.messaging = firebaseMessaging;
    this.metadata = metadata;
    this.config = config;
  }

  @Override
  public final Object call() {
    TopicSender sender;
    // Reuse the shared sender while it is still reachable, otherwise create and load a new one.
    synchronized (TopicSender.class) {
      // Starts as null so that both a missing reference and a cleared one lead to creation below.
      sender = null;
      WeakReference<TopicSender> reference = TopicSender.instanceRef;
      if (reference != null) {
        sender = reference.get();
      }
      if (sender == null) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = this.context.getSharedPreferences("com.google.android.gms.appid", 0);
        sender = new TopicSender(preferences, this.executor);
        synchronized (sender) {
          // The queue is loaded before the sender is published, and all of this runs under the
          // class lock, so no caller obtains a sender whose queue is still unset.
          sender.queue = PreferenceQueue.create(sender.preferences, "topic_operation_queue", ",", sender.executor);
        }
        // Only a weak reference is stored, so the sender lives only as long as some caller keeps a
        // strong reference to it.
        TopicSender.instanceRef = new WeakReference<>(sender);
      }
    }
    // Each call returns a new SubscriptionManager, even when the sender is reused.
    return new SubscriptionManager(
        this.messaging,
        this.metadata,
        sender,
        this.config,
        this.context,
        this.executor);
  }
}
