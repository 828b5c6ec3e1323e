/*
 * Asks whether to lock a package passed in the "intent_extra_package" extra, showing its icon and
 * label with a notice. Tapping no closes the screen; tapping OK adds the package to the locked
 * set, broadcasts the whole set, saves it through PrefsUtils and closes.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;

import topapp.applockfinger.pref.PrefsUtils;

import unnamed.CompatActivity;

public class PackageAddedActivity extends CompatActivity implements View.OnClickListener{
    public ImageView iconView;
    public TextView noticeView;
    public String packageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait request is skipped on API 26 only.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_package_added);

        iconView = (ImageView) findViewById(R.id.iv_app_icon);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        View cancelView = findViewById(R.id.tv_no);
        cancelView.setOnClickListener(this);
        cancelView.setSelected(true);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        Intent data = getIntent();
        if (data != null) {
            packageName = data.getStringExtra("intent_extra_package");
            // A missing or empty package name ends the activity before any lookup.
            if (TextUtils.isEmpty(packageName)) {
                finish();
                return;
            }
        }
        PackageManager packageManager = getPackageManager();
        // Any lookup failure, such as a package that cannot be found, is caught and logged,
        // leaving the icon and notice unset.
        try {
            Drawable icon = packageManager.getApplicationIcon(packageName);
            iconView.setImageDrawable(icon);
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            // The label is cast to String, so a label that is another CharSequence type throws
            // here and falls into the catch.
            String appName = (String) packageManager.getApplicationLabel(info);

            String notice = appName + " " + getResources().getString(R.string.app_added_notice);
            noticeView.setText(notice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_no) {
            finish();
        } else if (v.getId() == R.id.btn_ok) {
            HashSet<String> packages = PrefsUtils.getInstance(this).lockedApps();
            // Adding a package already in the set changes nothing, since it is a HashSet.
            packages.add(packageName);
            // The updated set is broadcast before it is saved to preferences.
            Intent intent = new Intent("topapp_applockfinger_action_sync_locked_apps");
            intent.putExtra("topapp_applockfinger_action_sync_locked_apps_key", packages);
            sendBroadcast(intent);
            PrefsUtils.getInstance(this).setLockedApps(packages);
            finish();
        }
    }
}
