/*
 * Decides from JSON stored in AppPreferences whether a holiday sale is running and which daily
 * sale to show, and drives one countdown toward the running sale's end. isHolidaySaleActive fills
 * the static currentSale and saleActive, which getCountDownTimer and startCountDown then read.
 * Once a sale is found, the flag short-circuits later checks until reset clears it. Daily sales
 * fall back to a default that saveDefaultDailySale must have stored.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.text.TextUtils;

import app.main.MainApplication;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obleria.billing.model.DailySaleModel;
import com.obleria.billing.model.HolidaySaleModel;

import java.util.ArrayList;
import java.util.List;

public final class SaleManager extends ManagerBase {

    public static SaleManager instance;

    public static HolidaySaleModel currentSale;
    public static boolean saleActive = false;
    public CountDownAdLoader countDownAdLoader;

    public static SaleManager getInstance() {
        if (instance == null) {
            instance = new SaleManager();
        }
        return instance;
    }

    public static HolidaySaleModel getCurrentSale() {
        if (currentSale == null) {
            currentSale = new HolidaySaleModel();
        }
        return currentSale;
    }

    public static boolean isHolidaySaleActive() {
        // A cached true skips the time check, so a sale stays active past its end until reset.
        if (saleActive) return true;
        List<HolidaySaleModel> holidaySales = loadHolidaySales();
        long currentTime = System.currentTimeMillis();
        // Cleared before scanning so a stale sale never survives a check that finds none.
        currentSale = null;
        saleActive = false;
        for (HolidaySaleModel sale : holidaySales) {
            // Sales with a 0 percent are skipped. The first remaining sale whose window holds now
            // wins, and both ends are inclusive: with start 1000, end 2000 and now 2000, the sale
            // is active.
            if (sale.getSalePercent() == 0) continue;
            if (currentTime >= sale.getStartTime() && currentTime <= sale.getEndTime()) {
                currentSale = sale;
                saleActive = true;
                return true;
            }
        }
        return saleActive;
    }

    public CountDownAdLoader getCountDownTimer() {
        try {
            isHolidaySaleActive();
            // getCurrentSale never returns null; with no running sale it supplies a new empty
            // model, and startCountDown then starts nothing because isHolidaySaleActive is false.
            HolidaySaleModel sale = getCurrentSale();
            if (sale != null) {
                long endTime = sale.getEndTime();
                startCountDown(endTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countDownAdLoader;
    }

    public void startCountDown(long endTHoliday) {
        long millisInFuture = endTHoliday - System.currentTimeMillis();
        // Starts at most one CountDownAdLoader per instance, built from the remaining milliseconds
        // and 1000 ms. An end time already passed starts none, and getCountDownTimer returns null
        // until one is started.
        if (isHolidaySaleActive() && millisInFuture > 0 && countDownAdLoader == null) {
            countDownAdLoader = new CountDownAdLoader(millisInFuture, 1000L);
            countDownAdLoader.start();
        }
    }

    public static List<HolidaySaleModel> loadHolidaySales() {
        String sales = AppPreferences.instance.store.getString("sale_season", "");
        // Missing, empty or unparsable JSON all yield an empty list.
        if (TextUtils.isEmpty(sales)) return new ArrayList<>();
        try {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<HolidaySaleModel>>() {
            }.getType();
            return gson.fromJson(sales, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static DailySaleModel getDailySale() {
        String sale = AppPreferences.instance.store.getString("sale_daily", "");
        if (TextUtils.isEmpty(sale)) return getDefaultDailySale();
        try {
            java.lang.reflect.Type type = new TypeToken<DailySaleModel>() {
            }.getType();
            DailySaleModel model = new Gson().fromJson(sale, type);
            // A model with an empty title, description or call-to-action is replaced by the
            // default; exceptions from parsing or from these getters also fall back to it.
            if (model.getSaleTitle().isEmpty() || model.getSaleDesc().isEmpty() || model.getSaleCta().isEmpty()) {
                return getDefaultDailySale();
            }
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return getDefaultDailySale();
        }
    }

    public static void saveDefaultDailySale() {
        Context context = MainApplication.current;
        DailySaleModel model = new DailySaleModel();
        model.setSaleTitle(context.getString(R.string.default_flash_deal_title));
        model.setSaleDesc(context.getString(R.string.default_flash_deal_des));
        model.setSaleCta(context.getString(R.string.default_flash_deal_cta));
        // Stores the drawable resource id as a decimal string, not a URL.
        model.setBannerUrl(String.valueOf(R.drawable.banner_sale_retention));
        model.setTimeOut(3);
        Gson gson = new Gson();
        String defaultRetentionSale = gson.toJson(model);
        AppPreferences.instance.store.putString("default_sale_daily", defaultRetentionSale);
    }

    public static DailySaleModel getDefaultDailySale() {
        String defaultRetentionSale = AppPreferences.instance.store
                .getString("default_sale_daily", "");
        try {
            java.lang.reflect.Type type = new TypeToken<DailySaleModel>() {
            }.getType();
            // If saveDefaultDailySale never ran, the stored value is empty and Gson parses it to
            // null, so this can return null; the new empty model is returned only when parsing
            // throws.
            return new Gson().fromJson(defaultRetentionSale, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DailySaleModel();
    }

    public static void reset() {
        // getInstance here creates an instance if none exists, only to clear its timer reference.
        // Afterwards the next getInstance and isHolidaySaleActive start fresh, and currentSale is
        // left for the next check to replace.
        getInstance().countDownAdLoader = null;
        instance = null;
        saleActive = false;
    }
}
