/*
 * Immutable value pairing a Clock with a map from Priority to Scheduler.Config, with equality and
 * hashing based on those two fields.
 */
package unnamed;

import java.util.Map;

public final class SchedulerConfigValue
extends Scheduler {
    public final Clock clock;
    public final Map<Priority, Scheduler.Config> values;

    @Override
    public Clock getClock() {
        return this.clock;
    }

    @Override
    public Map<Priority, Scheduler.Config> getValues() {
        return this.values;
    }

    /**
     * Both arguments are required: a null clock or map throws NullPointerException naming the
     * missing one, and the clock is checked first.
     */
    public SchedulerConfigValue(Clock clock, Map<Priority, Scheduler.Config> map) {
        if (clock != null) {
            this.clock = clock;
            if (map != null) {
                this.values = map;
                return;
            }
            throw new NullPointerException("Null values");
        }
        throw new NullPointerException("Null clock");
    }

    /**
     * Compares with any Scheduler through its getters, so this can equal a different
     * implementation that holds an equal clock and equal values.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Scheduler)) {
            return false;
        }
        Scheduler scheduler = (Scheduler) object;
        if (!(this.clock.equals(scheduler.getClock()) && this.values.equals(scheduler.getValues()))) {
            return false;
        }
        return true;
    }

    /**
     * Multiplication binds before XOR, so this is ((clock hash ^ 1000003) · 1000003) ^ values
     * hash, built from the same two fields equals compares.
     */
    @Override
    public int hashCode() {
        return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
    }

    @Override
    public String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
