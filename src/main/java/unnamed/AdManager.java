/*
 * Runs a daily flash-sale offer whose state lives entirely in shared preferences: a day counter,
 * the last day of month seen, an enable flag, three trigger flags and the deal's start time.
 * checkDailyReset advances the counter on a new day and clears the flags. From the second counted
 * day on, it may start a deal by stamping the start time and enqueuing a FlashDealWorker.
 * getDealType turns flags and counter into a deal code, and getRemainingTime and the count-down
 * loader measure time left against getDealTimeoutMs. Callers share one instance through
 * getInstance.
 */
package unnamed;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.main.MainApplication;

import com.obleria.billing.model.DailySaleModel;
import com.obleria.billing.worker.FlashDealWorker;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AdManager extends ManagerBase {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    public static volatile AdManager instance;
    /**
     * Built on first use by getCountDownLoader and dropped by reset.
     */
    public CountDownAdLoader countDownAdLoader;
    public final PreferenceStore store;

    public AdManager() {
        super();
        Context appContext = MainApplication.current;
        WeakReference<Context> reference = new WeakReference<Context>(appContext);
        Context context = reference.get();
        // The store is created once with the application context and reused by later managers, so
        // a reset keeps all saved state.
        if(PreferenceStore.instance == null) {
            PreferenceStore.instance = new PreferenceStore(context);
        }

        this.store = PreferenceStore.instance;
    }

    /**
     * Hours from the daily sale model are turned into milliseconds. A missing model, or a timeout
     * of zero or less, falls back to 3 hours; for example a timeout of 5 gives 18,000,000 ms.
     */
    public final long getDealTimeoutMs() {
        DailySaleModel dailySale = SaleManager.getDailySale();
        if(dailySale == null) {
            return 10800000L;
        }

        int timeoutHours = dailySale.getTimeOut();
        if(timeoutHours <= 0) {
            timeoutHours = 3;
        }

        return (1000L * 60L) * 60L * timeoutHours;
    }

    /**
     * Returns -1 while the enable flag is off, 2 if any trigger flag is set, and otherwise a code
     * from the day counter: 3 for days 2 and 3, 5 for day 4 or more, -1 for anything else. Every
     * path past the first check writes the enable flag back as true, even when the result is -1.
     */
    public int getDealType() {
        if(!this.isFlashSaleEnabled()) {
            return -1;
        }

        if(this.store.preferences.getBoolean("flash_sale_payment_failed_enabled", false)) {
            this.setFlashSaleEnabled(true);
            return 2;
        }

        if(this.store.preferences.getBoolean("flash_sale_for_user_back_premium_page", false)) {
            this.setFlashSaleEnabled(true);
            return 2;
        }

        if(this.store.preferences.getBoolean("flash_sale_4share", false)) {
            this.setFlashSaleEnabled(true);
            return 2;
        }

        int dailyCount = this.store.preferences.getInt("daily_count", 0);
        // The counter is clamped and saved at 4, so a stored 7 becomes 4 and later days keep
        // returning 5.
        if(dailyCount >= 4) {
            this.store.preferences.edit().putInt("daily_count", 4).apply();
            dailyCount = 4;
        }

        int result = -1;
        switch(dailyCount) {
            case 2:
            case 3: {
                result = 3;
                break;
            }

            case 4: {
                result = 5;
                break;
            }
            default: {
                result = -1;
                break;
            }
        }

        this.setFlashSaleEnabled(true);
        return result;
    }

    public static AdManager getInstance() {
        if(AdManager.instance == null) {
            synchronized(AdManager.class) {
                if(AdManager.instance == null) {
                    AdManager.instance = new AdManager();
                }
            }
        }

        return AdManager.instance;
    }

    public final long getRemainingTime() {
        long startTime = this.store.preferences.getLong("last_show_time", 0L);
        // Goes negative once the deal has expired. With no start time saved (0) the result is the
        // timeout minus the current epoch time, which is far below zero.
        return startTime + this.getDealTimeoutMs() - System.currentTimeMillis();
    }

    public boolean isCountDownNearlyDone() {
        // Reads through the shared instance rather than this one. Anything within one second of
        // the end, or already past it, counts as done.
        long remaining = AdManager.getInstance().getRemainingTime();
        return remaining <= 1000L;
    }

    // On a new day of the month, advances the day counter and clears the flash sale flags.
    public void checkDailyReset() {
        // Field 5 is Calendar.DAY_OF_MONTH; only the day of month is saved, so the same day in
        // another month is not seen as new.
        int today = Calendar.getInstance().get(5);
        int dayCount = this.store.preferences.getInt("daily_count", 0);
        int savedDayOfMonth = this.store.preferences.getInt("day_of_month", 0);
        if(today == savedDayOfMonth) {
            return;
        }

        int newDayCount;
        if(dayCount == 0) {
            // A counter of 0 always becomes 1, however many days have passed.
            newDayCount = dayCount + 1;
        }
        else if(today > savedDayOfMonth) {
            // For example, saved day 10, today 13 and counter 2 give 5.
            newDayCount = dayCount + today - savedDayOfMonth;
        }
        else {
            // The saved day was in the previous month: count its remaining days, then this month's.
            Calendar lastMonth = Calendar.getInstance();
            lastMonth.add(Calendar.MONTH, -1);
            // For example, saved day 30, today 2, previous month of 31 days and counter 3 give 3 +
            // 31 - 30 + 2 = 6.
            newDayCount = dayCount + lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH) - savedDayOfMonth + today;
        }

        this.store.preferences.edit().putInt("daily_count", newDayCount).apply();
        this.store.preferences.edit().putInt("day_of_month", today).apply();
        this.store.preferences.edit().putBoolean("is_flash_sale_enable", false).apply();
        this.store.preferences.edit().putBoolean("flash_sale_4share", false).apply();
        this.store.preferences.edit().putBoolean("flash_sale_payment_failed_enabled", false).apply();
        this.store.preferences.edit().putBoolean("flash_sale_for_user_back_premium_page", false).apply();
        // Before the second counted day no deal starts, and the start time is cleared to 0.
        if(newDayCount < 2) {
            this.store.preferences.edit().putLong("last_show_time", 0L).apply();
            return;
        }

        // The enable flag was just cleared above, so whether a deal starts here depends mainly on
        // the holiday sale.
        if(!SaleManager.isHolidaySaleActive() && !this.isFlashSaleEnabled()) {
            this.setFlashSaleEnabled(true);
            this.scheduleFlashDealWork();
        }
    }

    public boolean isDealUnavailable() {
        return this.store.preferences.getLong("last_show_time", 0L) != 0L || SaleManager.isHolidaySaleActive() || !this.isFlashSaleEnabled();
    }

    /**
     * The loader is created and started once, with the time remaining at that moment and a 1 s
     * tick. Later calls return it unchanged until reset.
     */
    public CountDownAdLoader getCountDownLoader() {
        long remainingTime = this.getRemainingTime();
        if(this.countDownAdLoader == null) {
            this.countDownAdLoader = new CountDownAdLoader(remainingTime, 1000L);
            this.countDownAdLoader.start();
        }

        return this.countDownAdLoader;
    }

    public boolean isFlashSaleEnabled() {
        return this.store.preferences.getBoolean("is_flash_sale_enable", false);
    }

    public static void reset() {
        // A fresh manager comes from the next getInstance call, while preferences keep their
        // values.
        AdManager.getInstance().countDownAdLoader = null;
        AdManager.instance = null;
    }

    public final void scheduleFlashDealWork() {
        long now = System.currentTimeMillis();
        this.store.preferences.edit().putLong("last_show_time", now).apply();
        // The worker fires 30 minutes before the deal ends; a 3-hour timeout gives a 9,000,000 ms
        // delay.
        long delayMs = this.getDealTimeoutMs() - 1800000L;
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(FlashDealWorker.class).setInitialDelay(delayMs, TimeUnit.MILLISECONDS).build();
        WorkManager.getInstance(MainApplication.current).enqueue(workRequest);
    }

    public void setFlashSaleEnabled(boolean enabled) {
        this.store.preferences.edit().putBoolean("is_flash_sale_enable", enabled).apply();
    }
}
