package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

public final class UpgradeCheckTask implements Runnable {
    public final HomeFragment owner;

    public UpgradeCheckTask(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.binding != null) {
            // An active holiday sale takes precedence over the flash deal.
            if (SaleManager.isHolidaySaleActive()) {
                try {
                    SaleManager saleManager = SaleManager.getInstance();
                    // Reuses the manager's existing timer and creates one only when none exists.
                    // owner.timer holds whichever is used.
                    owner.timer = saleManager.countDownTimer;
                    if (owner.timer == null) {
                        owner.timer = saleManager.createCountDownTimer();
                    }
                    CountDownAdLoader adLoader = owner.timer;
                    if (adLoader != null) {
                        adLoader.load(new HolidayLoadListener(owner));
                    }
                } catch (Exception e) {
                    // Exceptions are printed and dropped, leaving the view without a countdown.
                    e.printStackTrace();
                }
            } else {
                try {
                    FlashDealManager flashDealManager = FlashDealManager.getInstance();
                    // A status of -1 or an expired deal shows the plain upgrade text and starts no
                    // countdown.
                    if (flashDealManager.getStatus() == -1) {
                        ((HomeBinding) owner.binding).upgradeLayout.upgradeText.setText(R.string.upgrade);
                    } else if (flashDealManager.isExpired()) {
                        ((HomeBinding) owner.binding).upgradeLayout.upgradeText.setText(R.string.upgrade);
                    } else {
                        owner.timer = flashDealManager.countDownTimer;
                        if (owner.timer == null) {
                            owner.timer = flashDealManager.createCountDownTimer();
                        }
                        CountDownAdLoader adLoader = owner.timer;
                        if (adLoader != null) {
                            adLoader.load(new FlashLoadListener(owner));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
