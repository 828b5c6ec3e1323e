/*
 * A single constant string exposed as a tag for logging.
 */
package unnamed;

public class LogTag {
    public static final String TAG = "zy0";

}
