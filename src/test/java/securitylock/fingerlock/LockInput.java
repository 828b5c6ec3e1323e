package securitylock.fingerlock;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pinpatternlock.applock.fingerprintunlock.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import securitylock.fingerlock.features.theme.ThemeManager;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.LockPatternView;
import unnamed.AppUtils;

/** The user's fingers on the lock views, and the stored settings as the app keeps them. */
final class LockInput {

    private LockInput() {
    }

    /** Drags a finger through the given cells (row * gridSize + column), then lifts it. */
    static void drawPattern(LockPatternView view, int... cells) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(view, down, action, cells[i]);
        }
        touch(view, down, MotionEvent.ACTION_UP, cells[cells.length - 1]);
    }

    private static void touch(LockPatternView view, long down, int action, int cell) {
        float x = view.centerXOf(cell % view.gridSize);
        float y = view.centerYOf(cell / view.gridSize);
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the PIN pad's digit keys under root, one per character. */
    static void enterPin(View root, String digits) {
        int[] keys = {R.id.iv_num_0, R.id.iv_num_1, R.id.iv_num_2, R.id.iv_num_3, R.id.iv_num_4,
                R.id.iv_num_5, R.id.iv_num_6, R.id.iv_num_7, R.id.iv_num_8, R.id.iv_num_9};
        for (char c : digits.toCharArray()) {
            root.findViewById(keys[c - '0']).performClick();
        }
    }

    /** The cells of a size x size pattern in drawing order, as the app hands them to its listener. */
    static List<LockPatternView.Cell> cells(int size, int... indexes) {
        List<LockPatternView.Cell> list = new ArrayList<>();
        for (int index : indexes) {
            list.add(new LockPatternView.Cell(index / size, index % size));
        }
        return list;
    }

    /**
     * Stores a PIN (lockType 0) or pattern password (lockType 1) and master code as first-run
     * setup stores them, then loads the theme of that lock type as the app does at process start.
     */
    static void storePassword(int lockType, String password, String masterCode) {
        Context context = RuntimeEnvironment.getApplication();
        Prefs prefs = Prefs.getInstance(context);
        if (lockType == 0) {
            prefs.setPinPassword(AppUtils.md5Hex(password));
        } else {
            prefs.setPatternPassword(AppUtils.md5Hex(password));
        }
        prefs.setLockType(lockType);
        prefs.setLuckyNumber(masterCode);
        ThemeManager.instance().initTheme(context);
    }

    /** The app's settings store, the MMKV store that Prefs keeps its keys in. */
    static MMKV store() {
        return MMKV.mmkvWithID("MultiSPProcessKV", MMKV.MULTI_PROCESS_MODE);
    }
}
