/*
 * Receiver for one operation's subscription handle, its error or its single success value.
 */
package unnamed;

public interface SuccessListener<T> {
    void onSubscribe(SubscriptionHandle handle);

    void onError(Throwable throwable);

    void onSuccess(T t);
}
