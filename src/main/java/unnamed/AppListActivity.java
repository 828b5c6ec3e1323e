/*
 * Shows the installed apps with their lock state and keeps the chosen set of locked packages in
 * sync. onCreate wires the views and the AppsAdapter. loadApps then fetches the list off the main
 * thread and fills the adapter, and only after that first fill does the lock-all CheckBox start
 * forwarding to onCheckedChanged for bulk locking. The adapter's protectedPackages set is the
 * shared state: onPause broadcasts it and saves a copy to Prefs, and finishWithResult returns it
 * to the caller. The dataLoaded flag gates both paths.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.SettingActivity;
import securitylock.fingerlock.adapter.AppsAdapter;
import securitylock.fingerlock.dialog.PermitDialog;
import securitylock.fingerlock.models.AppInfo;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.task.ParallelAsyncTask;

public abstract class AppListActivity extends BaseActivity2 implements CompoundButton.OnCheckedChangeListener {

    /**
     * Set to 0 in the static block; finishWithResult falls back to it when no load has succeeded,
     * and uses -1 otherwise.
     */
    public static final int DEFAULT_RESULT_CODE;

    public AppsAdapter adapter;
    public PermitDialog permitDialog;
    /**
     * Becomes true in the first onSuccess of loadApps, even for an empty list, and is never reset
     * here.
     */
    public boolean dataLoaded;
    public CheckBox lockAllBox;
    public ImageView closeSearchIcon;
    public EditText searchInput;
    /**
     * When non-null at the end of a full load, this set replaces the adapter's protectedPackages
     * object itself, so later lock changes go into it.
     */
    public HashSet<String> lockedPackages;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout adContainer;

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public int layout() {
        return R.layout.activity_app_list;
    }

    @Override
    public void onToolBarClick() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.apps);
        lockAllBox = findViewById(R.id.cb_lock);
        findViewById(R.id.ll_lock_all).setOnClickListener(new CheckBoxToggleListener(this));
        closeSearchIcon = findViewById(R.id.ic_close_search);
        adContainer = (RelativeLayout) findViewById(R.id.fl_ad_container);
        initAd();
        //Recyclerview
        adapter = new AppsAdapter(this);
        adapter.checkProtectedAllListener = new AdapterClickListener(this);
        RecyclerView rvApps = (RecyclerView) findViewById(R.id.rv_apps);
        rvApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvApps.setAdapter(adapter);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        loadApps(false);
        searchInput = (EditText) findViewById(R.id.edt_search);
        TextView.OnEditorActionListener onEditorActionListener = SearchEditorActionListener.INSTANCE;
        AppListSearchWatcher textWatcher = new AppListSearchWatcher(this);
        searchInput.setOnEditorActionListener(onEditorActionListener);
        searchInput.addTextChangedListener(textWatcher);
        closeSearchIcon.setOnClickListener(new CloseClickListener(this));
        Class<?> mainActivityClass = AppLockManager.getInstance(this).getMainActivityClass();
        final String className = AppListActivity.class.getName();
        // Compares against AppListActivity's own class name, not the runtime subclass, so the
        // permit dialog appears only if that exact name is the registered main activity class.
        if (mainActivityClass != null && className.equals(mainActivityClass.getName())) {
            permitDialog = AppLockManager.getInstance(this).initPermitDialog(this);
            if (permitDialog != null) {
                permitDialog.show();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        menu.findItem(R.id.action_setting).setVisible(!Prefs.getInstance(this).isHideSettingAction());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_setting) {
            startActivityForResult(new Intent(this, SettingActivity.class), 10001);
            return false;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (permitDialog != null) {
            permitDialog.removeMessages();
        }
        Glide prefetchManager = Glide.get(this);
        prefetchManager.clearMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (searchInput != null && adapter != null) {
            searchInput.setText("");
            adapter.showAllItems();
        }
        // Nothing is broadcast or saved until a load has succeeded, so an adapter that was never
        // filled is not written to Prefs.
        if (!dataLoaded) {
            return;
        }
        Intent intent = new Intent("applock_action_sync_locked_apps");
        intent.putExtra("applock_action_sync_locked_apps_key", adapter.protectedPackages);
        sendBroadcast(intent);

        // The broadcast above carries the live set, but the background save works on a copy taken
        // here, so lock changes made after this pause cannot alter what is written.
        final HashSet<String> lockedSnapshot = new HashSet<>(adapter.protectedPackages);
        new ParallelAsyncTask() {
            @Override
            public Object doInBackground(Object[] objArr) {
                Prefs.getInstance(AppListActivity.this).setLockedApps(lockedSnapshot);
                return null;
            }
        }.execute(new Void[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.sortAndNotify();
        }
        // Once the permit dialog reports its permission granted, it is dismissed and dropped, so
        // later resumes skip the check.
        if (permitDialog != null &&
                permitDialog.checkSelfPermission()) {
            permitDialog.dismiss();
            permitDialog = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (searchInput != null) {
            searchInput.clearFocus();
        }
        AppUtils.hideKeyboard(this);
        // Returning false leaves the touch unconsumed; the only effect is dropping search focus
        // and hiding the keyboard.
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isAllProtected) {
        if (isAllProtected) {
            // Checking protects only the items not yet protected, e.g. with 3 of 5 apps locked it
            // adds the other 2 packages; a null or empty list changes nothing.
            if (!adapter.isAllProtected()) {
                AppsAdapter appsAdapter = adapter;
                List<AppInfo> list = appsAdapter.items;
                if (list != null && list.size() != 0) {
                    Iterator<AppInfo> it = appsAdapter.items.iterator();
                    while (it.hasNext()) {
                        AppInfo next = it.next();
                        if (!next.isProtected()) {
                            next.setProtected(true);
                            appsAdapter.protectedPackages.add(next.getPackageName());
                        }
                    }
                    appsAdapter.notifyDataSetChanged();
                }
            }
        } else if (adapter.isAllProtected()) {
            AppsAdapter appsAdapter = adapter;
            List<AppInfo> list = appsAdapter.items;
            if (list != null && list.size() != 0) {
                Iterator<AppInfo> it = appsAdapter.items.iterator();
                while (it.hasNext()) {
                    AppInfo next = it.next();
                    if (next.isProtected()) {
                        next.setProtected(false);
                        appsAdapter.protectedPackages.remove(next.getPackageName());
                    }
                }
                appsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Packs adapter.protectedPackages into the result intent as a ';'-joined string in the set's
     * iteration order, plus a count.
     */
    public void finishWithResult() {
        Intent intent = new Intent();

        HashSet<String> lockedApps = adapter.protectedPackages;
        boolean hasBlank = false;
        for (String s : lockedApps) {
            if (s.equals(" ")) {
                hasBlank = true;
            }
        }
        // A blank entry is not counted as a locked app
        int protectedCount = lockedApps.size();
        // The single-space entry still goes into the joined string, e.g. {" ", "com.a"} gives a
        // count of 1 but a string holding both entries.
        if (hasBlank) {
            protectedCount--;
        }
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (Iterator<String> iterator = lockedApps.iterator(); iterator.hasNext(); ) {
            // A separator precedes every entry but the first, so two packages become "a;b" and an
            // empty set gives an empty string.
            if (count > 0) {
                builder.append(";");
            }
            String pkg = iterator.next();
            builder.append(pkg);
            count++;
        }

        intent.putExtra("applist_package_name", builder.toString());
        intent.putExtra("applist_package_size", protectedCount);
        // -1 is Activity.RESULT_OK; before any successful load the caller gets
        // DEFAULT_RESULT_CODE, with the intent still attached.
        setResult(dataLoaded ? -1 : DEFAULT_RESULT_CODE, intent);
        finish();
    }

    /**
     * true only re-sorts the current adapter contents and discards the loaded list; false replaces
     * the adapter contents with it.
     */
    public final void loadApps(boolean dontScrollToTop) {
        final boolean add = dontScrollToTop;
        LoadTask task = new LoadTask(this);
        // LoadTask runs on the io scheduler and its result is handled on the main thread, where
        // the adapter and views may be touched.
        Single.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {

            @Override
            public final void onSubscribe(Disposable handle) {
            }

            @Override
            public final void onError(Throwable error) {
                // On failure only a toast is shown; dataLoaded stays false, so onPause skips
                // syncing and the result code stays the default.
                AppUtils.showToast(AppListActivity.this, "Error loading data, please try again!");
            }

            @Override
            public final void onSuccess(Object o) {
                List<AppInfo> list = (List<AppInfo>) o;
                dataLoaded = true;
                // A null or empty list only sets dataLoaded; the adapter and the refresh indicator
                // are left as they were.
                if (list != null && !list.isEmpty()) {
                    try {
                        if (add) {
                            // Refresh only re-sorts the already loaded list
                            adapter.sortAndNotify();
                        } else {
                            AppsAdapter appsAdapter = adapter;
                            // Both lists are reset to the loaded list, which also drops any active
                            // search filter.
                            appsAdapter.items.clear();
                            appsAdapter.visibleItems.clear();
                            appsAdapter.items.addAll(list);
                            appsAdapter.visibleItems.addAll(list);
                            appsAdapter.sortAndNotify();
                            if (lockedPackages != null) {
                                adapter.protectedPackages = lockedPackages;
                            }
                            if (adapter.isAllProtected()) {
                                lockAllBox.setChecked(true);
                            }
                            // Attached only after the box has been set, so the setChecked above
                            // does not trigger a bulk lock.
                            lockAllBox.setOnCheckedChangeListener(AppListActivity.this);
                        }
                        swipeRefresh.setRefreshing(false);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public abstract void initAd();

    static {
        DEFAULT_RESULT_CODE = 0;
    }

}
