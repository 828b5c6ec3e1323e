/*
 * Three states for a coroutine result: suspended, not yet decided, or resumed.
 */
package unnamed;

public enum CoroutineState {
  COROUTINE_SUSPENDED,
  UNDECIDED,
  RESUMED;

  CoroutineState() {}
}
