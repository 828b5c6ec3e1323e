/*
 * Reports drop counts to the uploader's logger: each map entry's integer value is logged as a
 * count against its string key with the invalid-payload reason, and null is returned.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class MapEntryTask implements Observer.Task {
    public final UploadRunner uploader;
    public final Map droppedCounts;

    public MapEntryTask(UploadRunner uploadRunner, Map map) {
        this.uploader = uploadRunner;
        this.droppedCounts = map;
    }

    @Override
    public final Object execute() {
        UploadRunner uploadRunner = this.uploader;
        Map map = this.droppedCounts;
        // Keys must be Strings and values Integers; otherwise a ClassCastException stops the loop
        // after earlier entries were logged.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            uploadRunner.logger.logEvent(((Integer) entry.getValue()).intValue(), DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }
}
