package unnamed;

/**
 * Posted on the event bus when a purchase is restored or made, so open screens drop their ads and
 * sale banners.
 */
public class PremiumActiveEvent {
    public final boolean active;

    public PremiumActiveEvent(boolean active) {
        this.active = active;
    }
}
