/*
 * Runnable that, when run, calls onPrepared on the jzvd of the stored JZMediaSystem.
 */
package unnamed;

import cn.jzvd.JZMediaSystem;

public final class OnPreparedTask implements Runnable {
  public final JZMediaSystem mediaSystem;

  public OnPreparedTask(JZMediaSystem mediaSystem) {
    this.mediaSystem = mediaSystem;
  }

  @Override
  public final void run() {
    this.mediaSystem.jzvd.onPrepared();
  }
}
