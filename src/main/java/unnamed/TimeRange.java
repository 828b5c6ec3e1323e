/*
 * Mutable, serializable pair of start and end values; the constructor takes start first.
 */
package unnamed;

import java.io.Serializable;

public class TimeRange implements Serializable {

	public long end;
	public long start;

	public TimeRange(long start, long end) {
		this.start = start;
		this.end = end;
	}
}
