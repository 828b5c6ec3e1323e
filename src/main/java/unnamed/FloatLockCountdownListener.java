/*
 * Countdown callback for a FloatLockWindow. While time remains, it writes the remaining time into
 * the sale panel's countdown text; at zero or below, it hides the keyguard panel.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.Objects;

import securitylock.fingerlock.core.FloatLockWindow;

public final class FloatLockCountdownListener implements CountDownAdLoader.Listener {
   public final FloatLockWindow window;

   @Override
   public final void onTick(long remaining) {
      FloatLockWindow lockWindow = this.window;
      Objects.requireNonNull(lockWindow);
      try {
         if (remaining > 0L) {
            // formatTimeParts splits the time into three strings that fill the count_down_time
            // format in order.
            String[] parts = AppUtils.formatTimeParts(remaining);
            lockWindow.binding.saleContainer.countDownText.setText(lockWindow.context.getString(R.string.count_down_time, parts[0], parts[1], parts[2]));
         } else {
            lockWindow.hideKeyguardPanel();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public FloatLockCountdownListener(FloatLockWindow window) {
      this.window = window;
   }
}
