/*
 * Shows a full-screen list of recommended apps that LoadRecommendAppsTask loads into a
 * RecommendAppAdapter. Tapping "one tap" hands the adapter's list to LockAppsTask, then opens the
 * main activity and finishes; back presses are ignored, so that button is the way forward.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import topapp.applockfinger.models.AppInfo;

import unnamed.BaseActivity;
import unnamed.LoadRecommendAppsTask;
import unnamed.LockAppsTask;
import unnamed.RecommendAppAdapter;

public class RecommendLockActivityAppLock extends BaseActivity implements View.OnClickListener {
    public View progressBar;

    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
    }

    public RecommendAppAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowFullScreen();
        setContentView(R.layout.activity_recommend_lock);
        initView();

        // Started only after initView has created the adapter and found the progress bar.
        new LoadRecommendAppsTask(RecommendLockActivityAppLock.this).execute();
    }

    @Override
    public void onBackPressed() {
        //Do nothing
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish fades this screen out with no enter animation for the next one.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void initView() {
        super.initView();
        progressBar = findViewById(R.id.progress_bar);

        adapter = new RecommendAppAdapter(this);
        findViewById(R.id.tv_one_tap).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        // The adapter serves both as the list's data source and as its item click handler.
        listView.setOnItemClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_one_tap) {
            List<AppInfo> infoList = adapter.appList;
            // A null or empty list skips locking, but the main activity is still opened and this
            // screen closed.
            if (infoList != null && infoList.size() != 0) {
                // The whole list is passed to the task as its single varargs argument.
                new LockAppsTask(RecommendLockActivityAppLock.this).execute(new List[]{infoList});
            }
            startActivity(new Intent(this, AppLockManager.instance(this).getMainActivityClass()));
            finish();
        }
    }
}
