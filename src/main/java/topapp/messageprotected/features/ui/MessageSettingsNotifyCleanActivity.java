/*
 * Shows apps as a list the user can tap to mark or unmark as protected, and writes the chosen set
 * back when the screen is destroyed. onCreate connects a FlexibleAdapter to the RecyclerView,
 * starts LoadAppsTask with this activity, and attaches NotifyCleanSearchWatcher to the search box.
 * A tap flips the protected flag on the item's AppInfoMesageSecurity model in place, so the
 * adapter's items hold the selection. onPause puts the full source list back in the adapter;
 * onDestroy then reads the adapter's items, saves the protected package names through AppUtils and
 * broadcasts applock_p_msg_config.
 */
package topapp.messageprotected.features.ui;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import topapp.messageprotected.models.AppInfoMesageSecurity;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import unnamed.AppUtils;
import unnamed.EmptyViewObserver;
import unnamed.LoadAppsTask;
import unnamed.NotifyCleanEditorActionListener;
import unnamed.ProtectedAppItem;
import unnamed.NotifyCleanSearchWatcher;
import unnamed.ToolbarBaseActivity;

public class MessageSettingsNotifyCleanActivity extends ToolbarBaseActivity implements FlexibleAdapter.OnItemClickListener, View.OnTouchListener {
    public FlexibleAdapter adapter;
    public EditText  searchEdit;
    public RecyclerView recyclerView;
    public List<ProtectedAppItem> allItems;
    /**
     * sourceItems is the full list that refreshList restores. shownItems is the one list object
     * given to the adapter, which is cleared and refilled rather than replaced.
     */
    public List<IFlexible> shownItems;
    public List<IFlexible> sourceItems;
    public HashSet protectedPackages;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_settings);
        initView();
        this.titleView.setText(R.string.setting);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_black_appstyle);
        }
        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setOnTouchListener(this);
        this.adapter = new FlexibleAdapter(null, null,true);
        this.adapter.addListener(this);
        new EmptyViewObserver(this.adapter, findViewById(R.id.empty_view), null);
        this.recyclerView.setAdapter(this.adapter);
        FlexibleAdapter flexibleAdapter = this.adapter;
        flexibleAdapter.expandItemsAtStartUp();
        flexibleAdapter.setAutoCollapseOnExpand(false);
        flexibleAdapter.setAutoScrollOnExpand(true);
        flexibleAdapter.setSwipeEnabled(false);
        // Sticky headers are set up once the current layout pass has run, not during onCreate.
        flexibleAdapter.setStickyHeaders(true);
        this.allItems = new ArrayList();
        this.sourceItems = new ArrayList();
        this.shownItems = new ArrayList();
        // The task is started only after the three lists exist. onDestroy treats an empty
        // sourceItems as meaning nothing has loaded yet.
        new LoadAppsTask(this).execute(new Void[0]);
        this.searchEdit = (EditText) findViewById(R.id.edt_search);
        NotifyCleanSearchWatcher textWatcher = new NotifyCleanSearchWatcher(this);
        searchEdit.setOnEditorActionListener(NotifyCleanEditorActionListener.INSTANCE);
        searchEdit.addTextChangedListener(textWatcher);
    }

    /**
     * A touch the activity does not otherwise consume hides the keyboard. Returning false leaves
     * the event unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideKeyboard(this);
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Left before the apps have loaded, the screen keeps the stored set as it was.
        if (sourceItems.isEmpty()) {
            return;
        }
        // This normally runs after onPause, whose refreshList has put the whole sourceItems back
        // into the adapter, so the items read here are the full source list rather than a narrowed
        // one.
        List<IFlexible> items = this.adapter.getCurrentItems();
        HashSet<String> packages = new HashSet();
        for (IFlexible item : items) {
            // Items that are not ProtectedAppItem are skipped. Unprotected apps are left out of
            // the set that is saved.
            if (item instanceof ProtectedAppItem) {
                AppInfoMesageSecurity info = ((ProtectedAppItem) item).B;
                if (info.isProtected()) {
                    packages.add(info.getPackageName());
                }
            }
        }
        AppUtils.saveLockedApps(this, packages);
        // The broadcast is sent after the save, so a receiver that reloads the stored set sees the
        // new one.
        sendBroadcast(new Intent("applock_p_msg_config"));
    }

    /**
     * The list's touch listener hides the keyboard on any touch. Returning false lets scrolling
     * and item clicks carry on as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard(this);
        return false;
    }

    /**
     * Hides the soft keyboard using the focused view's window token, or a new unattached view when
     * nothing has focus. Any exception is printed and ignored.
     */
    public final void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshList();
    }

    /**
     * Refills shownItems from sourceItems and passes it to updateDataSet, so the adapter shows the
     * full source list again. Nothing happens until both the adapter and shownItems exist.
     */
    public void refreshList() {
        try {
            if (shownItems != null && adapter != null) {
                shownItems.clear();
                shownItems.addAll(sourceItems);

                adapter.updateDataSet(shownItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first clears a non-empty search: with text "ma", the text is erased and the screen
        // stays open. Only a back press with empty text finishes the activity.
        if (searchEdit == null || TextUtils.isEmpty(searchEdit.getText())) {
            finish();
        } else {
            searchEdit.setText("");
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        new StringBuilder().append(position);
        // The model is flipped in place and only this row is redrawn. Nothing is saved until
        // onDestroy.
        IFlexible flexibleItem = this.adapter.getItem(position);
        if (flexibleItem instanceof ProtectedAppItem) {
            AppInfoMesageSecurity info = ((ProtectedAppItem) flexibleItem).B;
            boolean toggled = !info.isProtected();
            info.setProtected(toggled);
            adapter.notifyItemChanged(position);
        }
        return true;
    }
}
