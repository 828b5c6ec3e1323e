/*
 * Receives elapsed time, gap since the last event, index, and a new-media flag.
 */
package unnamed;

public interface TimedEventListener
{

  void onEvent(long timeElapsedMs, long timeSinceLastEventMs, long eventIndex,
               boolean isTransitionToNewMedia);

}
