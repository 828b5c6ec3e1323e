/*
 * Immutable StartupTime that holds three clock readings fixed at construction. It compares by
 * value against any StartupTime implementation and provides a matching hash and a readable string.
 */
package unnamed;

public final class FixedStartupTime extends StartupTime {
    public final long elapsedRealtime;
    public final long epochMillis;
    public final long uptimeMillis;

    /**
     * The argument order is epoch, elapsed, uptime, which differs from the field declaration
     * order, so callers must pass the values in this order.
     */
    public FixedStartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public final long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public final long getEpochMillis() {
        return this.epochMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Fields are compared through the getters, so another StartupTime subclass with equal
        // readings also counts as equal.
        if (obj instanceof StartupTime) {
            StartupTime startupTime = (StartupTime) obj;
            if (this.epochMillis == startupTime.getEpochMillis() && this.elapsedRealtime == startupTime.getElapsedRealtime() && this.uptimeMillis == startupTime.getUptimeMillis()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.epochMillis;
        // Each long is folded to an int by XOR-ing its high and low 32-bit halves; for example,
        // epochMillis 1 folds to 1.
        int hash = (int) (value ^ (value >>> 32));
        long elapsed = this.elapsedRealtime;
        value = this.uptimeMillis;
        // The folded values are combined in order with the multiplier 1000003; for an epoch fold
        // of 1, the first step is (1 ^ 1000003) = 1000002, which is then multiplied by 1000003.
        return ((((hash ^ 1000003) * 1000003) ^ ((int) (elapsed ^ (elapsed >>> 32)))) * 1000003) ^ ((int) (value ^ (value >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("StartupTime{epochMillis=");
        stringBuilder.append(this.epochMillis);
        stringBuilder.append(", elapsedRealtime=");
        stringBuilder.append(this.elapsedRealtime);
        stringBuilder.append(", uptimeMillis=");
        stringBuilder.append(this.uptimeMillis);
        stringBuilder.append("}");
        // For readings 1, 2 and 3 this gives "StartupTime{epochMillis=1, elapsedRealtime=2,
        // uptimeMillis=3}".
        return stringBuilder.toString();
    }
}
