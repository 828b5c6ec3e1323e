/*
 * Wraps one SharedPreferences file holding a download-stage flag, a download-stage position and
 * per-name activity flags. The constructor creates a single editor that every setter reuses; each
 * setter writes one key and applies it at once.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.main.MainApplication;

public class LockerPrefs {
    private static final String K_DOWNLOAD_STAGE = "k_download_stage";
    private static final String K_DOWNLOAD_STAGE_POSITION = "k_download_stage_position";
    private static final String K_LIVING_ACTIVITY_PREFIX = "k_living_activity_";
    private static final String PREF_NAME = "locker-app-prefs";
    /** Made with the application when first used (the theme screens and DownloadService). */
    @SuppressLint({"StaticFieldLeak"})
    public static LockerPrefs sInstance = new LockerPrefs(MainApplication.current);
    public Context context;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    @SuppressLint({"CommitPrefEdits"})
    public LockerPrefs(Context context) {
        this.context = context;
        // Mode 0 keeps the file private to the app.
        this.prefs = context.getSharedPreferences(PREF_NAME, 0);
        this.editor = this.prefs.edit();
    }

    public void setLivingActivity(String name, boolean living) {
        this.editor.putBoolean(K_LIVING_ACTIVITY_PREFIX + name, living).apply();
    }

    /**
     * Returns -1 when no position has been stored.
     */
    public int getDownloadStagePosition() {
        return this.prefs.getInt(K_DOWNLOAD_STAGE_POSITION, -1);
    }

    public void setDownloadStagePosition(int position) {
        this.editor.putInt(K_DOWNLOAD_STAGE_POSITION, position).apply();
    }

    /**
     * The key is the prefix plus the name, so each name has its own flag; names never set read as
     * false.
     */
    public boolean isLivingActivity(String name) {
        return this.prefs.getBoolean(K_LIVING_ACTIVITY_PREFIX + name, false);
    }

    public void setDownloadStage(boolean stage) {
        this.editor.putBoolean(K_DOWNLOAD_STAGE, stage).apply();
    }
}
