/*
 * AutoValue value type; AutoValue generates the class implementing these getters.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class UpdateInfo {

  public abstract UpdateStatus getStatus();

  public abstract ClientInfo getClientInfo();

  public abstract List<LogEvent> getItems();

  public abstract String getLabel();

  public abstract long getTimestamp();

  public abstract Integer getVersionCode();

  public abstract long getDuration();
}
