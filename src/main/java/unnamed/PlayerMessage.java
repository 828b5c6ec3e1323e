package unnamed;

import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.concurrent.TimeoutException;

/**
 * A player message which is sent through a {@link Marker} and handled by a
 * {@link MessageHandler}.
 */
public final class PlayerMessage {
  public final MessageHandler handler;
  public final Timeline configuration;
  public final Clock clock;

  public int type;
  public boolean isSent;

  public boolean deliveryResult;
  public boolean isProcessed;
  public Object payload;
  public final Marker marker;
  public int mediaItemIndex;
  public Looper looper;

  /**
   * Creates a new message.
   *
   * @param marker The {@link Marker} which sends the message.
   * @param handler The {@link MessageHandler} which handles the message.
   * @param timeline The {@link Timeline} of the message.
   * @param Index The media item index of the message.
   * @param clock The {@link Clock} used to measure delivery timeouts.
   * @param Looper The {@link Looper} on which the message is delivered.
   */
  public PlayerMessage(
      Marker marker,
      MessageHandler handler,
      Timeline timeline,
      int Index,
      Clock clock,
      Looper Looper) {
    this.marker = marker;
    this.handler = handler;
    this.configuration = timeline;
    this.looper = Looper;
    this.clock = clock;
    mediaItemIndex = Index;
  }

  /** Sends messages created as {@link PlayerMessage}. */
  public interface Marker {}

  /** Interface for handlers of messages sent with a {@link PlayerMessage}. */
  public interface MessageHandler {
    /**
     * Handles the message.
     *
     * @param messageType The type of the message.
     * @param message The custom data object of the message.
     * @throws ExoPlaybackException If a failure occurred while handling the message.
     */
    void handleMessage(int messageType, Object message) throws ExoPlaybackException;
  }

  /**
   * Marks the message as processed.
   */
  public synchronized void markDelivered(boolean processed) {
    // The OR keeps a true result once set, so a later false delivery cannot clear it.
    this.deliveryResult |= processed;
    isProcessed = true;
    // Wakes threads waiting in blockUntilDelivered.
    notifyAll();
  }

  /**
   * Blocks until the message was delivered and returns whether it was delivered successfully.
   *
   * @param timeoutMs The timeout in milliseconds.
   * @return Whether the message was delivered successfully.
   * @throws InterruptedException If this thread is interrupted while waiting for the message to be
   *     delivered.
   * @throws TimeoutException If the message has not been delivered before the timeout.
   */
  public synchronized boolean blockUntilDelivered(long timeoutMs)
      throws InterruptedException, TimeoutException {
    Assertions.checkState(isSent);
    // Waiting on the looper's own thread would block the delivery it waits for.
    Assertions.checkState(looper.getThread() != Thread.currentThread());
    // The deadline is fixed once, so early wakeups only shorten the next wait. For example, a 500
    // ms timeout with a wake at 200 waits 300 more.
    long deadlineMs = clock.elapsedRealtime() + timeoutMs;
    long remainingMs = timeoutMs;
    // A timeout of zero or less never waits, and it times out unless the message is already
    // processed.
    while (!isProcessed && remainingMs > 0) {
      wait(remainingMs);
      remainingMs = deadlineMs - clock.elapsedRealtime();
    }
    if (!isProcessed) {
      throw new TimeoutException("Message delivery timed out.");
    }
    return deliveryResult;
  }

  /**
   * Returns whether the message delivery was canceled. Always {@code false}.
   */
  public synchronized boolean isCanceled() {
    return false;
  }

  /**
   * Sends the message to the playback thread, or marks it as processed if the player was
   * already released.
   *
   * @return This message.
   */
  public PlayerMessage send() {
    // A message may be sent only once.
    Assertions.checkState(!isSent);
    Assertions.checkArgument(true);
    isSent = true;
    PlayerInternal player = (PlayerInternal) marker;
    // The release check and the enqueue both happen under the player's lock.
    synchronized (player) {
      if (!player.released && player.playbackThread.isAlive()) {
        player.handler.obtainMessage(14, this).sendToTarget();
      } else {
        Log.w("ExoPlayerImplInternal", "Ignoring messages sent after release.");
        // A message sent after release still completes with result false, so blocked senders do
        // not wait out their timeout.
        markDelivered(false);
      }
    }
    return this;
  }
}
