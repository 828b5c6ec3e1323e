/*
 * Integer resource identifiers for the browser actions context menu's width and padding.
 */
package unnamed;

public final class BrowserActionsDimens {
    public static final int browser_actions_context_menu_max_width = 2131165314;
    public static final int browser_actions_context_menu_min_padding = 2131165315;
}
