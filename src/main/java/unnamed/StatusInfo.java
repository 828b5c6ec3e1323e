/*
 * AutoValue value type pairing a status code with a delay in milliseconds and a message. builder()
 * presets the delay to 0, so a build without setDelayMillis gets 0.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StatusInfo {
  public enum Status {
    OK,
    BAD_CONFIG,
    AUTH_ERROR
  }

  public abstract Status getStatus();

  public abstract long getDelayMillis();

  public abstract String getMessage();

  public static Builder builder() {
    AutoValue_StatusInfo.Builder builder = new AutoValue_StatusInfo.Builder();
    builder.setDelayMillis(0L);
    return builder;
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setDelayMillis(long delay);

    public abstract StatusInfo build();
  }
}
