/*
 * Holds an untyped list of items together with a durationUs value.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingItems {
    public final ArrayList items = new ArrayList<>();
    public long durationUs;

}
