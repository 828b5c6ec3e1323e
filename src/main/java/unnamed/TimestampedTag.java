/*
 * Immutable record of a tag string, a flag and a long timestamp, all set once in the constructor.
 */
package unnamed;

public final class TimestampedTag {
    public final String tag;
    public final boolean enabled;
    public final long timestampMillis;

    public TimestampedTag(String str, boolean z, long j) {
        this.tag = str;
        this.enabled = z;
        this.timestampMillis = j;
    }
}
