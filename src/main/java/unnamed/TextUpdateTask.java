/*
 * Runnable that sets the owner's timeText to AppUtils.formatDuration of the stored int. Because it
 * changes a view, Android requires it to run on the UI thread.
 */
package unnamed;

public final class TextUpdateTask implements Runnable {
	public final TimerScreen owner;
	public final int value;

	public TextUpdateTask(TimerScreen owner, int value) {
		this.owner = owner;
		this.value = value;
	}

	@Override
	public final void run() {
		TimerScreen owner = this.owner;
		int value = this.value;
		owner.binding.timeText.setText(AppUtils.formatDuration(value));
	}
}
