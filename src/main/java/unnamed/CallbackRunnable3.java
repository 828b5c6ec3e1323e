/*
 * Defers one callback invocation to whatever runs this Runnable; the AnimatorHost constructor
 * argument is not stored.
 */
package unnamed;

public class CallbackRunnable3 implements Runnable {
    public final AnimatorHost.Callback callback;


    @Override
    public void run() {
        callback.invoke();
    }

    public CallbackRunnable3(AnimatorHost animatorHost, AnimatorHost.Callback callback) {
        this.callback = callback;
    }
}
