/*
 * Shows the available themes in a grid. onAttach stores the context that setupViews then uses to
 * load themes from ThemeServer and build the adapter. The adapter is both the grid's adapter and
 * its item click listener, and it forwards selections to a ThemeSelectListener. Each onResume
 * posts a ThemeResumeRunnable 350 ms later on the fragment's handler, and onDestroy cancels
 * anything still pending. A successful result for request code 100 is logged as an event.
 */
package app.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.theme.Theme;
import securitylock.fingerlock.features.theme.ThemeServer;

import unnamed.AppUtils;
import unnamed.ButterKnifeFragment;
import unnamed.ThemeListAdapter;
import unnamed.ThemeResumeRunnable;
import unnamed.ThemeSelectListener;

public class AppThemeFragment extends ButterKnifeFragment {

    @BindView(R.id.gv_themes)
    public GridView gvThemes;
    public ThemeListAdapter themeAdapter;

    /**
     * Created with no looper, so it runs posts on the looper of the thread that constructs the
     * fragment.
     */
    public Handler handler = new Handler();
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onAttach, so it is null before attachment.
     */
    public Context context;
    public List<Theme> themes = new ArrayList<>();


    @Override
    public void setupViews(View view) {
        // Values from the theme map are appended to the list, so each call to setupViews adds them
        // again.
        this.themes.addAll(ThemeServer.themes(context).values());
        themeAdapter = new ThemeListAdapter(context, themes);
        themeAdapter.clickListener = new ThemeSelectListener(this);
        gvThemes.setAdapter(themeAdapter);
        // The same adapter object handles item clicks and forwards them to the listener set above.
        gvThemes.setOnItemClickListener(themeAdapter);

    }

    @Override
    public Integer getLayoutResId() {
        return R.layout.dn;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are logged only when both checks match; other request codes, and
        // RESULT_CANCELED, are ignored.
        if(resultCode == Activity.RESULT_OK && requestCode == 100) {
            AppUtils.logEvent(context, "log_theme_click_accept");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any ThemeResumeRunnable still waiting from an onResume less than 350 ms earlier.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 350 ms delay means the runnable runs after resume, not during it.
        handler.postDelayed(new ThemeResumeRunnable(this), 350L);
    }
}
