/*
 * Runnable that quits the looper of whichever thread runs it, discarding messages still pending.
 */
package unnamed;

import android.os.Looper;

public final class QuitLooperTask implements Runnable {

	@Override
	public void run() {
		Looper.myLooper()
				.quit();
	}
}
