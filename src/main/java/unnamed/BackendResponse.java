/*
 * Immutable backend result that pairs a ResponseCode with a wait in milliseconds before the next
 * request; fatalError builds one with a wait of -1.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BackendResponse {

  public abstract ResponseCode getStatus();

  public abstract long getNextRequestWaitMillis();

  public static BackendResponse fatalError() {
    return new AutoValue_BackendResponse(ResponseCode.FATAL_ERROR, -1);
  }

  public enum ResponseCode {

    OK,

    TRANSIENT_ERROR,

    FATAL_ERROR,

    INVALID_PAYLOAD,
  }
}
