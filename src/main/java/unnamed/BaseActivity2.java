package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * Base for the app's screens: sets the layout given by layout(), binds views, and looks up the
 * optional toolbar (R.id.toolbar) and title (R.id.tv_title). Both stay null when the layout has
 * none. The toolbar's back arrow calls onToolBarClick().
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    public TextView tvTitle;
    public Toolbar toolbar;

    /** The screen's layout resource. */
    public abstract int layout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ButterKnife.bind(this);
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new ToolbarClickListener(this));
        }
        setupToolbar();
    }

    /** Hook run once the layout is set, for screens that set up their toolbar themselves. */
    public void setupToolbar() {
    }

    /**
     * Lets the content draw under the status bar; callers then set the status bar colour.
     */
    public void initWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** The toolbar's back arrow; closes the screen unless overridden. */
    public void onToolBarClick() {
        finish();
    }
}
