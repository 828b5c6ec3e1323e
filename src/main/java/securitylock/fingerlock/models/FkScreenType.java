package securitylock.fingerlock.models;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import securitylock.fingerlock.pref.Prefs;

/**
 * One fake screen option, with its coin cost, preview image and the activity it opens.
 */
public class FkScreenType {

    private boolean isActive;

    private int coin;

    private String name;

    private String key;

    private int imageRes;

    private Class<? extends Activity> nextActivity;

    public FkScreenType(Context context, String name, String key, int coin, int imageRes, Class<? extends Activity> nextActivity) {
        this.name = name;
        this.key = key;
        this.coin = coin;
        this.imageRes = imageRes;
        // Active state is read from preferences only once, here. Later preference changes are not
        // seen until setActive(boolean) is called or a new instance is built.
        this.isActive = setActive(context);
        this.nextActivity = nextActivity;
    }

    public int getCoin() {
        return coin;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Class<? extends Activity> getNextActivity() {
        return nextActivity;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextActivity(Class<? extends Activity> nextActivity) {
        this.nextActivity = nextActivity;
    }

    /**
     * Only reads preferences, nothing is stored. Returns true only when the fake screen switch is
     * on and the stored active key equals this key. A null or empty stored key gives false. A null
     * own key throws once a stored key exists.
     */
    public boolean setActive(Context context) {
        if(!Prefs.getInstance(context).isOnOffFkScreen()) {
            return false;
        }
        String key = Prefs.getInstance(context).getFkScreenActive();
        if (key != null && !TextUtils.isEmpty(key)) {
            return this.key.equals(key);
        }
        return false;
    }



}
