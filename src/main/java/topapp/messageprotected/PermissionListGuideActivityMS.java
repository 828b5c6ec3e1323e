package topapp.messageprotected;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hint shown over the system notification-access list: find this app there and switch it on.
 * MessageRecommendAppsActivity polls for the access itself, so the guide only closes.
 */
public class PermissionListGuideActivityMS extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list_guide_ms);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_got_it).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Closes without an exit animation, over the settings screen.
        overridePendingTransition(0, 0);
    }
}
