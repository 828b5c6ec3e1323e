package unnamed;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * Base for screens with a toolbar: after setContentView they call initView(), which sets the
 * toolbar (R.id.toolbar) as action bar with a back arrow and finds the title (R.id.tv_title).
 */
public abstract class ToolbarBaseActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleView;

    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.tv_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationOnClickListener(v -> onToolBarClick());
        }
    }

    /** The toolbar's back arrow; acts as back unless overridden. */
    public void onToolBarClick() {
        onBackPressed();
    }
}
