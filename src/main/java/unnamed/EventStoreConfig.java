/*
 * Immutable value object carrying five event-store limits and exposing them through the
 * BaseEventStoreConfig getters. Equality compares against any BaseEventStoreConfig through its
 * getters, so two configs with equal values match whatever their concrete type. hashCode folds the
 * two long fields into ints and mixes all five fields with the multiplier 1000003, and toString
 * lists them in field order.
 */
package unnamed;

/**
 * Holds the configuration params for the EventStore.
 */
public final class EventStoreConfig extends BaseEventStoreConfig {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    @Override
    public int getLoadBatchSize() {
        return loadBatchSize;
    }

    @Override
    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    @Override
    public int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Because any BaseEventStoreConfig subtype can compare equal here, such a subtype has to
        // hash its values the same way to keep equals and hashCode consistent.
        if (o instanceof BaseEventStoreConfig) {
            BaseEventStoreConfig other = (BaseEventStoreConfig) o;
            return maxStorageSizeInBytes == other.getMaxStorageSizeInBytes()
                    && loadBatchSize == other.getLoadBatchSize()
                    && criticalSectionEnterTimeoutMs == other.getCriticalSectionEnterTimeoutMs()
                    && eventCleanUpAge == other.getEventCleanUpAge()
                    && maxBlobByteSizePerRow == other.getMaxBlobByteSizePerRow();
        }
        return false;
    }

    @Override
    public int hashCode() {
        long storageSize = maxStorageSizeInBytes;
        // The long size is folded to an int by XORing its high and low halves, then XORed with
        // 0xf4243; each int field is XORed in after multiplying by 1000003. Example: a size of 0
        // folds to 0, so the first term is 0xf4243 times 1000003 before loadBatchSize is mixed in.
        int hash = ((((int) (storageSize ^ storageSize >>> 32) ^ 0xf4243) * 1000003 ^ loadBatchSize) * 1000003
                ^ criticalSectionEnterTimeoutMs) * 1000003;
        long cleanUpAge = eventCleanUpAge;
        // eventCleanUpAge is folded the same way and mixed before the last multiply, while
        // maxBlobByteSizePerRow is XORed in last without a multiply.
        return maxBlobByteSizePerRow ^ (hash ^ (int) (cleanUpAge >>> 32 ^ cleanUpAge)) * 1000003;
    }

    @Override
    public String toString() {
        // The last field and the closing brace go to StringHelper.finish instead of being appended
        // here.
        return StringHelper.finish(StringHelper.newBuilder("EventStoreConfig{maxStorageSizeInBytes=")
                .append(maxStorageSizeInBytes).append(", loadBatchSize=").append(loadBatchSize)
                .append(", criticalSectionEnterTimeoutMs=").append(criticalSectionEnterTimeoutMs)
                .append(", eventCleanUpAge=").append(eventCleanUpAge)
                .append(", maxBlobByteSizePerRow="), maxBlobByteSizePerRow, "}");
    }
}
