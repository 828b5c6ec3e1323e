package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obleria.billing.view.ToolbarBack;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;

import app.activityimpl.MediaVaultActivity;
import app.dravinia.DraviNiaActivity;
import app.dravinia.RamSolvingActivity;
import app.dravinia.result.ResultActivity;
import app.dravinia.result.ResultAdActivity;
import app.main.AppHost;
import securitylock.fingerlock.features.intruder.IntruderSetupActivity;

/**
 * The RAM boost, which nothing in the app opens: started by its own intent, it scans the phone's
 * running apps (the shadow ActivityManager's list), stops them one a second and shows the result.
 */
@RunWith(RobolectricTestRunner.class)
public class RamBoostTest extends LockedPhone {

    /** The phone runs this app, maps and chat. */
    private ShadowActivityManager runningApps() {
        ShadowActivityManager activityManager = shadowOf(app.getSystemService(ActivityManager.class));
        activityManager.setProcesses(Arrays.asList(process(app.getPackageName()), process(MAPS), process(CHAT)));
        return activityManager;
    }

    private static ActivityManager.RunningAppProcessInfo process(String packageName) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(packageName, 0, new String[]{packageName});
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        return info;
    }

    /** Starts the boost and follows it from the scan to the boost in progress. */
    private RamSolvingActivity startBoost() throws Exception {
        Activity scan = host.start(new Intent(app, DraviNiaActivity.class));
        AppHost.await(scan::isFinishing);
        return (RamSolvingActivity) host.start(nextStarted(RamSolvingActivity.class));
    }

    /** Follows the result's pass-through screen to the result. */
    private ResultActivity result() throws Exception {
        host.start(nextStarted(ResultAdActivity.class));
        return (ResultActivity) host.start(nextStarted(ResultActivity.class));
    }

    @Test
    public void boostStopsTheRunningAppsAndABoostSoonAfterGoesStraightToTheResult() throws Exception {
        ShadowActivityManager activityManager = runningApps();
        RamSolvingActivity boost = startBoost();
        TextView status = boost.findViewById(R.id.tv_processing_status);
        assertEquals("Stopping app 1", status.getText().toString());
        pause(1000);
        assertEquals(MAPS, activityManager.getBackgroundPackage());
        pause(1000);
        assertEquals(CHAT, activityManager.getBackgroundPackage());
        assertEquals("Stopping app 2", status.getText().toString());
        pause(1000);
        assertTrue(boost.isFinishing());

        ResultActivity result = result();
        assertEquals("2", ((TextView) result.findViewById(R.id.tv_content_result)).getText().toString());
        assertEquals(app.getString(R.string.ram_freed), ((TextView) result.findViewById(R.id.tvMessage)).getText().toString());
        // The rows under the result: block ads (unpaid user), intruder selfie, media vault.
        RecyclerView rows = result.findViewById(R.id.rv_item);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        nextStarted(IntruderSetupActivity.class);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        nextStarted(MediaVaultActivity.class);

        // Started again soon after, the boost skips the scan: its "done" animation, then the result.
        Activity again = host.start(new Intent(app, DraviNiaActivity.class));
        assertTrue(again.isFinishing());
        RamSolvingActivity done = (RamSolvingActivity) host.start(nextStarted(RamSolvingActivity.class));
        AppHost.await(done::isFinishing);
        assertTrue(done.isFinishing());
        ResultActivity optimized = result();
        assertEquals(app.getString(R.string.ram_optimized),
                ((TextView) optimized.findViewById(R.id.tv_content_result)).getText().toString());
        assertEquals(View.GONE, optimized.findViewById(R.id.tvMessage).getVisibility());
    }

    @Test
    public void stoppingTheBoostAsksFirst() throws Exception {
        runningApps();
        RamSolvingActivity boost = startBoost();
        ((ToolbarBack) boost.findViewById(R.id.iv_close)).binding.root.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(app.getString(R.string.stop_optimize),
                ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(boost.isFinishing());

        confirm.findViewById(R.id.bt_sure).performClick();
        assertTrue(boost.isFinishing());
        assertFalse(confirm.isShowing());
    }
}
