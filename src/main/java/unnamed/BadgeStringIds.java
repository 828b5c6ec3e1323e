/*
 * Holds the integer resource id for the badge content-description string.
 */
package unnamed;

public final class BadgeStringIds {
	public static final int mtrl_badge_content_description;

	static {
		mtrl_badge_content_description = 2131755012;
	}
}
