/*
 * Shows a prompt for a newly reported package and lets the user add it to the locked-app set. The
 * package name arrives as an intent extra. getBinding builds the view binding, and initViews fills
 * in the icon, label and notice. onClick then either dismisses the screen, or appends the package
 * to the stored set, broadcasts the updated set within this app and saves it to Prefs.
 */
package securitylock.fingerlock;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.CustomFontTextView;

import unnamed.ActivityPackageAddedBinding;
import unnamed.LayoutBinding;
import unnamed.BaseBindingActivity;

public class PackageAddedActivity extends BaseBindingActivity implements View.OnClickListener {
    /**
     * Set in initViews from the launching intent and read by onClick when OK is pressed.
     */
    public String packageName;

    @Override
    public LayoutBinding getBinding() {
        // Every lookup below is required, and id always holds the last ID looked up. When a check
        // fails, control falls out of the nesting with id naming the missing view; for example, a
        // layout without tv_no leaves id at R.id.tv_no and the exception reports that name.
        final ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_package_added, null, false);
        int id = R.id.btn_ok;
        CustomFontTextView okButton = viewGroup.findViewById(id);
        if (okButton != null) {
            id = R.id.iv_app;
            TextView appView = viewGroup.findViewById(id);
            if (appView != null) {
                id = R.id.iv_app_icon;
                ImageView appIconView = viewGroup.findViewById(id);
                if (appIconView != null) {
                    id = R.id.ll_locked_app;
                    LinearLayout lockedAppLayout = viewGroup.findViewById(id);
                    if (lockedAppLayout != null) {
                        id = R.id.tv_app_installed;
                        CustomFontTextView appInstalledView = viewGroup.findViewById(id);
                        if (appInstalledView != null) {
                            id = R.id.tv_no;
                            CustomFontTextView noButton = viewGroup.findViewById(id);
                            if (noButton != null) {
                                id = R.id.tv_notice;
                                CustomFontTextView noticeView = viewGroup.findViewById(id);
                                if (noticeView != null) {
                                    id = R.id.tv_protected_by;
                                    CustomFontTextView protectedByView = viewGroup.findViewById(id);
                                    if (protectedByView != null) {
                                        // The root is cast to FrameLayout, so the layout's top
                                        // view must be one.
                                        return new ActivityPackageAddedBinding((FrameLayout) viewGroup, okButton, appView, appIconView, lockedAppLayout, appInstalledView, noButton, noticeView, protectedByView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; the resource name turns the numeric ID into
        // a readable one for the message.
        String resourceName = viewGroup.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void initViews(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT != 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ((ActivityPackageAddedBinding) binding).noButton.setOnClickListener(this);
        ((ActivityPackageAddedBinding) binding).noButton.setSelected(true);
        ((ActivityPackageAddedBinding) binding).okButton.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty extra closes the screen at once, since nothing can be shown or
            // locked without a package name.
            packageName = intent.getStringExtra("applock_action_extra_package");
            if (TextUtils.isEmpty(packageName)) {
                finish();
                return;
            }
        }
        PackageManager pm = getPackageManager();
        // All three lookups share one try. If the package cannot be found, PackageManager throws
        // NameNotFoundException, so the later steps, including the notice text, are skipped and
        // those views keep their layout defaults.
        try {
            ((ActivityPackageAddedBinding) binding).appIconView.setImageDrawable(pm.getApplicationIcon(packageName));
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            String applicationLabel = (String) pm.getApplicationLabel(ai);
            ((ActivityPackageAddedBinding) binding).appInstalledView.setText(applicationLabel);
            String hintText = getResources().getString(R.string.app_added_notice);
            ((ActivityPackageAddedBinding) binding).noticeView.setText(hintText);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_no) {
            finish();
        } else if (id == R.id.btn_ok) {
            // The HashSet drops duplicates, so pressing OK for an already locked package leaves
            // the set unchanged in size.
            HashSet<String> lockedApps = Prefs.getInstance(this).lockedApps();
            lockedApps.add(packageName);
            // The full set, not just the new package, travels in the broadcast, and setPackage
            // keeps it inside this app; the set is written to Prefs only after sending.
            final Intent i = new Intent("applock_action_sync_locked_apps");
            i.setPackage(getPackageName());
            // Add the packages to extra in Intent
            i.putExtra("applock_action_sync_locked_apps_key", lockedApps);
            sendBroadcast(i);
            Prefs.getInstance(this).setLockedApps(lockedApps);
            finish();
        }
    }
}
