package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.splash.TextConfig;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import securitylock.fingerlock.ApplockStartActivity;
import securitylock.fingerlock.SetupPasswordActivity;
import securitylock.fingerlock.pref.Prefs;

/**
 * Splash with onboarding pages that can be swiped and a policy line. Once the splash is on
 * screen it is ready to launch and calls scheduleLaunch(); launchNextScreen() then opens first-run
 * setup when no password is stored yet, otherwise the unlock screen, and closes the splash.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    public final List<OnboardingItem> pages = new ArrayList<>();
    public ViewPager2 pager;
    private boolean resumed;

    public void addPages(OnboardingItem... items) {
        pages.addAll(Arrays.asList(items));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        pager = findViewById(R.id.vp_onboarding);
        pager.setAdapter(new PageAdapter(pages));
        setupPolicyText(findViewById(R.id.tv_policy));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        scheduleLaunch();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    /** Fills the policy line under the pages. */
    public abstract void setupPolicyText(TextView textView);

    public void scheduleLaunch() {
        if (isLaunchReady()) {
            launchNextScreen();
        }
    }

    /** True while the splash is on screen. */
    public boolean isLaunchReady() {
        return resumed && !isFinishing();
    }

    public void launchNextScreen() {
        Prefs prefs = Prefs.getInstance(this);
        boolean hasPassword = !TextUtils.isEmpty(prefs.pinPassword()) || !TextUtils.isEmpty(prefs.patternPassword());
        startActivity(new Intent(this, hasPassword ? SetupPasswordActivity.class : ApplockStartActivity.class));
        finish();
    }

    /** One page per OnboardingItem: its picture, title and description, styled by its TextConfigs. */
    public static class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {
        public final List<OnboardingItem> items;

        public PageAdapter(List<OnboardingItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            OnboardingItem item = items.get(position);
            holder.icon.setImageResource(item.icon);
            holder.title.setText(item.title);
            holder.title.setVisibility(TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE);
            holder.description.setText(item.description);
            applyConfig(holder.title, item.titleConfig);
            applyConfig(holder.description, item.descConfig);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /** Colour and size in a TextConfig are resource ids; 0 keeps the layout's own. */
        private static void applyConfig(TextView view, TextConfig config) {
            if (config == null) {
                return;
            }
            if (config.textColor != 0) {
                view.setTextColor(ContextCompat.getColor(view.getContext(), config.textColor));
            }
            if (config.textSize != 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(config.textSize));
            }
            view.setAllCaps(config.allCaps);
            view.setGravity(config.gravity);
        }

        public static class PageHolder extends RecyclerView.ViewHolder {
            public final ImageView icon;
            public final TextView title;
            public final TextView description;

            public PageHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_onboarding);
                title = itemView.findViewById(R.id.tv_onboarding_title);
                description = itemView.findViewById(R.id.tv_onboarding_desc);
            }
        }
    }
}
