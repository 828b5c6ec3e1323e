/*
 * Integer ids for three placements: intruder detection 1, fake lock 2, item theme 3.
 */
package topapp.applockfinger.callback;

public interface PlacementId {
    public static final int FAKE_LOCK = 2;
    public static final int INTRUDER_DETECTION = 1;
    public static final int ITEM_THEME = 3;
}
