/*
 * Static default for f's d method; it ignores the instance and returns false.
 */
package unnamed;

import com.applovin.exoplayer2.d.f;

public final class ExoPlayerDefaults2 {
	public static boolean $default$d(f _this) {
		return false;
	}
}
