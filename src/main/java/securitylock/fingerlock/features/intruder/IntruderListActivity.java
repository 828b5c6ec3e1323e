/*
 * Lists intruder captures newest-first on a timeline and lets the user select and delete them.
 * onResume calls loadIntruders, which runs LoadIntrudersTask on an IO thread and then, on the main
 * thread, hands the result to the current adapter and sets the empty view and the timeline line. A
 * ContentObserver registered in initView calls setupList on any change to the intruder photo URI,
 * which attaches a fresh adapter with no items until loadIntruders delivers again. The edit menu
 * item toggles selection mode; selectAll and delete work on the adapter's selectedIds. delete
 * removes the provider rows in one batch, then the image files, then reloads.
 */
package securitylock.fingerlock.features.intruder;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.callback.IntrusderLifecycle;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.GlideImageListener;
import unnamed.LoadIntrudersTask;
import unnamed.IntruderItemClickListener;
import unnamed.IntruderItemClickHandler;
import unnamed.IntruderItem;
import unnamed.Preconditions2;
import unnamed.PremiumManager;

public class IntruderListActivity extends BaseActivity2 {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while a list screen exists.
     * IntruderSettingsActivity checks it to decide whether back must start a new list.
     */
    public static IntruderListActivity instance;

    public IntruderAdapter adapter;
    public IntrusderLifecycle activityCallback;
    public TextView countView;
    public View editActionsView;
    public RelativeLayout emptyView;
    /**
     * Each loadIntruders call replaces this with a new empty list and fills it from the task's
     * result. The adapter receives this same list object as its items.
     */
    public List<IntruderItem> intruders;
    public LinearLayout premiumLayout;
    public TimeLineListView timeLineView;
    /**
     * Registered on the intruder photo URI in initView and unregistered in onDestroy.
     */
    public IntruderObserver observer;

    // Rebuilds the list whenever the intruder content changes.
    public class IntruderObserver extends ContentObserver {
        public IntruderObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean z, Uri uri) {
            super.onChange(z, uri);
            // Any change, including the notifyChange that delete sends, swaps in a new adapter.
            // This drops the current selection and selection mode.
            setupList();
        }
    }

    /**
     * Holds the shown rows and the edit-mode selection. setupList builds a new instance each time,
     * so its sets start empty and selectionMode starts false.
     */
    public class IntruderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public OnClickItemIntrusder clickListener;
        public List<IntruderItem> items;
        public LayoutInflater inflater;
        public boolean selectionMode;
        /**
         * Ids chosen for deletion. selectAll fills it, delete reads it, and toggling edit mode
         * empties it.
         */
        public final Set<Integer> selectedIds = new HashSet<>();
        /**
         * Grows with the id of each row as it is bound, so it covers only rows that have been
         * bound so far. selectAll compares its size with selectedIds.
         */
        public final Set<Integer> allIds = new HashSet<>();
        /**
         * Holds the formatted day for each bound position.
         */
        public final SparseArray<CharSequence> dateCache = new SparseArray<>();
        /**
         * Maps id to file path for rows bound while selected in selection mode, plus the selected
         * rows that delete() records. delete() removes exactly these files.
         */
        public final SparseArray<String> selectedPaths = new SparseArray<>();

        public IntruderAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Until loadIntruders delivers, items is null and the list shows no rows.
            List<IntruderItem> items = this.items;
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder itemHolder = (ViewHolder) holder;
            // Positions past the end of the current list are left unbound.
            if (this.items != null && this.items.size() > position) {
                final IntruderItem intruder = this.items.get(position);
                itemHolder.bindViewData(intruder, position);
                // Each bind makes a new listener that captures this row's item and position.
                itemHolder.itemView.setOnClickListener(new IntruderItemClickListener(this, intruder, position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IntruderListActivity.IntruderAdapter.ViewHolder(this.inflater.inflate(R.layout.item_intruder, parent, false));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView appIconView;
            public TextView appNameView;
            public ImageView checkIcon;
            public View dateLayout;
            public TextView dateText;
            public View groupView;
            public ImageView thumbnailView;
            public TextView timeText;
            /** Behind the thumbnail until it loads; hidden when loading fails. */
            public View loadingView;

            public ViewHolder(View view) {
                super(view);
                this.groupView = view.findViewById(R.id.item_intruder_group);
                this.dateLayout = view.findViewById(R.id.ll_date);
                this.thumbnailView = (ImageView) view.findViewById(R.id.imageView);
                this.appIconView = (ImageView) view.findViewById(R.id.iv_app_icon);
                this.appNameView = (TextView) view.findViewById(R.id.tv_app_name);
                this.timeText = (TextView) view.findViewById(R.id.tv_time);
                this.dateText = (TextView) view.findViewById(R.id.tv_date);
                this.checkIcon = (ImageView) view.findViewById(R.id.iv_check);
                this.loadingView = view.findViewById(R.id.pb_loading);
            }

            /**
             * Fills one row: the photo from the file path, the app icon and label, the day header,
             * the time of day, and the check icon when in edit mode. It also records the id in
             * allIds.
             */
            protected void bindViewData(final IntruderItem intruder, final int position) {
                final int id = intruder.id;
                final String packageName = intruder.packageName;
                final String path = intruder.path;
                final String time = intruder.time;
                final RequestManager requestManager = Glide.with(IntruderListActivity.this);
                requestManager.asDrawable().load(new File(path)).listener(new GlideImageListener(this)).into(this.thumbnailView);
                try {
                    // Captures tagged with the package name applocksecurity.recentapps get a fixed
                    // icon and label instead of a PackageManager lookup.
                    if (TextUtils.equals(packageName, "applocksecurity.recentapps")) {
                        this.appIconView.setImageResource(R.drawable.ic_recent_apps);
                        this.appNameView.setText(IntruderListActivity.this.getString(R.string.recomend_recent_apps));
                    } else {
                        PackageManager pm = IntruderListActivity.this.getPackageManager();
                        this.appIconView.setImageDrawable(pm.getApplicationIcon(packageName));
                        this.appNameView.setText(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
                    }
                } catch (Exception e) {
                    // A failed package lookup is logged, and the date, time and check icon below
                    // still get bound.
                    e.printStackTrace();
                }
                CharSequence newDate = DateFormat.format("yyyy/MM/dd", Long.parseLong(time));
                // Cached per position; the header compares against the previous item's own date.
                dateCache.put(position, newDate);
                // The date header is shown only on the first item of each day.
                if (position == 0 || !newDate.equals(DateFormat.format("yyyy/MM/dd", Long.parseLong(items.get(position - 1).time)))) {
                    this.dateLayout.setVisibility(View.VISIBLE);
                    this.dateText.setText(newDate);
                } else {
                    this.dateLayout.setVisibility(View.GONE);
                }
                // 12-hour time with AM/PM; the day comes from the header above.
                this.timeText.setText(DateFormat.format("hh:mm:ss a", Long.parseLong(time)));

                // allIds is a set, so rebinding the same row does not inflate its count.
                allIds.add(id);
                if (selectionMode) {
                    checkIcon.setVisibility(View.VISIBLE);
                    // Binding keeps selectedPaths in step for rows bound while selected; delete()
                    // records the other selected rows.
                    if (selectedIds.contains(id)) {
                        checkIcon.setImageResource(R.drawable.checked);
                        // The id's path is recorded as soon as the selected row is on screen, so
                        // delete can remove the file even if items change afterwards.
                        selectedPaths.put(id, path);
                    } else {
                        checkIcon.setImageResource(R.drawable.unchecked);
                        selectedPaths.remove(id);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the check icon's space reserved outside
                    // edit mode.
                    checkIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * This is the type of the adapter's clickListener; setupList supplies an
     * IntruderItemClickHandler for it.
     */
    public interface OnClickItemIntrusder {
        void onClick(IntruderItem intruder, int position);
    }

    @SuppressLint({"DefaultLocale"})
    public void setupList() {
        this.adapter = new IntruderAdapter(this);
        this.adapter.clickListener = new IntruderItemClickHandler(this);
        // The false argument keeps the newest-first order top to bottom.
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        llm.setOrientation(RecyclerView.VERTICAL);
        this.timeLineView.setLayoutManager(llm);
        this.timeLineView.setAdapter(this.adapter);
        if (this.countView != null) {
            // The counter text is the delete label followed by the count in brackets, here "(0)".
            this.countView.setText(String.format("%s (%d)", new Object[] {this.getString(R.string.applock_delete), 0}));
        }
        // A new adapter is never in selection mode, so the bar is hidden.
        this.editActionsView.setVisibility(!this.adapter.selectionMode ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Starts each call with a new list, so repeated loads never append to old results.
     */
    public final void loadIntruders() {
        this.intruders = new ArrayList<>();
        // The task runs on the IO scheduler and the result is handled on the main thread, where it
        // is safe to touch views. The Disposable is not kept, so the load is not cancelled when
        // the activity is destroyed.
        Single.create(new LoadIntrudersTask(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Object obj) {
                // The result arrives as a raw Object and is treated as a list of IntruderItem.
                List list = (List) obj;
                if (!(IntruderListActivity.this.timeLineView == null)) {
                    // The timeline line is drawn only when the result has at least one item.
                    IntruderListActivity.this.timeLineView.setShowLine(!(list == null || list.size() <= 0));
                }
                // A null result leaves the empty view and the adapter as they were.
                if (list != null) {
                    if (list.isEmpty()) {
                        IntruderListActivity.this.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        IntruderListActivity.this.emptyView.setVisibility(View.GONE);
                    }
                    IntruderListActivity.this.intruders.addAll(list);
                    // The result goes to whichever adapter is current when it arrives. This may be
                    // one that setupList created after the load started.
                    IntruderAdapter currentAdapter = IntruderListActivity.this.adapter;
                    List<IntruderItem> loaded = IntruderListActivity.this.intruders;
                    if (loaded != null) {
                        currentAdapter.items = loaded;
                        currentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void onToolBarClick() {
        this.onBackPressed();
    }

    @Override
    public int layout() {
        return R.layout.activity_intruder_list;
    }

    /**
     * The order matters: the ad container goes to the lifecycle callback first, then the views are
     * found, then setupList builds the adapter, and only then does the observer start listening.
     */
    public void initView() {
        tvTitle.setText(R.string.intruder_selfie);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back_black_appstyle);
        }
        ViewGroup fl_ad_container = this.findViewById(R.id.fl_ad_container);
        this.activityCallback = AppLockManager.getInstance(this).getIntrusderListener();
        if (this.activityCallback != null) {
            // The callback receives this activity, the ad container and the value 1.
            this.activityCallback.onActivityCreated(this, fl_ad_container, 1);
        }
        this.timeLineView = this.findViewById(R.id.rv_app_list);
        this.editActionsView = this.findViewById(R.id.ll_edit_actions);
        this.countView = (TextView) this.findViewById(R.id.tv_count);
        this.emptyView = (RelativeLayout) this.findViewById(R.id.rl_empty);
        (this.premiumLayout = (LinearLayout) this.findViewById(R.id.ll_premium)).setOnClickListener(v -> Preconditions2.showPremiumScreen(this));
        this.setupList();
        observer = new IntruderObserver(new Handler());
        // With notifyForDescendants set to false, only notifications for this exact URI reach the
        // observer.
        this.getContentResolver().registerContentObserver(AppUtils.getIntruderPhotoUri(this), false, observer);
    }

    @Override
    public void onBackPressed() {
        // The callback can consume the back press by returning true, and then nothing else
        // happens.
        if (this.activityCallback != null && this.activityCallback.onActivityBackPress(this, 3)) {
            return;
        }
        if (AppLockManager.getInstance(this) != null) {
            // If a main activity class is configured, back opens it and finishes this screen
            // instead of doing the default back action.
            final Class<?> mainActivityClass = AppLockManager.getInstance(this).getMainActivityClass();
            if (mainActivityClass != null) {
                this.startActivity(new Intent(this, mainActivityClass));
                this.finish();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // initWindow is called before super.onCreate.
        this.initWindow();
        super.onCreate(savedInstanceState);
        // instance is set before initView, so it is already non-null while the views are being
        // built.
        instance = this;
        this.initView();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.menu_intruder, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        if (this.activityCallback != null) {
            this.activityCallback.onActivityDestroy();
        }
        // Unregistering here matches the registration made in initView.
        this.getContentResolver().unregisterContentObserver(observer);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.action_setting) {
            // The settings screen opens with the fade transitions set here and again in
            // startActivity.
            this.startActivity(new Intent(this, IntruderSettingsActivity.class));
            this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }
        if (itemId != R.id.action_edit) {
            // Only the settings and edit items are handled here; all others go to the superclass.
            return super.onOptionsItemSelected(menuItem);
        }
        if (this.adapter != null) {
            final IntruderAdapter adapter = this.adapter;
            // Toggling edit mode either way clears the selected ids and paths, and the rebind
            // redraws every check icon.
            adapter.selectionMode = !adapter.selectionMode;
            this.adapter.selectedIds.clear();
            this.adapter.selectedPaths.clear();
            this.adapter.notifyDataSetChanged();
            // The edit bar is visible only while selection mode is on.
            this.editActionsView.setVisibility(this.adapter.selectionMode ? View.VISIBLE : View.INVISIBLE);
            if (this.timeLineView != null) {
                final IntruderAdapter adapter2 = this.adapter;
                boolean showLine = false;
                if (adapter2 != null) {
                    final List<IntruderItem> items = adapter2.items;
                    if (items != null) {
                        showLine = (items.size() > 0);
                    }
                }
                // The timeline line follows whether the adapter currently holds any items.
                this.timeLineView.setShowLine(showLine);
            }
        }
        // The edit item is reported as handled even when there is no adapter.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (premiumLayout != null) {
            // The premium banner is hidden for premium users and shown otherwise, checked on every
            // resume.
            premiumLayout.setVisibility(PremiumManager.instance.isPremium() ? View.GONE : View.VISIBLE);
        }
        if (this.activityCallback != null) {
            this.activityCallback.onActivityResumed(this, 3);
        }
        // The list is reloaded on every resume, so returning from settings or another screen
        // refreshes it.
        this.loadIntruders();
    }

    public void selectAll(View view) {
        if (adapter != null) {
            // Acts as a toggle. Example: with 5 bound ids and 2 selected, the sizes differ and all
            // 5 become selected; tapping again finds 5 equal to 5 and clears the selection.
            if (adapter.selectedIds.size() == adapter.allIds.size()) {
                adapter.selectedIds.clear();
            } else {
                adapter.selectedIds.clear();
                adapter.selectedIds.addAll(adapter.allIds);
            }
            // The rebind redraws each check icon and records the selected paths; the counter then
            // shows the new selection size.
            adapter.notifyDataSetChanged();
            if (countView != null) {
                countView.setText(String.format("%s (%d)", new Object[]{getString(R.string.applock_delete), adapter.selectedIds.size()}));
            }
        }
    }

    /**
     * Removes the rows for selectedIds from the provider, then deletes their image files, then
     * reloads. It is synchronized on the activity, so two delete calls never interleave.
     */
    public synchronized void delete(View view) {
        final ContentResolver contentResolver = this.getContentResolver();
        final ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>();
        Iterator<Integer> iterator = adapter.selectedIds.iterator();
        while (iterator.hasNext()) {
            final int intValue = iterator.next();
            try {
                // Each id becomes a separate delete operation with the selection _id=?.
                final String value = String.valueOf(intValue);
                final Uri prn = AppUtils.getIntruderPhotoUri(this);
                final ContentProviderOperation.Builder delete = ContentProviderOperation.newDelete(prn);
                final String selectWhere = "_id=?";
                final String[] selectArgs = { value };
                list.add(delete.withSelection(selectWhere, selectArgs).build());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            // The authority is the app's package name plus ".intruder.provider". If the batch
            // fails, the error is logged and the image files are still deleted below.
            contentResolver.applyBatch(this.getPackageName() + ".intruder.provider", list);
            // This notification also reaches this screen's own observer, which later replaces the
            // adapter.
            contentResolver.notifyChange(AppUtils.getIntruderPhotoUri(this), null);
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        final SparseArray<String> selectedPaths = adapter.selectedPaths;
        if (adapter.items != null) {
            for (IntruderItem item : adapter.items) {
                if (adapter.selectedIds.contains(item.id)) {
                    // Paths are also taken from the adapter's items for selected ids, which covers
                    // selected rows that were never bound while selected.
                    selectedPaths.put(item.id, item.path);
                }
            }
        }
        // Each recorded path is deleted only if the file exists; a failure on one file is logged
        // and the loop moves on.
        for (int size = selectedPaths.size(), i = 0; i < size; ++i) {
            try {
                File file = new File(selectedPaths.get(selectedPaths.keyAt(i)));
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
        // Clearing the paths keeps them from being deleted again by a later call.
        selectedPaths.clear();
        this.loadIntruders();
    }

    @Override
    public void startActivity(final Intent intent) {
        // Every activity started from this screen uses the fade transition.
        super.startActivity(intent);
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
