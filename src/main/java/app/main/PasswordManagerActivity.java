/*
 * Shows the saved password entries in a vertical list. onCreate loads them once from the
 * database's store into the passwords list, which the adapter, the empty-state views and
 * onActivityResult all share. Results from the edit screen come back through onActivityResult:
 * request 1206 appends an entry, and request 1207 overwrites the entry at selectedPosition. A
 * reminder dialog shows on the first visit, tracked by a stored boolean flag, and again from the
 * toolbar action. Back presses go through an ad check before the activity finishes.
 */
package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.dialogs.DeleteDialog;
import app.main.dialogs.PasswordReminderDialog;
import app.main.model.PasswordModel;

import butterknife.BindView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.BackPressHelper;
import unnamed.ItemTouchCallback;
import unnamed.NavigationClickListener;
import unnamed.PasswordAdapter;
import unnamed.PasswordDatabase;
import unnamed.PasswordItemListener;
import unnamed.PasswordStore;
import unnamed.PasswordStoreImpl;
import unnamed.SwipeActionListener;

public class PasswordManagerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_data_passw)
    public RecyclerView rvDataPassw;
    @BindView(R.id.iv_empty_data)
    public ImageView ivEmptyData;
    @BindView(R.id.tv_empty_data)
    public TextView tvEmptyData;
    @BindView(R.id.iv_arrow_guidline)
    public ImageView ivArrowGuidline;

    public PasswordReminderDialog reminderDialog;
    public DeleteDialog deleteDialog;
    /**
     * Backing list handed to the adapter. It is created empty in onCreate and stays non-null even
     * when loading fails.
     */
    public List<PasswordModel> passwords;
    public PasswordStore<PasswordModel> passwordStore;
    public PasswordAdapter adapter;
    /**
     * Index into passwords of the entry being edited; -1 means none, and an edit result is ignored
     * while it is -1.
     */
    public int selectedPosition = -1;
    @BindView(R.id.view_container_ad)
    public FrameLayout viewContainerAd;

    @Override
    public int getLayoutId() {
        return R.layout.aw;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setFullScreen();
        super.onCreate(savedInstanceState);
        reminderDialog = new PasswordReminderDialog(this);
        deleteDialog = new DeleteDialog(this);
        // The default of true makes a missing key count as a first visit. The flag is written
        // false right after, so later onCreate calls skip the dialog.
        boolean firstEnter = AppPreferences.instance.store.decodeBool("k_first_open_password_manager", true);
        if (firstEnter) {
            if (reminderDialog != null) {
                reminderDialog.show();
            }
            AppPreferences.instance.store.encode("k_first_open_password_manager", false);
        }
        adapter = new PasswordAdapter(this);
        adapter.clickListener = new PasswordItemListener(this);
        rvDataPassw.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDataPassw.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvDataPassw.setAdapter(adapter);
        // Swipe gestures on rows are routed to SwipeActionListener. swipeEnabled is set before the
        // helper is attached to the list.
        ItemTouchCallback touchCallback = new ItemTouchCallback(new SwipeActionListener(this));
        touchCallback.swipeEnabled = true;
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        touchHelper.attachToRecyclerView(rvDataPassw);
        passwords = new ArrayList<>();
        // Any failure while opening the database or reading from it leaves passwords empty, and
        // the screen then shows the empty state instead of crashing.
        try {
            PasswordDatabase database = PasswordDatabase.getInstance(this);
            passwordStore = database.store;
            // Falls back to a new PasswordStoreImpl when the database holds no store. The cast
            // below needs a PasswordStoreImpl; any other type throws ClassCastException, which the
            // catch absorbs.
            if (passwordStore == null) {
                passwordStore = new PasswordStoreImpl(database);
            }
            List<PasswordModel> dataPasswords = ((PasswordStoreImpl) passwordStore).getAllPasswords();
            passwords.addAll(dataPasswords);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateEmptyViews();
        // The adapter only receives the list when it has entries; otherwise it keeps whatever it
        // started with.
        if (!passwords.isEmpty()) {
            adapter.setPasswords(passwords);
        }
    }

    public final void updateEmptyViews() {
        // With 3 entries the hint image, text and arrow become INVISIBLE but keep their layout
        // space; with 0 entries or a null list they become VISIBLE.
        int visibility = passwords != null && passwords.size() != 0 ? View.INVISIBLE : View.VISIBLE;
        ivEmptyData.setVisibility(visibility);
        tvEmptyData.setVisibility(visibility);
        ivArrowGuidline.setVisibility(visibility);
    }

    @Override
    public void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("");
                actionBar.setHomeAsUpIndicator(R.drawable.mh);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            tvTitle.setText(getString(R.string.password_safe));
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // finish is passed as the callback for the ad flow. A false result means nothing took over
        // the press, so the activity finishes directly.
        boolean handled = BackPressHelper.helper.checkBackAd(this, "it_password_safe", "after", "after", this::finish);
        if (!handled) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.e, menu);
        menu.findItem(R.id.action_save);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            if (reminderDialog != null) {
                reminderDialog.show();
            }
            // Showing the dialog is the whole action; false is returned instead of calling the
            // superclass.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || adapter == null || passwords == null) {
            return;
        }
        PasswordModel password = data.getParcelableExtra("k_password_manager_activity");
        // Both request codes need RESULT_OK and a non-null entry in the extra; anything else is
        // dropped.
        if (resultCode == RESULT_OK && password != null) {
            // 1206: a new entry was added
            if (requestCode == 1206) {
                passwords.add(password);
                adapter.setPasswords(passwords);
                updateEmptyViews();
                return;
            }
            // 1207: the selected entry was edited
            if (requestCode == 1207 && selectedPosition != -1) {
                // Fields are copied onto the existing object in place, so the list keeps the same
                // instance. selectedPosition must be a valid index here. The empty views are not
                // refreshed because the count is unchanged.
                PasswordModel item = passwords.get(selectedPosition);
                item.hint = password.hint;
                item.password = password.password;
                item.question = password.question;
                item.answer = password.answer;
                adapter.setPasswords(passwords);
            }
        }
    }
}
