/*
 * Shows the stored themes in a grid of three columns, with cell size and spacing scaled from the
 * values zzbfr.LPT2 and zzbfr.coM4 return. initView fills themeList from ThemeServer's theme map
 * and gives item clicks to ThemesAdapter, whose selection listener is a ThemeSelectHandler.
 * onCreate also calls ThemeServer.request with a ThemeRequestCallback. Each resume posts a delayed
 * ThemeResumeRunnable that onDestroy removes if still pending, and a launch flagged from the lock
 * screen makes back simply finish.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.google.android.gms.internal.ads.zzbfr;

import java.util.ArrayList;
import java.util.List;

import topapp.applockfinger.adapter.ThemesAdapter;
import topapp.applockfinger.features.theme.Theme;
import topapp.applockfinger.features.theme.ThemeServer;

import unnamed.BaseActivity;
import unnamed.SupportActionBarWrapper;
import unnamed.ThemeRequestCallback;
import unnamed.ThemeResumeRunnable;
import unnamed.ThemeSelectHandler;

public class ThemeActivityAppLock extends BaseActivity {

    public GridView gridView;

    public ThemesAdapter themesAdapter;

    public List<Theme> themeList = new ArrayList<>();

    public Handler handler = new Handler();

    /**
     * Read from the launch intent in onCreate and onNewIntent; when true, back finishes without
     * the default handling.
     */
    public boolean startFromLockScreen = false;

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.theme);
        final SupportActionBarWrapper actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black_appstyle);
        }
        gridView = (GridView) findViewById(R.id.gridView);
        themeList.addAll(ThemeServer.themes(this).values());
        float screenW = zzbfr.LPT2(this);
        float screenH = zzbfr.coM4(this);
        // Worked with screenW 1080: hspace 15, side padding 24, width (1080 - 78) / 3 = 334,
        // height 334 * 586 / 330 = 593. The 5.2 factor covers two 1.6-hspace paddings plus the two
        // gaps between three columns.
        int hspace = (int)(15 * screenW / 1080.0f);
        // Scaled the same way against 1920: a screenH of 1920 gives a vertical spacing of 24.
        int vspace = (int)(24 * screenH / 1920.0f);
        gridView.setHorizontalSpacing(hspace);
        gridView.setVerticalSpacing(vspace);
        gridView.setPadding((int)(1.6f * hspace), 0,(int)(1.6f * hspace), (int)(1.6f * hspace) );
        // Left-to-right direction is forced, so the grid order stays the same in right-to-left
        // locales.
        gridView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        int width = (int)((screenW - hspace * 5.2f)/3);
        int height = (int)(width * 586/330.0f);
        themesAdapter = new ThemesAdapter(this, width, height);
        themesAdapter.onThemeSelectListener = new ThemeSelectHandler(this);
        gridView.setAdapter(themesAdapter);
        gridView.setOnItemClickListener(themesAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window setup runs before super.onCreate and setContentView.
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        initView();
        ThemeServer.request(this, new ThemeRequestCallback(this));

        startFromLockScreen = getIntent().getBooleanExtra("start_theme_from_lock_screen", false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null){
            startFromLockScreen = intent.getBooleanExtra("start_theme_from_lock_screen", false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Removes any pending ThemeResumeRunnable so it cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onToolBarClick() {
        super.onToolBarClick();
        AppLockManager.instance(this).logEventFirebase("log_click_back_theme");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted 350 ms after each resume through the shared handler.
        handler.postDelayed(new ThemeResumeRunnable(this), 350);
    }

    @Override
    public void onBackPressed() {
        AppLockManager.instance(this).logEventFirebase("log_click_back_theme");
        // A launch from the lock screen clears the flag and finishes directly, skipping the
        // default back handling.
        if(startFromLockScreen){
            startFromLockScreen = false;
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Callback that AppLockManager may hold and that is called after a successful theme change
     * result.
     */
    public interface OnChangeThemeSuccessListener{
        public void onSuccess(Context context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 notifies the listener held by AppLockManager, and
        // only when it is not null.
        if(resultCode == Activity.RESULT_OK){
            switch(requestCode){
                case 100:
                    OnChangeThemeSuccessListener themeListener = AppLockManager.instance(this).getOnChangeThemeSuccessListener();
                    if(themeListener != null){
                        themeListener.onSuccess(this);
                    }
                    break;
            }
        }
    }
}
