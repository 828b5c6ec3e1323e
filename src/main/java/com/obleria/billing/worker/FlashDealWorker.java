package com.obleria.billing.worker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obleria.billing.model.DailySaleModel;
import com.pinpatternlock.applock.fingerprintunlock.R;

import securitylock.fingerlock.AppLockManager;
import unnamed.AdManager;
import unnamed.PremiumManager;
import unnamed.SaleManager;

/**
 * Runs half an hour before the flash deal ends (AdManager.scheduleFlashDealWork) and reminds the
 * user with a notification, unless the deal is off or the user is premium by then.
 */
public class FlashDealWorker extends Worker {

    public static final String CHANNEL_ID = "flash_deal";

    public FlashDealWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        if (PremiumManager.instance.isPremium() || !AdManager.getInstance().isFlashSaleEnabled()) {
            return Result.success();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.flash_deal_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, AppLockManager.getInstance(context).getSplashActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        DailySaleModel sale = SaleManager.getDailySale();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify_flash_deal)
                .setContentTitle(sale != null ? sale.getSaleTitle() : context.getString(R.string.default_flash_deal_title))
                .setContentText(context.getString(R.string.flash_deal_ends_soon))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(CHANNEL_ID.hashCode(), builder.build());
        return Result.success();
    }
}
