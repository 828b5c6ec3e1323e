/*
 * AutoValue generates the concrete class holding a payload, event code, times, extras, timestamp
 * and tag; the nested builder declares no setters.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LogEvent {
    public abstract byte[] getPayload();

    public abstract Integer getEventCode();

    public abstract long getEventTimeMs();

    public abstract long getUptimeMs();

    public abstract EventExtras getExtras();

    public abstract long getTimestamp();

    public abstract String getTag();

    @AutoValue.Builder
    public abstract static class Builder {
    }
}
