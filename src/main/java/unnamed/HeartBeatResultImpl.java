/*
 * Value class holding a user agent and a list of date strings. The constructor checks both for
 * null, and equals, hashCode and toString are built from both fields.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class HeartBeatResultImpl extends HeartBeatResult {

  public final String userAgent;
  public final List<String> usedDates;

  public HeartBeatResultImpl(String userAgent, List<String> usedDates) {
    // Nulls are rejected up front so that equals and hashCode can dereference both fields without
    // checks.
    if (userAgent == null) {
      throw new NullPointerException("Null userAgent");
    }
    this.userAgent = userAgent;
    if (usedDates == null) {
      throw new NullPointerException("Null usedDates");
    }
    this.usedDates = usedDates;
  }

  @Override
  public List<String> usedDates() {
    return usedDates;
  }

  @Override
  public String userAgent() {
    return userAgent;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any HeartBeatResult is accepted and compared through its accessors, so an instance of
    // another implementation with the same values counts as equal.
    if (o instanceof HeartBeatResult) {
      HeartBeatResult that = (HeartBeatResult) o;
      return (this.userAgent.equals(that.userAgent()))
           && (this.usedDates.equals(that.usedDates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Starting from 1, each field is mixed in by multiplying by the prime 1000003 and then xoring
    // in that field's hash.
    h *= 1000003;
    h ^= this.userAgent.hashCode();
    h *= 1000003;
    h ^= this.usedDates.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return StringHelpers.newBuilder("HeartBeatResult{userAgent=").append(userAgent)
        .append(", usedDates=").append(usedDates).append("}")
        .toString();
  }

}
