package unnamed;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * Countdown to the end of a sale. Every tick passes the time left to each listener, and the end
 * passes 0, which listeners take as "the sale is over".
 */
public class CountDownAdLoader extends CountDownTimer {

    public interface Listener {
        void onTick(long remaining);
    }

    public final List<Listener> listeners = new ArrayList<>();

    public CountDownAdLoader(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Adds a listener; it hears from the next tick on.
     */
    public void load(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A copy, so a listener may remove itself while being told.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onTick(0L);
        }
    }
}
