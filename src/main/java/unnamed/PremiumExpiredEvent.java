package unnamed;

/**
 * Posted on the EventBus when the user leaves the premium screen for the flash sale offer.
 */
public final class PremiumExpiredEvent {
}
