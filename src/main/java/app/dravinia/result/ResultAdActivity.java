/*
 * Acts as a relay step between ResultActivity.start and the result screen. It inflates its own
 * layout, then in initViews copies the message, number result and optimized flag from its intent
 * into fields and into a new intent for ResultActivity. It starts that screen and finishes itself
 * right away.
 */
package app.dravinia.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.Objects;

import unnamed.ActivityResultAdBinding;
import unnamed.BaseBindingActivity;
import unnamed.LayoutBinding;

public class ResultAdActivity extends BaseBindingActivity {
    public String resultNumber;
    public String message;
    public boolean optimized;
    @Override
    public LayoutBinding getBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_result_ad, null, false);
        // Fails fast with the message "rootView" if inflation returned null.
        Objects.requireNonNull(view, "rootView");
        return new ActivityResultAdBinding((ConstraintLayout) view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void initViews(Bundle arg0) {
            Intent intent = getIntent();
            message = intent.getStringExtra("extra_message");
            resultNumber = intent.getStringExtra("extra_number_result");
            // Defaults to false when the extra is missing, matching the default that
            // ResultActivity uses.
            optimized = getIntent().getBooleanExtra("extra_type_optimized", false);
            Intent intentResult = new Intent(ResultAdActivity.this, ResultActivity.class);
            intentResult.putExtra("extra_message", message);
            intentResult.putExtra("extra_number_result", resultNumber);
            intentResult.putExtra("extra_type_optimized", optimized);
            startActivity(intentResult);
            // Finishing after startActivity takes this screen off the back stack, so pressing back
            // in ResultActivity does not return here.
            finish();
    }
}
