package unnamed;

import java.util.List;

/**
 * One batch: a start time plus the items it contained.
 */
public final class BatchRecord {

  public final long startTime;

  /** The items that were part of this batch. */
  public final List<Item> items;

  public static final class Item {
    public final String name;

    public final long startOffset;

    public final long length;

    /**
     * The label argument is not stored. Offsets and lengths are kept as given, with no range
     * checks.
     */
    public Item(String name, String label, long startOffset, long length) {
      this.name = name;
      this.startOffset = startOffset;
      this.length = length;
    }
  }

  public BatchRecord(long startTime, List<Item> items) {
    this.startTime = startTime;
    this.items = items;
  }
}
