/*
 * About screen that shows the installed version name, opens feedback, rating and the privacy
 * policy, and reports whether a newer version exists. getBinding inflates the layout into an
 * ActivityAboutBinding, which initViews and later methods read through the base class field
 * binding. initViews picks one of two update checks based on the remote preference
 * update_app_style. The old_style check compares a stored version code directly. The other path
 * queries in-app update info through ForceUpdateChecker and falls back to applyUpdateState if the
 * query fails. onResume repeats the query only when that second path has created updateChecker.
 */
package app.update;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.LayoutBinding;
import unnamed.UpdateInfoListener;
import unnamed.ResumeUpdateListener;
import unnamed.ForceUpdateChecker;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.ActivityAboutBinding;
import unnamed.BaseBindingActivity;
import unnamed.AboutResultCallback;
import unnamed.AboutNavigationListener;

public class AboutActivity extends BaseBindingActivity implements View.OnClickListener {


    /**
     * Created only on the in-app update path; under old_style it stays null, which makes the
     * re-check in onResume a no-op.
     */
    public ForceUpdateChecker updateChecker;

    // AboutActivity_ViewBinding (ButterKnife) binds these views and sends its clicks to
    // onViewClicked; the screen itself uses the binding from getBinding().
    public TextView consentTextUpdate;
    public ProgressBar pbAboutLoadInfo;
    public TextView tvUpdateBtn;
    public TextView tvAboutVersion;

    /**
     * Entry point for the ButterKnife click binding; it shares the dispatch in onClick.
     */
    public void onViewClicked(View view) {
        onClick(view);
    }

    // Binds the layout's views; fails with the id of the first missing one
    @Override
    public LayoutBinding getBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.ar, null, false);
        // missingId always holds the id about to be looked up, so when a lookup returns null and
        // the nesting falls through, the exception names exactly that view. For example, a layout
        // lacking tv_title reports that id after all earlier views were found.
        int missingId = R.id.consent_text_update;
        TextView consentTextUpdate = (TextView) rootView.findViewById(R.id.consent_text_update);
        if (consentTextUpdate != null) {
            missingId = R.id.cv_toolbar;
            CardView cvToolbar = (CardView) rootView.findViewById(R.id.cv_toolbar);
            if (cvToolbar != null) {
                missingId = R.id.iv_about_app_icon;
                ImageView ivAboutAppIcon = (ImageView) rootView.findViewById(R.id.iv_about_app_icon);
                if (ivAboutAppIcon != null) {
                    // The root itself is the LinearLayout and is passed twice to the binding: once
                    // as the root and once in its own view slot.
                    LinearLayout rootLayout = (LinearLayout) rootView;
                    missingId = R.id.ll_about_feedback;
                    LinearLayout llAboutFeedback = (LinearLayout) rootView.findViewById(R.id.ll_about_feedback);
                    if (llAboutFeedback != null) {
                        missingId = R.id.ll_about_privacy_policy;
                        LinearLayout llAboutPrivacyPolicy =
                                (LinearLayout) rootView.findViewById(R.id.ll_about_privacy_policy);
                        if (llAboutPrivacyPolicy != null) {
                            missingId = R.id.ll_about_rate;
                            LinearLayout llAboutRate = (LinearLayout) rootView.findViewById(R.id.ll_about_rate);
                            if (llAboutRate != null) {
                                missingId = R.id.pb_about_load_info;
                                ProgressBar pbAboutLoadInfo =
                                        (ProgressBar) rootView.findViewById(R.id.pb_about_load_info);
                                if (pbAboutLoadInfo != null) {
                                    missingId = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                                    if (toolbar != null) {
                                        missingId = R.id.tv_about_appname;
                                        TextView tvAboutAppname = (TextView) rootView.findViewById(R.id.tv_about_appname);
                                        if (tvAboutAppname != null) {
                                            missingId = R.id.tv_about_feedback;
                                            TextView tvAboutFeedback =
                                                    (TextView) rootView.findViewById(R.id.tv_about_feedback);
                                            if (tvAboutFeedback != null) {
                                                missingId = R.id.tv_about_rate;
                                                TextView tvAboutRate = (TextView) rootView.findViewById(R.id.tv_about_rate);
                                                if (tvAboutRate != null) {
                                                    missingId = R.id.tv_about_version;
                                                    TextView tvAboutVersion =
                                                            (TextView) rootView.findViewById(R.id.tv_about_version);
                                                    if (tvAboutVersion != null) {
                                                        missingId = R.id.tv_privacy_policy;
                                                        TextView tvPrivacyPolicy =
                                                                (TextView) rootView.findViewById(R.id.tv_privacy_policy);
                                                        if (tvPrivacyPolicy != null) {
                                                            missingId = R.id.tv_title;
                                                            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                                                            if (tvTitle != null) {
                                                                missingId = R.id.tv_update_btn;
                                                                TextView tvUpdateBtn =
                                                                        (TextView) rootView.findViewById(R.id.tv_update_btn);
                                                                if (tvUpdateBtn != null) {
                                                                    // Reached only when all fifteen views were found.
                                                                    return new ActivityAboutBinding(rootLayout,
                                                                            consentTextUpdate, cvToolbar, ivAboutAppIcon,
                                                                            rootLayout, llAboutFeedback,
                                                                            llAboutPrivacyPolicy, llAboutRate,
                                                                            pbAboutLoadInfo, toolbar, tvAboutAppname,
                                                                            tvAboutFeedback, tvAboutRate, tvAboutVersion,
                                                                            tvPrivacyPolicy, tvTitle, tvUpdateBtn);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form used in the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Toolbar setup is skipped entirely when the layout has no toolbar. The empty action bar
        // title leaves tv_title as the visible heading.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("");
                actionBar.setHomeAsUpIndicator(R.drawable.mh);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            TextView textView = findViewById(R.id.tv_title);
            if (textView != null) {
                textView.setText(R.string.about_us);
            }
            // Clicks on the navigation icon go to AboutNavigationListener, which holds this
            // activity.
            AboutNavigationListener listener = new AboutNavigationListener(this);
            toolbar.setNavigationOnClickListener(listener);
        }
        // Stays empty if the package lookup fails, so the version text shows blank instead of the
        // activity crashing.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((ActivityAboutBinding) binding).tvAboutVersion.setText(versionName);
        ((ActivityAboutBinding) binding).llAboutPrivacyPolicy.setOnClickListener(this);
        ((ActivityAboutBinding) binding).tvAboutFeedback.setOnClickListener(this);
        ((ActivityAboutBinding) binding).llAboutRate.setOnClickListener(this);
        // update_app_style selects the check. Under old_style, version_code must be a decimal
        // integer string, otherwise parseInt throws NumberFormatException.
        AppPreferences appPreferences = AppPreferences.instance;
        if (TextUtils.equals(appPreferences.getString("update_app_style"), "old_style")) {
            int versionCodeVsn = Integer.parseInt(appPreferences.getString("version_code"));
            int versionCodeLocal = AppUtils.getVersionCode(this);
            // Compares without any network call. For example, a stored 57 against an installed 56
            // shows the update prompt at once.
            applyUpdateState(versionCodeVsn, versionCodeLocal);
        } else {
            // loadComponent runs first and dataSource is read after it; when that task is null, no
            // listener is attached and applyUpdateState is not reached on this path.
            updateChecker = new ForceUpdateChecker(this);
            updateChecker.loadComponent();
            AboutResultCallback callback = new AboutResultCallback(this);
            Task<AppUpdateInfo> updateInfoTask = updateChecker.dataSource;
            if (updateInfoTask != null) {
                // Success goes to an UpdateInfoListener that wraps AboutResultCallback, and it
                // runs on the main thread, so any view changes it makes happen on the UI thread.
                UpdateInfoListener infoListener = new UpdateInfoListener(callback);
                updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, infoListener);
                // Without Play (no Play Store on the phone) the check fails: that is no update.
                updateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD,
                        e -> applyUpdateState(0, AppUtils.getVersionCode(this)));
            }
        }
    }

    /**
     * Only a strictly greater remote version counts as an update. For example, 57 against 56 sets
     * the update text, shows the update button and opens CheckUpdateDialog, while 56 against 56,
     * or 0 from the failure path, hides the button and shows the up-to-date text. The progress bar
     * is hidden in every case, so each call ends the loading state.
     */
    public final void applyUpdateState(int version, int localVersion) {
        boolean isUpdate = version > localVersion;
        ((ActivityAboutBinding) binding).pbAboutLoadInfo.setVisibility(View.GONE);
        ((ActivityAboutBinding) binding).consentTextUpdate.setText(getString(isUpdate ? R.string.about_activity_text_update : R.string.about_activity_text_last_update));
        ((ActivityAboutBinding) binding).tvUpdateBtn.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
        // A newer version reported: the update prompt offers the store.
        if (isUpdate) {
            new CheckUpdateDialog(this).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base implementation; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Ids without a matching case fall through with no effect.
        switch (view.getId()) {
            case R.id.tv_about_feedback: {
                // Feedback is sent to the address held in AppPreferences.
                AppUtils.sendFeedback(this, AppPreferences.instance.getFeedbackAddress());
                break;
            } case R.id.ll_about_rate: {
                // Rating goes through AppUtils.rateApp, the same call the update dialog uses for
                // its update button.
                AppUtils.rateApp(this);
                break;
            } case R.id.ll_about_privacy_policy: {
                // The policy page opens in its own activity, PolicyActivity, which loads the
                // remote page.
                Intent intent = new Intent(this, PolicyActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests fresh update info each time the screen comes back to the front and passes it to
        // a ResumeUpdateListener built on the checker.
        ForceUpdateChecker checker = updateChecker;
        if (checker != null) {
            AppUpdateManager updateManager = checker.component;
            if (updateManager != null) {
                Task<AppUpdateInfo> updateInfoTask = updateManager.getAppUpdateInfo();
                ResumeUpdateListener resumeListener = new ResumeUpdateListener(checker);
                updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, resumeListener);
            }
        }
    }
}
