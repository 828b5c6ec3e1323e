/*
 * Setup screen where the user picks which apps' messages to protect. If notification listener
 * access is already granted, it goes straight to MessageManagerNotifyCleanActivity. Otherwise
 * LoadRecommendAppsTask fills the list, and the adapter reports selection counts to update the
 * protect button text. protect needs at least one selected app, turns the feature on, and, while
 * access is missing, opens the system listener settings plus a guide screen and polls through
 * RetryHandler. Once access is granted, saveAndOpenMessageManager adds the chosen packages to the
 * locked set in the background, broadcasts "applock_p_msg_config" so NotifyService reloads, and
 * opens the message screen.
 */
package topapp.messageprotected.features.ui;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;

import topapp.messageprotected.PermissionListGuideActivityMS;
import topapp.messageprotected.features.NotifyService;
import topapp.messageprotected.models.AppInfoMesageSecurity;

import unnamed.AppUtils;
import unnamed.BackButtonListener;
import unnamed.BaseActivity;
import unnamed.LoadRecommendAppsTask;
import unnamed.ToastHandlerProxy;
import unnamed.ToastReflection;

public class MessageRecommendAppsActivity extends BaseActivity implements RecommendMessageAppAdapter.OnSelectionCountListener {

    public TextView protectCountView;
    public ListView appListView;
    public RecommendMessageAppAdapter appAdapter;

    /**
     * Created along with the activity, so it runs on that thread; its pending polls are removed in
     * onDestroy.
     */
    public Handler retryHandler = new RetryHandler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifi_recommend_apps;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Window features must be requested before any content is set, so this runs before
            // super.onCreate.
            if (Build.VERSION.SDK_INT < 29) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        // With access already granted, this screen is skipped entirely.
        if (NotifyService.isAppProtected(this)) {
            startActivity(new Intent(this, MessageManagerNotifyCleanActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_notifi_recommend_apps);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.message_security);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackButtonListener(this));
        protectCountView = findViewById(R.id.tv_one_tap);
        appListView = findViewById(R.id.listView);
        // The progress bar shows while the adapter is empty, that is until the load task fills it.
        appListView.setEmptyView(findViewById(R.id.progress_bar));
        appAdapter = new RecommendMessageAppAdapter(this);
        // The header row cannot be selected.
        appListView.addHeaderView(View.inflate(this, R.layout.layout_lsitview_header, null), null, false);
        appListView.setAdapter(appAdapter);
        appListView.setOnItemClickListener(appAdapter);
        appAdapter.selectionListener = this;
        new LoadRecommendAppsTask(this).execute(new Void[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        retryHandler.removeCallbacksAndMessages(null);
    }

    public void protect(View v) {
        // With no app list loaded, or no app chosen, only a toast is shown and nothing is saved.
        if (appAdapter.apps == null || appAdapter.getProtectedCount() == 0) {
            Field tnField = ToastReflection.tnField;
            try {
                Toast toast = Toast.makeText(this, "protect at least one app", Toast.LENGTH_SHORT);
                // Only on API 25, reflected fields replace the toast's internal handler with a
                // ToastHandlerProxy that wraps it; if either field is null, the toast is shown
                // unchanged.
                boolean tn = Build.VERSION.SDK_INT == 25;
                final boolean nMr1 = Build.VERSION.SDK_INT == 25;
                if (tn && nMr1) {
                    try {
                        if (ToastReflection.tnField != null && ToastReflection.handlerField != null) {
                            Object tn2 = ToastReflection.tnField.get(toast);
                            Handler tnHandler = (Handler) ToastReflection.handlerField.get(tn2);
                            ToastReflection.handlerField.set(tn2, new ToastHandlerProxy(tnHandler));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // The feature is switched on before listener access is confirmed.
        AppUtils.setMessageSecurityEnabled(this, true);
        if (!NotifyService.isAppProtected(this)) {
            try {
                // If the settings screen cannot be opened, the error is ignored and the guide is
                // still shown.
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            } catch (Exception e) {
            }
            // The guide starts 100 ms later, in a new task, so it appears on top of the settings
            // screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MessageRecommendAppsActivity.this, PermissionListGuideActivityMS.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }, 100L);
            // Polling for granted access starts 200 ms from now, through RetryHandler.
            retryHandler.sendMessageDelayed(retryHandler.obtainMessage(100), 200L);
        } else {
            saveAndOpenMessageManager();
        }
    }

    public void saveAndOpenMessageManager() {
        new AsyncTask<Object, Void, Object>() {
            @Override
            public Object doInBackground(Object[] params) {
                // params holds the one-element array given to execute, so lists[0] is the
                // adapter's app list.
                List[] lists = (List[]) params;
                // Selected packages are added to the stored locked set, so packages locked earlier
                // stay locked.
                HashSet<String> packages = AppUtils.getLockedAppsSet(MessageRecommendAppsActivity.this);
                List<AppInfoMesageSecurity> apps = lists[0];
                // With no app list, nothing is saved and no broadcast is sent.
                if (null != apps && apps.size() > 0) {
                    for (AppInfoMesageSecurity app : apps) {
                        if (app.isProtected()) {
                            packages.add(app.getPackageName());
                        }
                    }
                    AppUtils.saveLockedApps(MessageRecommendAppsActivity.this, packages);
                    // NotifyService's ConfigReceiver reloads protectedPackages on this action.
                    sendBroadcast(new Intent("applock_p_msg_config"));
                }
                return null;
            }
        }.execute(new List[]{appAdapter.apps});
        // The message screen opens right away, without waiting for the background save to finish.
        startActivity(new Intent(this, MessageManagerNotifyCleanActivity.class));
        finish();
    }

    @Override
    public void onSelectionCountChanged(int count) {
        // The resource string is used as a format pattern, with the selected count as its
        // argument.
        protectCountView.setText(String.format(getResources().getString(R.string.protect), count));
    }

    public class RetryHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message code 100 is the only one handled; it checks for access once.
            if (msg.what == 100) {
                if (NotifyService.isAppProtected(MessageRecommendAppsActivity.this)) {
                    Intent intent = new Intent();
                    // Brings this activity back to the front above the settings screen, then saves
                    // and moves on to the message screen.
                    intent.setClass(MessageRecommendAppsActivity.this, MessageRecommendAppsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                    saveAndOpenMessageManager();
                } else
                    retryHandler.sendMessageDelayed(obtainMessage(100), 160L);
            }
        }
    }
}
