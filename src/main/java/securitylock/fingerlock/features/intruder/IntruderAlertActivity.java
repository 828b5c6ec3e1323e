/*
 * Shows the newest intruder capture as an alert. onCreate queries the intruder photo content URI
 * newest-first, loads the first row's image with Glide, and fills in the app icon, app name and
 * capture time; with no rows it finishes at once. onClick handles the two buttons: close only
 * finishes, while more-info starts another screen and then finishes. With the FromMain extra,
 * more-info opens the intruder list when camera permission is granted and detection is enabled,
 * and the setup screen otherwise. Any other launch sends the user to the password setup screen
 * with OpenIntruder set.
 */
package securitylock.fingerlock.features.intruder;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

import securitylock.fingerlock.SetupPasswordActivity;
import securitylock.fingerlock.pref.Prefs;

import unnamed.AppUtils;
import unnamed.CompatActivity;

public class IntruderAlertActivity extends CompatActivity implements View.OnClickListener {

    public ImageView appIconView;
    public TextView appNameView;
    public ImageView intruderImageView;
    public TextView timeView;

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.iv_close) {
            this.finish();
            this.overridePendingTransition(-1, -1);
        } else if (id == R.id.tv_more_info) {
            Intent intent = null;
            boolean isEnableIntruder = false;
            // A missing intent or a missing FromMain extra both count as false, so such launches
            // take the password-screen branch.
            if (this.getIntent() != null && this.getIntent().getBooleanExtra("FromMain", false)) {
                // Both conditions must hold: the camera permission check must return 0, the
                // granted result, and the detection preference must be on. If either fails, the
                // user is sent to setup instead of the list.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == 0 && Prefs.getInstance(this).isEnabledDetectingIntruder()) {
                    isEnableIntruder = true;
                }
                if (isEnableIntruder) {
                    intent = new Intent(this, IntruderListActivity.class);
                } else {
                    intent = new Intent(this, IntruderSetupActivity.class);
                }
            } else {
                // The OpenIntruder extra on this intent is the only data passed to the password
                // screen.
                intent = new Intent(this, SetupPasswordActivity.class);
                intent.putExtra("OpenIntruder", true);
            }
            this.startActivity(intent);
            this.finish();
            this.overridePendingTransition(-1, -1);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait (orientation 1) is requested on every API level except 26, which keeps the
        // default orientation.
        if (Build.VERSION.SDK_INT != 26) {
            this.setRequestedOrientation(1);
        }
        this.setContentView(R.layout.activity_intruder_alert);
        this.appIconView = (ImageView) this.findViewById(R.id.iv_app_icon);
        this.appNameView = (TextView) this.findViewById(R.id.tv_app_name);
        this.intruderImageView = (ImageView) this.findViewById(R.id.iv_intruder);
        this.timeView = (TextView) this.findViewById(R.id.tv_time);
        this.findViewById(R.id.tv_more_info).setOnClickListener(this);
        this.findViewById(R.id.iv_close).setOnClickListener(this);
        // Sorting by _id descending puts the newest capture first, so moveToFirst lands on it.
        final Cursor query = this.getContentResolver().query(AppUtils.getIntruderPhotoUri(this), new String[] {
                "_id",
                "package_name",
                "path",
                "time"
        }, null, null, "_id DESC");
        query.moveToFirst();
        // An empty result closes the activity before any capture is shown.
        if (query.getCount() > 0) {
            final String packageName = query.getString(query.getColumnIndex("package_name"));
            final String path = query.getString(query.getColumnIndex("path"));
            final String time = query.getString(query.getColumnIndex("time"));
            final RequestManager requestManager = Glide.with(this);
            final File file = new File(path);
            requestManager.asDrawable().load(file).into(this.intruderImageView);
            // If the capture's package can no longer be resolved, the lookup throws and the error
            // is logged. The icon and name keep their layout defaults, while the photo and time
            // are still set.
            try {
                final PackageManager packageManager = this.getPackageManager();
                this.appIconView.setImageDrawable(packageManager.getApplicationIcon(packageName));
                this.appNameView.setText(String.format(this.getResources().getString(R.string.intruder_alert_title), new Object[] {
                        (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
                }));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The time column holds epoch milliseconds as text. The pattern gives month-day with
            // 12-hour time and no AM/PM marker.
            this.timeView.setText(DateFormat.format("MM-dd hh:mm:ss", Long.parseLong(time)));
            query.close();
        } else {
            query.close();
            this.finish();
            this.overridePendingTransition(-1, -1);
        }
    }
}
