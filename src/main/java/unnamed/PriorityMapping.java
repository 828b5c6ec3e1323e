package unnamed;

import android.util.SparseArray;

import java.util.HashMap;

/** Performs two-way mappings between the int values and an enum. */
public final class PriorityMapping {

  public static HashMap<Priority, Integer> priorityToValue = new HashMap<>();
  public static SparseArray<Priority> valueToPriority = new SparseArray<>();

  static {
    priorityToValue.put(Priority.DEFAULT, 0);
    priorityToValue.put(Priority.VERY_LOW, 1);
    priorityToValue.put(Priority.HIGHEST, 2);

    // The reverse table is built from the forward one, so every Priority put above can also be
    // decoded. If two priorities shared a value, whichever key iterated last would win.
    for (Priority priority : priorityToValue.keySet()) {
      Integer value = priorityToValue.get(priority);
      valueToPriority.append(value, priority);
    }
  }

  /** Returns the int value specified by the mapping. */
  public static int toValue(Priority priority) {
    Integer value = priorityToValue.get(priority);
    // A Priority missing from the static block is a setup error, not bad caller input.
    if (value == null) {
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + priority);
    }
    return value;
  }

  /** Returns the enum value specified by the mapping. */
  public static Priority fromValue(int value) {
    Priority priority = valueToPriority.get(value);
    // Any unmapped int, such as 3, is rejected.
    if (priority == null) {
      throw new IllegalArgumentException("Unknown Priority for value " + value);
    }
    return priority;
  }
}
