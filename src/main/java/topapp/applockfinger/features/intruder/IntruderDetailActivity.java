/*
 * Shows one intruder capture with zoom. initView reads the packageName, time and path extras and
 * loads the file into a PhotoView through ImageLoader. It also fills in the app icon, the app name
 * and the capture time. onCreate sets the content view before calling initView, because initView
 * looks up views in that layout. Without an intent, none of these views are filled.
 */
package topapp.applockfinger.features.intruder;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.ImageRequestManager;

public class IntruderDetailActivity extends BaseActivity {

    /**
     * Closes the screen with a fade transition.
     */
    public void back(View view) {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            String packageName = intent.getStringExtra("packageName");
            String time = intent.getStringExtra("time");
            String path = intent.getStringExtra("path");

            PhotoView photoView = findViewById(R.id.imageViewTouch);
            // CENTER_INSIDE shows the whole photo, scaling it down only when it is larger than the
            // view.
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ImageRequestManager requestManager = ImageLoader.with(IntruderDetailActivity.this);
            // The path extra is used as a file path and turned into a file Uri for the loader.
            Uri path2 = Uri.fromFile(new File(path));
            requestManager.newRequest().load(path2).into(photoView);

            ImageView appIcon = findViewById(R.id.iv_app_icon);
            TextView appName = findViewById(R.id.tv_app_name);
            TextView timeView = findViewById(R.id.tv_time);
            // A failed package lookup is logged, and the photo and time are still shown.
            try {
                PackageManager pm = getPackageManager();
                appIcon.setImageDrawable(pm.getApplicationIcon(packageName));
                appName.setText(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The time extra is epoch milliseconds as text. It uses the same month-day, 12-hour
            // pattern as the alert screen.
            timeView.setText(DateFormat.format("MM-dd hh:mm:ss", Long.parseLong(time)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here initWindow runs after super.onCreate, unlike the other intruder screens.
        initWindow();
        setContentView(R.layout.activity_intruder_detail);
        initView();
    }
}
