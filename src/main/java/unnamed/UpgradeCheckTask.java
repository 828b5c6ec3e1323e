/*
 * Runs against a HomeFragment and does nothing once its binding is null. During a holiday sale it
 * takes SaleManager's countDownAdLoader, or getCountDownTimer() when that is null, stores it in
 * owner.timer, and loads it with a CountDownListener for the owner. Otherwise it does the same
 * with AdManager's loader. Exceptions on either path are printed and swallowed.
 */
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
            if (SaleManager.isHolidaySaleActive()) {
                try {
                    SaleManager saleManager = SaleManager.getInstance();
                    owner.timer = saleManager.countDownAdLoader;
                    if (owner.timer == null) {
                        owner.timer = saleManager.getCountDownTimer();
                    }
                    CountDownAdLoader adLoader = owner.timer;
                    if (adLoader != null) {
                        adLoader.load(new CountDownListener(owner));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    AdManager flashDealManager = AdManager.getInstance();
                    // A deal type of -1 and a nearly finished countdown both just set the upgrade
                    // text, leaving owner.timer untouched.
                    if (flashDealManager.getDealType() == -1) {
                        ((FragmentHomeBinding) owner.binding).saleCountDownBinding.tvCountDown.setText(R.string.upgrade);
                    } else if (flashDealManager.isCountDownNearlyDone()) {
                        ((FragmentHomeBinding) owner.binding).saleCountDownBinding.tvCountDown.setText(R.string.upgrade);
                    } else {
                        owner.timer = flashDealManager.countDownAdLoader;
                        if (owner.timer == null) {
                            owner.timer = flashDealManager.getCountDownLoader();
                        }
                        CountDownAdLoader adLoader = owner.timer;
                        if (adLoader != null) {
                            adLoader.load(new CountDownListener(owner));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
