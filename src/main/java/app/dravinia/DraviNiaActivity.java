/*
 * Decides on launch whether to run a RAM boost or go straight to the finished screen. It reads the
 * stored "time_boosted" timestamp. If the last boost is recent, it forwards to RamSolvingActivity
 * with "extra_solved" set and closes itself. Otherwise it shows a RamBoostFragment in the
 * container and fills a SessionManager's session with this activity, a cache, a config and a
 * callback. It then runs a RamScanTask off the main thread and hands the result to a
 * ScanResultObserver on the main thread.
 */
package app.dravinia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pinpatternlock.applock.fingerprintunlock.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Objects;

import unnamed.ActivityDraviNiaBinding;
import unnamed.AppCache;
import unnamed.AppPreferences;
import unnamed.BaseBindingActivity;
import unnamed.Config;
import unnamed.LayoutBinding;
import unnamed.RamBoostFragment;
import unnamed.RamScanTask;
import unnamed.ScanResultObserver;
import unnamed.SessionCallback;
import unnamed.SessionManager;

public class DraviNiaActivity extends BaseBindingActivity {

    public SessionManager optimizer;
    public RamBoostFragment boostFragment;


    @Override
    public void initViews(Bundle savedInstanceState) {
        final AppPreferences preferences = AppPreferences.instance;
        // AppPreferences.instance is a static field; requireNonNull makes startup fail with a
        // NullPointerException if it is unset, instead of failing later when the store is read.
        Objects.requireNonNull(preferences);
        // Boosted within the last 30 minutes: go straight to the result screen
        if (System.currentTimeMillis() - preferences.store.decodeLong("time_boosted", 0L) <= DateUtils.MINUTE_IN_MILLIS * 30) {
            Intent i = new Intent(this, RamSolvingActivity.class);
            i.putExtra("extra_solved", true);
            startActivity(i);
            // Finishing here removes this activity from the back stack, so leaving the result
            // screen does not return to it.
            finish();
        } else {
            boostFragment = new RamBoostFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment goes into the container that getBinding checked for, under a tag that
            // can be used to look it up later.
            transaction.add(R.id.container, boostFragment, "RABBIT RAM");
            transaction.setPrimaryNavigationFragment(boostFragment);
            transaction.commit();

            optimizer = new SessionManager();
            Config config = new Config() {
            };
            AppCache options = optimizer.cache;
            SessionManager.Session session = optimizer.callbacks;
            // With no session object, no scan starts, although the fragment is still shown.
            if (session != null) {
                SessionCallback callback = new SessionCallback(optimizer);
                // A weak reference keeps the session from holding this activity alive once the
                // activity is gone.
                session.context = new WeakReference<>(this);
                session.tracker = options;
                session.config = config;
                session.listener = callback;
                SessionManager.Session currentSession = optimizer.callbacks;
                // The session is read back right after it was filled in, so get() returns this
                // activity here.
                Context context = currentSession.context.get();
                AppCache sessionOptions = currentSession.tracker;
                RamScanTask scanTask = new RamScanTask(context, currentSession, sessionOptions);
                // call() of the task runs on the io scheduler, and the observer receives its
                // result or error on the Android main thread.
                Single.fromCallable(scanTask).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ScanResultObserver(currentSession));
            }
        }

    }

    @Override
    public LayoutBinding getBinding() {
        // The inflated root must be a ConstraintLayout, or the cast on the return line throws
        // ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.b4, null, false);
        FrameLayout container = (FrameLayout) view.findViewById(R.id.container);
        // A layout without the container fails here with the resource name in the message.
        if (container == null) {
            String resourceName = view.getResources().getResourceName(R.id.container);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ActivityDraviNiaBinding((ConstraintLayout) view, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // optimizer is still null if the recent-boost branch ran, so it is released only when a
        // session was set up.
        if (optimizer != null) {
            optimizer.release();
        }

        finish();
    }
}
