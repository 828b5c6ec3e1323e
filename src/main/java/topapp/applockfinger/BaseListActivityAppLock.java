/*
 * Shows the apps that can be locked in a list, loads them in the background, and lets the user
 * toggle protection for each app or for all apps at once with a master checkbox. initView wires
 * the views, and initAdapter then calls loadAppInfoData. That method subscribes a source built on
 * this activity on the I/O scheduler; its result goes to dumpDataToAdapter through an observer
 * tied to the main-thread scheduler. The adapter's protectedPackages set is the shared state: the
 * master checkbox, item clicks and search all act on the adapter, and onStop broadcasts and saves
 * that set only after a load has finished. Back returns a count and a short package summary to the
 * caller.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.zzbfr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import topapp.applockfinger.adapter.AppsAdapter;
import topapp.applockfinger.dialog.PermitDialog;
import topapp.applockfinger.models.AppInfo;
import topapp.applockfinger.pref.PrefsUtils;
import topapp.applockfinger.task.ParallelAsyncTask;

import unnamed.AppListSource;
import unnamed.BaseActivity;
import unnamed.ThreadType;
import unnamed.EmitterSource;
import unnamed.ScheduledObserver;
import unnamed.UpstreamObserver;
import unnamed.ListEmitter;
import unnamed.SubscribeRunnable;
import unnamed.ListObserver;
import unnamed.SupportActionBarWrapper;
import unnamed.TaskScheduler;
import unnamed.ImageLoader;
import unnamed.SchedulerFactory;
import unnamed.DisposableHandle;
import unnamed.DisposableState;
import unnamed.RefreshListener;

public abstract class BaseListActivityAppLock extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holds allApps, the full loaded list; displayedApps, the rows shown after the search filter;
     * and protectedPackages, the set that onStop saves and backHome reports.
     */
    private AppsAdapter appsAdapter;

    private EditText edtSearch;
    private ImageView ivCancelText;

    private CheckBox cbLock;
    /**
     * Set only by a successful load. It gates onStop's broadcast and save, and makes backHome
     * return RESULT_OK instead of RESULT_CANCELED.
     */
    private boolean isLoadedData;

    private SwipeRefreshLayout refreshLayout;
    /**
     * Filled from prefs inside fetchAppList and copied into the adapter by dumpDataToAdapter once
     * the list arrives.
     */
    private HashSet<String> appLockedHashSet;
    private FrameLayout flAdContainer;
    private PermitDialog permitDialog;

    /**
     * Joins at most the first three names in the set's iteration order with ';'. For example, a
     * set of four packages gives "p1;p2;p3". An empty set gives an empty string and null gives
     * null. HashSet order is unspecified, so which three names appear can vary.
     */
    private String converHastSet(HashSet<String> protectedPackages) {
        if (protectedPackages == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        Iterator<String> iterator = protectedPackages.iterator();
        while (iterator.hasNext()) {
            if (i >= 3) {
                break;
            }
            if (i > 0) {
                stringBuilder.append(";");
            }
            stringBuilder.append(iterator.next());
            i++;
        }
        return stringBuilder.toString();
    }

    /**
     * With a null or empty list nothing changes, and the refresh spinner keeps running. On a
     * refresh (isShowProgressBar true) the new list is not copied in: the existing rows are only
     * re-sorted and the spinner is stopped.
     */
    private void dumpDataToAdapter(List<AppInfo> appInfoList, boolean isShowProgressBar) {
        try {
            if (appInfoList == null || appInfoList.isEmpty()) {
                return;
            }
            if (isShowProgressBar) {
                appsAdapter.sortAndRefresh();
                refreshLayout.setRefreshing(false);
                return;
            }
            Objects.requireNonNull(appsAdapter);
            try {
                if (appInfoList.size() > 0) {
                    // Both lists are replaced together, so the search filter starts from the same
                    // set the list shows.
                    appsAdapter.allApps.clear();
                    appsAdapter.displayedApps.clear();
                    appsAdapter.allApps.addAll(appInfoList);
                    appsAdapter.displayedApps.addAll(appInfoList);
                    appsAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            appsAdapter.sortAndRefresh();
            AppsAdapter adapter = appsAdapter;
            Objects.requireNonNull(adapter);
            // Only a non-empty saved set overwrites the adapter's protectedPackages. With nothing
            // saved, the adapter keeps what it already holds.
            if (appLockedHashSet != null && appLockedHashSet.size() > 0 && adapter.protectedPackages != null) {
                adapter.protectedPackages.clear();
                adapter.protectedPackages.addAll(appLockedHashSet);
            }
            if (appsAdapter.isAllProtected()) {
                cbLock.setChecked(true);
            }
            // The listener is attached after the checkbox is set from the loaded data, so
            // setChecked(true) above does not run onCheckedChanged.
            cbLock.setOnCheckedChangeListener(this);
            refreshLayout.setRefreshing(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        this.appsAdapter = new AppsAdapter(this);
        // Keeps the master checkbox in step with the adapter's all-protected state. Once the
        // listener is attached, this also runs onCheckedChanged, which does nothing when
        // isAllProtected already matches the new value.
        this.appsAdapter.protectedAllListener = isChecked -> {
            if (cbLock != null) {
                cbLock.setChecked(isChecked);
            }
        };
        ListView listApps = (ListView) findViewById(R.id.lv_apps);
        listApps.setAdapter(this.appsAdapter);
        listApps.setOnItemClickListener(this.appsAdapter);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        // The spinner shows from the start and stops only when dumpDataToAdapter receives a
        // non-empty list.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        loadAppInfoData(false);
    }

    private void initSearchView() {
        EditText searchText = (EditText) findViewById(R.id.edt_search);
        this.edtSearch = searchText;
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returning false leaves the IME action to default handling; filtering is driven by
            // the text watcher below.
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return false;
            }
        });
        this.edtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Resets to the full list whenever the field was empty before this edit, so the
                // first typed character filters from all apps.
                if ((charSequence == null || TextUtils.isEmpty(charSequence.toString())) && appsAdapter != null) {
                    appsAdapter.resetToAllApps();
                }
            }

            // Empty new text restores the full list, as the cancel button and onPause do.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (ivCancelText != null) {
                    ivCancelText.setVisibility(charSequence == null || TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                }
                if (appsAdapter != null) {
                    AppsAdapter adapter = appsAdapter;
                    String queryText = charSequence.toString();
                    Objects.requireNonNull(adapter);
                    if (!TextUtils.isEmpty(queryText)) {
                        // Matches names by substring, ignoring case; for example, "cam" keeps
                        // "Camera". An app whose name lookup throws is skipped, and the scan goes
                        // on.
                        String query = queryText.toLowerCase();
                        List<AppInfo> list = adapter.allApps;
                        // If no apps are loaded yet, the displayed list stays as it is.
                        if (list != null && list.size() > 0) {
                            adapter.displayedApps.clear();
                            for (AppInfo appInfo : adapter.allApps) {
                                try {
                                    if (appInfo.getAppName().toLowerCase().contains(query)) {
                                        adapter.displayedApps.add(appInfo);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        adapter.resetToAllApps();
                    }
                }
            }
        });
        // ivCancelText must already have been found by initView before this line runs.
        ivCancelText.setOnClickListener(v -> {
            if (appsAdapter != null && edtSearch != null) {
                edtSearch.setText("");
                appsAdapter.resetToAllApps();
            }
        });
    }

    /**
     * isRefresh is passed through to dumpDataToAdapter, where it chooses between re-sorting the
     * current rows (true) and replacing them (false).
     */
    private void loadAppInfoData(boolean isRefresh) {
        AppListSource onSubscribe = new AppListSource(this);
        EmitterSource source = new EmitterSource<>(onSubscribe);
        TaskScheduler ioScheduler = ThreadType.ioScheduler;
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        TaskScheduler mainScheduler = SchedulerFactory.mainThread();
        ListObserver resultObserver = new ListObserver() {
            @Override
            public void onError(Throwable e) {
                Toast.makeText(BaseListActivityAppLock.this, "Error loading data, please try again!", 0).show();
            }

            @Override
            public void onSuccess(Object list) {
                isLoadedData = true;
                dumpDataToAdapter((List) list, isRefresh);
            }

            @Override
            public void onSubscribe(DisposableHandle d) {
            }

            @Override
            public void onComplete() {
            }
        };
        Objects.requireNonNull(resultObserver, "observer is null");
        try {
            ListObserver scheduledObserver = new ScheduledObserver<>(resultObserver, mainScheduler);
            Objects.requireNonNull(scheduledObserver, "observer is null");
            try {
                UpstreamObserver upstreamObserver = new UpstreamObserver<>(scheduledObserver);
                // onSubscribe runs before the task is scheduled, so the downstream holds its
                // handle before any result can arrive. The scheduled task's handle is then stored
                // into upstreamObserver.task.
                scheduledObserver.onSubscribe(upstreamObserver);
                DisposableState.replace(upstreamObserver.task, ioScheduler.schedule(new SubscribeRunnable<>(upstreamObserver, source)));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable throwable) {
                zzbfr.lPt2(throwable);
                NullPointerException failure = new NullPointerException("subscribeActual failed");
                failure.initCause(throwable);
                throw failure;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable throwable) {
            zzbfr.lPt2(throwable);
            NullPointerException failure = new NullPointerException("subscribeActual failed");
            failure.initCause(throwable);
            throw failure;
        }
    }

    /**
     * Reloads with isRefresh true, so the rows already shown are re-sorted rather than replaced.
     */
    public void reloadData() {
        loadAppInfoData(true);
    }

    /**
     * Builds one AppInfo row for each package in the stored app set. The recent-apps entry gets
     * its name and icon from resources. A package the PackageManager cannot find throws inside its
     * own try and is skipped. Each row's protected flag comes from the stored locked set.
     */
    public void fetchAppList(ListEmitter listEmitter) {
        PackageManager packageManager;
        List<AppInfo> allApps = new ArrayList<>();
        try {
            appLockedHashSet = PrefsUtils.getInstance(this).lockedApps();
            HashSet<String> defaultPackage = PrefsUtils.getInstance(this).getAllApps();
            packageManager = getPackageManager();
            for (String packageName : defaultPackage) {
                try {
                    if (TextUtils.equals(packageName, "applocksecurity.recentapps")) {
                        AppInfo info = new AppInfo();
                        info.setPackageName(packageName);
                        info.setName(getString(R.string.recomend_recent_apps));
                        info.setAppIcon(getDrawable(R.drawable.ic_recent_apps));
                        info.setProtected(this.appLockedHashSet.contains(packageName));
                        allApps.add(info);
                    } else {
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            AppInfo app = new AppInfo();
                            app.setPackageName(packageName);
                            app.setName((String) packageManager.getApplicationLabel(packageInfo.applicationInfo));
                            app.setAppIcon(packageManager.getApplicationIcon(packageName));
                            app.setProtected(this.appLockedHashSet.contains(app.getPackageName()));
                            allApps.add(app);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Throwable throwable = new Throwable("null data");
            ((EmitterSource.Emitter) listEmitter).onError(throwable);
        }
        // AppInfo's natural ordering decides the row order.
        Collections.sort(allApps);
        EmitterSource.Emitter emitter = (EmitterSource.Emitter) listEmitter;
        Object current = emitter.get();
        DisposableState disposed = DisposableState.DISPOSED;
        // Deliver the result only if the emitter has not been disposed yet
        if (current != disposed) {
            // getAndSet marks the emitter disposed atomically, so only the caller that swaps out a
            // non-disposed value calls onSuccess. The previous handle is disposed even if
            // onSuccess throws.
            DisposableHandle previous = (DisposableHandle) emitter.getAndSet(disposed);
            if (previous != disposed) {
                try {
                    emitter.downstream.onSuccess(allApps);
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
    }

    /**
     * Sends back the number of protected packages and converHastSet's summary of up to three of
     * their names, under keys prefixed with this class name. For example, five protected packages
     * give number 5 and three names. appsAdapter must already exist, so initView must have run.
     */
    public void backHome() {
        Intent intent = new Intent();
        intent.putExtra(BaseListActivityAppLock.class.getName() + "number", this.appsAdapter.protectedPackages.size());
        intent.putExtra(BaseListActivityAppLock.class.getName() + "packagename", converHastSet(this.appsAdapter.protectedPackages));
        setResult(isLoadedData ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        finish();
    }

    public abstract void initAd();

    public FrameLayout getFlAdContainer() {
        return flAdContainer;
    }

    @Override
    public void initView() {
        super.initView();
        SupportActionBarWrapper supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIcon(R.drawable.ic_back_black_appstyle);
        }
        // cbLock and ivCancelText are found before initAdapter and initSearchView, which use them.
        // The ad container is found before initAd so that getFlAdContainer can return it.
        tvTitle.setText(R.string.apps);
        cbLock = (CheckBox) findViewById(R.id.cb_lock);
        ivCancelText = (ImageView) findViewById(R.id.ic_close_search);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        initAd();
        initAdapter();
        initSearchView();
    }

    @Override
    public void onBackPressed() {
        backHome();
    }

    /**
     * Checking marks every unprotected app as protected and adds it to protectedPackages.
     * Unchecking clears all apps only when every app was protected, so an uncheck while some app
     * is unprotected, such as one coming from protectedAllListener, changes nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (!appsAdapter.isAllProtected()) {
                AppsAdapter adapter = appsAdapter;
                List<AppInfo> list = adapter.allApps;
                if (list != null && list.size() != 0) {
                    for (AppInfo appInfo : adapter.allApps) {
                        if (!appInfo.isProtected()) {
                            appInfo.setProtected(true);
                            adapter.protectedPackages.add(appInfo.getPackageName());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (appsAdapter.isAllProtected()) {
            AppsAdapter adapter = appsAdapter;
            List<AppInfo> list = adapter.allApps;
            if (list != null && list.size() != 0) {
                for (AppInfo appInfo : adapter.allApps) {
                    if (appInfo.isProtected()) {
                        appInfo.setProtected(false);
                        adapter.protectedPackages.remove(appInfo.getPackageName());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // initWindowFullScreen runs before super.onCreate. initView runs after setContentView
        // because it looks up views in that layout.
        initWindowFullScreen();
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_list);
        initView();
        Class mainActivity = AppLockManager.instance(this).getMainActivityClass();
        // Compares against the running screen's own class, so the subclass registered as the main
        // activity matches.
        if (mainActivity != null && getClass().getName().equals(mainActivity.getName())) {
            // The dialog is shown only on the registered main screen. onResume drops it once its
            // permission check passes.
            permitDialog = AppLockManager.instance(this).initPermitDialog(this);
            if (permitDialog != null) {
                permitDialog.show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.action_setting).setVisible(true);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (permitDialog != null) {
            permitDialog.removeMessages();
        }
        ImageLoader.getInstance(getApplicationContext()).clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_setting) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Opens the settings screen with request code 10001 and returns false after handling the
        // item.
        startActivityForResult(new Intent(this, SettingActivityAppLock.class), 10001);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen empties the search, so the full list shows on return.
        if (edtSearch != null && appsAdapter != null) {
            edtSearch.setText("");
            appsAdapter.resetToAllApps();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (appsAdapter != null) {
            appsAdapter.sortAndRefresh();
        }
        // Once permitDialog.checkSelfPermission returns true, the dialog is dismissed and set to
        // null, so later resumes skip the check.
        if (permitDialog != null && permitDialog.checkSelfPermission()) {
            permitDialog.dismiss();
            permitDialog = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nothing is broadcast or saved unless a load has completed, so closing the screen early
        // leaves the stored locked set as it was.
        if (!isLoadedData) {
            return;
        }
        // Broadcasts the protected set, then writes the same set to prefs on a ParallelAsyncTask,
        // away from the main thread.
        Intent intent = new Intent("topapp_applockfinger_action_sync_locked_apps");
        intent.putExtra("topapp_applockfinger_action_sync_locked_apps_key", appsAdapter.protectedPackages);
        sendBroadcast(intent);
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void[] params) {
                PrefsUtils.getInstance(BaseListActivityAppLock.this).setLockedApps(appsAdapter.protectedPackages);
                return null;
            }
        }.execute();
    }

    @Override
    public void onToolBarClick() {
        onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes the activity to zzbfr.CoM4 on every touch, then returns false so the event is not
        // consumed.
        zzbfr.CoM4(this);
        return false;
    }
}
