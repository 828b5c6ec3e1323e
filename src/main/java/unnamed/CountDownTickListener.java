package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.Objects;

import securitylock.fingerlock.core.FloatLockWindow;

public final class CountDownTickListener implements CountDownAdLoader.Listener {
  
  public final FloatLockWindow window;
  
  @Override
  public final void onTick(long remaining) {
    FloatLockWindow floatLockWindow = this.window;
    Objects.requireNonNull(floatLockWindow);
    try {
      // A positive remaining time shows its first three formatted parts. Zero or less hides the
      // sale banner and ends the sale. Exceptions are printed and not rethrown.
      if (remaining > 0L) {
        String[] timeParts = AppUtils.formatTimeParts(remaining);
        (floatLockWindow.binding.saleContainer.countDownText).setText(floatLockWindow.context.getString(R.string.count_down_time, new Object[] { timeParts[0], timeParts[1], timeParts[2] }));
      } else {
        floatLockWindow.hideKeyguardPanel();
        SaleManager.saleActive = false;
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  public CountDownTickListener(FloatLockWindow window) {
    this.window = window;
  }
}
