package unnamed;

/**
 * One star of the rating sheet: its drawable (filled or not), the hint that names its rating, and
 * whether it is the star chosen.
 */
public class RateItem {
    public int drawable;
    public int hint;
    public boolean selected;

    public RateItem(int drawable, int hint, boolean selected) {
        this.drawable = drawable;
        this.hint = hint;
        this.selected = selected;
    }
}
