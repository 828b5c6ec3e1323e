/*
 * AutoValue generates the concrete immutable class holding a name, key, StatusInfo, display name
 * and an OK or BAD_CONFIG status.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ConfigResult {

  public enum Status {
    OK,
    BAD_CONFIG,
  }

  public abstract String getName();

  public abstract String getKey();

  public abstract StatusInfo getStatusInfo();

  public abstract String getDisplayName();

  public abstract Status getStatus();
}
