/*
 * When run, passes the owner's callback a new TaskCallback built around that same owner.
 */
package unnamed;

public final class CallbackRunnable2 implements Runnable {
	public final ContentsBundle owner;

	public CallbackRunnable2(ContentsBundle owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.callback.execute(new TaskCallback(this.owner));
	}
}
