/*
 * Lets a SubscriptionHandler subscribe to values of type T.
 */
package unnamed;

public interface Subscribable<T> {
    void subscribe(SubscriptionHandler<T> subject);
}
