/*
 * Holds int identifier constants for the preference strings named by each field. There is no
 * behavior, and use sites copy each value at compile time.
 */
package unnamed;

public final class PreferenceStringIds {
    public static final int copy = 2131886323;
    
    public static final int expand_button_title = 2131886448;
    
    public static final int not_set = 2131886665;
    
    public static final int preference_copied = 2131886750;
    
    public static final int summary_collapsed_preference_list = 2131886911;
    
    public static final int v7_preference_off = 2131887123;
    
    public static final int v7_preference_on = 2131887124;
}
