/*
 * AutoValue record of a push registration's fid, status, ids, token and token timing, with a
 * builder that can change the status and helpers that classify the status.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PushRegistration {

  public static final int ZERO = 0;

  static {
    // Collects the names of required properties whose value is null and throws
    // IllegalStateException listing them when any are found.
    Long defaultValue = 0L;
    String missing;
    if (defaultValue == null) {
      missing = " expiresInSecs";
    } else {
      missing = "";
    }
    if (defaultValue == null) {
      missing = StringHelper.concat(missing, " tokenCreationEpochInSecs");
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException(StringHelper.concat("Missing required properties:", missing));
    }
    defaultValue.longValue();
    defaultValue.longValue();
  }

  public abstract String getFid();

  public abstract PushStatus.State getStatus();

  public abstract String getRegistrationId();

  public abstract String getToken();

  public abstract long getExpiresInSecs();

  public abstract long getTokenCreationEpochInSecs();

  public abstract String getSenderId();

  /** Builder for {@link PushRegistration}. */
  @AutoValue.Builder
  public abstract static class Builder {
    public abstract PushRegistration build();

    public abstract Builder setStatus(PushStatus.State value);
  }

  public abstract Builder toBuilder();

  public boolean needsRegistration() {
    // Reads the status field of AutoValue_PushRegistration directly, so calling this on any other
    // subclass throws ClassCastException; true only for NOT_GENERATED or ATTEMPT_MIGRATION.
    PushStatus.State state = ((AutoValue_PushRegistration) this).status;
    return state == PushStatus.State.NOT_GENERATED
        || state == PushStatus.State.ATTEMPT_MIGRATION;
  }

  public boolean isRegistrationError() {
    return getStatus() == PushStatus.State.REGISTER_ERROR;
  }

  public boolean isRegistered() {
    return getStatus() == PushStatus.State.REGISTERED;
  }
}
