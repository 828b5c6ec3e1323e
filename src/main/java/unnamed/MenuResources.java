/*
 * Holds the integer resource id for the message security menu.
 */
package unnamed;

public final class MenuResources {
	public static final int menu_message_security;

	static {
		menu_message_security = 2131623944;
	}
}
