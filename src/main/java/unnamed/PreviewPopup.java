package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Top-of-screen overlay that previews a captured message for a few seconds. NotifyService builds
 * the window and its views; a tap hides it and opens the message.
 */
public class PreviewPopup implements View.OnClickListener {
    public static final long SHOW_TIME_MS = 4000L;

    public Context context;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View rootView;
    public ImageView iconView;
    public TextView titleView;
    public TextView contentView;
    public TextView timeView;
    public MessageInfo message;
    public boolean showing;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideTask = this::hide;

    /**
     * Does nothing without the draw-over-apps permission.
     */
    public void show(Context ctx, MessageInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(ctx)) {
            return;
        }
        message = info;
        try {
            PackageManager pm = ctx.getPackageManager();
            iconView.setImageDrawable(pm.getApplicationIcon(info.packageName));
        } catch (Exception e) {
            iconView.setImageDrawable(null);
        }
        titleView.setText(info.title);
        if (contentView != null) {
            contentView.setText(info.content);
        }
        timeView.setText(DateFormat.getTimeFormat(ctx).format(info.postTime));
        try {
            if (!showing) {
                windowManager.addView(rootView, layoutParams);
                showing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, SHOW_TIME_MS);
    }

    public void hide() {
        handler.removeCallbacks(hideTask);
        if (!showing) {
            return;
        }
        try {
            windowManager.removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showing = false;
    }

    @Override
    public void onClick(View v) {
        hide();
        if (message == null) {
            return;
        }
        // Same as tapping the message in the manager: its own intent, else the app's launcher.
        try {
            message.pendingIntent.send();
        } catch (Exception e) {
            try {
                android.content.Intent launch = context.getPackageManager().getLaunchIntentForPackage(message.packageName);
                if (launch != null) {
                    launch.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launch);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
