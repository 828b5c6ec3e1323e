/*
 * Wraps one multi-process MMKV store, opened under the ID MultiSPProcessKV, behind typed getters
 * and setters for lock settings, passwords, themes, intruder options and a saved screen size.
 * Every accessor goes through getMmkvPref, which initializes MMKV and opens the store again
 * whenever the field is still null. Sets of strings are joined with ';' into one string on write
 * and split back into a HashSet on read, and an empty or absent value reads as an empty set. Most
 * getters pass a default, so a key that was never written reads as that default.
 */
package topapp.applockfinger.pref;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbfr;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import topapp.applockfinger.AppLockManager;

public class PrefsUtils {

	/**
	 * Process-wide singleton. It keeps a Context, so it lives as long as the process.
	 */
	@SuppressLint("StaticFieldLeak")
	private static PrefsUtils instance;
	/**
	 * Kept so getMmkvPref can repeat MMKV.initialize later if the store field is null.
	 */
	private Context mContext;
	private MMKV mmkvPref;

	/**
	 * The null check always passes here because the field starts null, so a new instance always
	 * initializes MMKV and opens the store.
	 */
	private PrefsUtils(Context context) {
		mContext = context;
		if (mmkvPref == null) {

			try {
				// An exception from initialize is printed and swallowed, so opening the store is
				// still attempted afterwards.
				MMKV.initialize(context);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 多进程
			mmkvPref = MMKV.mmkvWithID("MultiSPProcessKV", MMKV.MULTI_PROCESS_MODE);
		}
	}

	/**
	 * Only the context from the first call is stored; later calls return the same object and
	 * ignore their argument. There is no synchronization around the null check.
	 */
	public static PrefsUtils getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsUtils(context);
		}
		return instance;
	}

	/**
	 * Writes the key that isEnabledDetectingIntruder reads, where it defaults to false.
	 */
	public void enabledDetectingIntruder(boolean enable) {

		getMmkvPref().encode("backup_pre_enable_intruder", enable);
	}

	/**
	 * Paired with isEnabledFingerprint, which defaults to true when this was never called.
	 */
	public void enabledFingerPrint(boolean enable) {
		getMmkvPref().encode("backup_enable_fingerprint", enable);
	}

	public void enabledLockscreen(boolean enable) {
		getMmkvPref().encode("backup_enable_lockscreen", enable);
	}

	public void enabledPasswordOnLockscreen(boolean enable) {
		getMmkvPref().encode("backup_lockscreen_password", enable);
	}

	public boolean enabledVibrate() {
		return getMmkvPref().decodeBool("backup_preferences_vibrate", false);
	}

	/**
	 * Splits the stored string on ';' and adds the parts to a set, so "a;b;a" gives {a, b}. An
	 * entry that itself contained ';' when saved comes back as separate entries.
	 */
	public HashSet<String> getAllApps() {
		String apps = getMmkvPref().decodeString("backup_all_apps", "");
		HashSet<String> result = new HashSet<String>();
		if (TextUtils.isEmpty(apps)) {
			return result;
		}
		String[] al = apps.split(";");
		result.addAll(Arrays.asList(al));
		return result;
	}

	public boolean getAutoRunPermission() {
		return getMmkvPref().decodeBool("backup_prefs_permit_autorun", false);
	}

	/**
	 * @return the stored active fake screen, or an empty string if none
	 */
	public String getFakeScreenActive() {
		return getMmkvPref().decodeString("backup_fake_screen_active", "");
	}

	/**
	 * This read passes no default, so an unset key gives null; TextUtils.isEmpty treats null and
	 * "" alike, and both yield an empty set.
	 */
	public HashSet<String> getListIntrusderUnsent() {
		String apps = getMmkvPref().decodeString("k_list_intrusder_unsent");
		HashSet<String> result = new HashSet<String>();
		if (TextUtils.isEmpty(apps)) {
			return result;
		}
		String[] al = apps.split(";");
		result.addAll(Arrays.asList(al));
		return result;
	}

	public long getLockDelay() {
		// Falls back to 60 * 1000L = 60000 when setLockDelay was never called.
		return getMmkvPref().decodeLong("backup_lock_delay", 60 * 1000L);
	}

	/**
	 * Lazily recovers the store if the field is null, using the saved context. Initialization
	 * errors are printed and the store is still opened.
	 */
	public MMKV getMmkvPref() {
		if (mmkvPref == null) {
			try {
				MMKV.initialize(mContext);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 多进程
			mmkvPref = MMKV.mmkvWithID("MultiSPProcessKV", MMKV.MULTI_PROCESS_MODE);
		}
		return mmkvPref;
	}

	/**
	 * No default is passed, so this returns null until setNumberConfirmationCode has stored a
	 * value.
	 */
	public String getNumberConfirmationCode() {
		return getMmkvPref().decodeString("k_number_confirmation_code");
	}

	/**
	 * The default 3 is the lowest value setPatternComplexLevel accepts.
	 */
	public int getPatternComplexLevel() {
		return getMmkvPref().decodeInt("k_pattern_complex_level", 3);
	}

	/**
	 * The default 4 is the lowest value setPinComplexLevel accepts.
	 */
	public int getPinComplexLevel() {
		return getMmkvPref().decodeInt("k_pin_complex_level", 4);
	}

	public int getPositionPictureFake() {
		return getMmkvPref().decodeInt("backup_position_picture_fake", 0);
	}

	public long getPreBillingCheck() {
		return getMmkvPref().decodeLong("backup_pre_billing_check", 0L);
	}

	/**
	 * Reads 3 until setPreIntruderCount stores another value.
	 */
	public int getPreIntruderCount() {
		return getMmkvPref().decodeInt("backup_pre_intruder_count", 3);
	}

	/**
	 * Defaults to true, unlike most flags here.
	 */
	public boolean getPreLockInstallApp() {
		return getMmkvPref().decodeBool("backup_lock_install_app", true);
	}

	public boolean getPreLockedRecent() {
		return getMmkvPref().decodeBool("backup_pre_locked_recent", false);
	}

	/**
	 * Reads the value written by setStartTimeResquestData, or 0 if it was never set.
	 */
	public long getStartTimeResquestData()

	{
		return getMmkvPref().decodeLong("k_start_time_resquest_data", 0);
	}

	public long getSyncTime() {

		return getMmkvPref().decodeLong("backup_prefs_async_time", 0);
	}

	public int getThemePatternId() {
		return getMmkvPref().decodeInt("backup_prefs_theme_pattern_id", 2);
	}

	public int getThemePinId() {
		return getMmkvPref().decodeInt("backup_prefs_theme_pin_id", 0);
	}

	/**
	 * Like the temporary mail below, this passes no default and returns null when unset.
	 */
	public String getUserMailConfirmation() {
		return getMmkvPref().decodeString("k_user_mail_confirmation");
	}

	public String getUserMailTemporary() {
		return getMmkvPref().decodeString("k_user_mail_temporary");
	}

	public int getWallpaperIndex() {
		return getMmkvPref().decodeInt("backup_lockscreen_wp_index", 0);
	}

	/**
	 * The brand is lower-cased before matching, so "Xiaomi" and "XIAOMI" both reach the stored
	 * flag, which defaults to false; every other brand returns true without reading storage.
	 */
	public boolean isAcceptPermissionXiaomi() {
		String manufacturer = Build.BRAND;
		// Only Xiaomi devices need the background-start permission
		if (!manufacturer.toLowerCase().contains("xiaomi"))
			return true;

		return getMmkvPref().decodeBool("backup_permission_start_in_bg", false);
	}

	public boolean isActiveSendIntrusderByMail() {

		// True only if the stored flag, which defaults to true, is set and the user is premium.
		// Because && short-circuits, AppLockManager is only consulted when the flag is true.
		return getMmkvPref().decodeBool("k_active_send_intrusder_bymail", true)
				&& AppLockManager.instance(mContext).isUserActivePremium();
	}

	/**
	 * Compares the two values from zzbfr.coM4 and zzbfr.LPT2 with the pair saved by
	 * setCurrScreenResolution. When the first value is smaller than the second it returns false
	 * without reading storage.
	 */
	public boolean isChangeScreenResolution(Context context) {
		int hightX = zzbfr.coM4(context);
		int widthX = zzbfr.LPT2(context);
		if (hightX < widthX)
			return false;
		// getInt reads the same keys that encode wrote. When nothing was saved it reads 0, so any
		// nonzero value counts as a change, e.g. a stored 0 against a current 1920 returns true.
		return getMmkvPref().getInt("backup_screen_resolution_height", 0) != hightX
				|| getMmkvPref().getInt("backup_screen_resolution_width", 0) != widthX;
	}

	public boolean isEnabledDetectingIntruder() {
		return getMmkvPref().decodeBool("backup_pre_enable_intruder", false);
	}

	public boolean isEnabledFingerprint() {
		return getMmkvPref().decodeBool("backup_enable_fingerprint", true);
	}

	public boolean isEnabledLockscreen() {
		return getMmkvPref().decodeBool("backup_enable_lockscreen", false);
	}

	public boolean isEnabledPasswordOnLockscreen() {
		return getMmkvPref().decodeBool("backup_lockscreen_password", false);
	}

	public boolean isEnabledRandomKeyboard() {
		return getMmkvPref().decodeBool("backup_random_keyboard", false);
	}

	public boolean isInStealthMode() {
		return getMmkvPref().decodeBool("backup_prefs_instealth_mode", false);
	}

	public boolean isLockScreenProtected() {
		return getMmkvPref().decodeBool("backup_lock_screen_protected", false);
	}

	public boolean isOnOffFakeScreen() {
		return getMmkvPref().decodeBool("backup_onoff_fake_screen", false);
	}

	public boolean isShowFirstHintMediaVault() {
		return getMmkvPref().decodeBool("backup_first_hint_media_vault", false);
	}

	public boolean isShowPermissionPhone() {
		return getMmkvPref().decodeBool("backup_lockscreen_show_permission", false);
	}

	public int lockMode() {
		return getMmkvPref().decodeInt("backup_lock_mode", 0);
	}

	/**
	 * Defaults to 1 when setLockType was never called.
	 */
	public int lockType() {
		return getMmkvPref().decodeInt("backup_lock_type", 1);
	}

	/**
	 * Decodes the ';'-joined string that setLockedApps writes, e.g. "x;y" gives {x, y}, and
	 * returns an empty set when nothing is stored.
	 */
	public HashSet<String> lockedApps() {

		String apps = getMmkvPref().decodeString("backup_locked_apps", "");
		HashSet<String> result = new HashSet<String>();
		if (TextUtils.isEmpty(apps)) {
			return result;
		}
		String[] al = apps.split(";");
		result.addAll(Arrays.asList(al));
		return result;
	}

	public String luckyNumber() {
		return getMmkvPref().decodeString("backup_lucky_num", "");
	}

	public String patternPassword() {
		return getMmkvPref().decodeString("backup_pattern_password", "");
	}

	public String pinPassword() {
		return getMmkvPref().decodeString("backup_pin_password", "");
	}

	public void setAcceptPermissionXiaomi(boolean accept) {
		getMmkvPref().encode("backup_permission_start_in_bg", accept);
	}

	public void setActiveSendIntrusderByMail(boolean active) {
		getMmkvPref().encode("k_active_send_intrusder_bymail", active);
	}

	/**
	 * For example, {"a","b"} is stored as "a;b" or "b;a", following HashSet iteration order. A
	 * null or empty set writes "", which getAllApps reads back as an empty set.
	 */
	public void setAllApps(HashSet<String> keys) {
		if (keys != null && keys.size() > 0) {
			// Stored as a single ';'-separated string
			StringBuilder result = new StringBuilder();
			Iterator<String> iterator = keys.iterator();
			int i = 0;
			while (iterator.hasNext()) {
				// The counter puts the separator only between items, so the string has no leading
				// or trailing ';'.
				if (i > 0) {
					result.append(";");
				}
				result.append(iterator.next());
				i++;
			}

			getMmkvPref().encode("backup_all_apps", result.toString());

		} else {
			getMmkvPref().encode("backup_all_apps", "");
		}
	}

	public void setAutoRunPermission(boolean permit) {
		getMmkvPref().encode("backup_prefs_permit_autorun", permit);
	}

	/**
	 * Stores the pair that isChangeScreenResolution later compares against, in the same order.
	 */
	public void setCurrScreenResolution(Context context) {

		getMmkvPref().encode("backup_screen_resolution_height", zzbfr.coM4(context));
		getMmkvPref().encode("backup_screen_resolution_width", zzbfr.LPT2(context));

	}

	public void setEnabledRandomKeyboard(boolean enabled) {
		getMmkvPref().encode("backup_random_keyboard", enabled);
	}

	public void setEnabledVibrate(boolean enable) {
		getMmkvPref().encode("backup_preferences_vibrate", enable);
	}

	public void setFakeScreenActive(String pkg) {
		getMmkvPref().encode("backup_fake_screen_active", pkg);
	}

	public void setInStealthMode(boolean in) {
		getMmkvPref().encode("backup_prefs_instealth_mode", in);
	}

	/**
	 * Same join as setAllApps; a null or empty set clears the list to "".
	 */
	public void setListIntrusderUnsent(HashSet<String> lists) {
		if (lists != null && lists.size() > 0) {
			StringBuilder result = new StringBuilder();
			Iterator<String> iterator = lists.iterator();
			int i = 0;
			while (iterator.hasNext()) {
				if (i > 0)
					result.append(";");
				result.append(iterator.next());
				i++;
			}

			getMmkvPref().encode("k_list_intrusder_unsent", result.toString());

		} else {
			getMmkvPref().encode("k_list_intrusder_unsent", "");
		}
	}

	public void setLockDelay(long lockDelay) {
		getMmkvPref().encode("backup_lock_delay", lockDelay);
	}

	public void setLockMode(int mode) {
		getMmkvPref().encode("backup_lock_mode", mode);
	}

	public void setLockScreenProtected(boolean protect) {
		getMmkvPref().encode("backup_lock_screen_protected", protect);
	}

	public void setLockType(int type) {
		getMmkvPref().encode("backup_lock_type", type);
	}

	/**
	 * Joins entries with ';' for lockedApps to split again, and writes "" for a null or empty set.
	 */
	public void setLockedApps(HashSet<String> lockedApps) {
		if (lockedApps != null && lockedApps.size() > 0) {
			StringBuilder result = new StringBuilder();
			Iterator<String> iterator = lockedApps.iterator();
			int i = 0;
			while (iterator.hasNext()) {
				if (i > 0) {
					result.append(";");
				}
				result.append(iterator.next());
				i++;
			}

			getMmkvPref().encode("backup_locked_apps", result.toString());

		} else {
			getMmkvPref().encode("backup_locked_apps", "");
		}
	}

	public void setLuckyNumber(String number) {
		getMmkvPref().encode("backup_lucky_num", number);
	}

	public void setNumberConfirmationCode(String code) {
		getMmkvPref().encode("k_number_confirmation_code", code);
	}

	public void setOnOffFakeScreen(boolean enable) {
		getMmkvPref().encode("backup_onoff_fake_screen", enable);
	}

	/**
	 * Accepts 3 through 5 inclusive; for example 5 is stored as 5 and 7 is stored as 3.
	 */
	public void setPatternComplexLevel(int patternComplexLevel) {
		// Out-of-range levels fall back to 3
		if (patternComplexLevel >= 3 && patternComplexLevel <= 5)
			getMmkvPref().encode("k_pattern_complex_level", patternComplexLevel);
		else
			getMmkvPref().encode("k_pattern_complex_level", 3);
	}

	public void setPatternPassword(String password) {
		getMmkvPref().encode("backup_pattern_password", password);
	}

	/**
	 * Accepts 4 through 8 inclusive; for example 6 is stored as 6, while 9 and 0 are both stored
	 * as 4.
	 */
	public void setPinComplexLevel(int pinComplexLevel) {
		// Out-of-range levels fall back to 4
		if (pinComplexLevel >= 4 && pinComplexLevel <= 8)
			getMmkvPref().encode("k_pin_complex_level", pinComplexLevel);
		else
			getMmkvPref().encode("k_pin_complex_level", 4);
	}

	public void setPinPassword(String password) {
		getMmkvPref().encode("backup_pin_password", password);
	}

	public void setPositionPictureFake(int position) {
		getMmkvPref().encode("backup_position_picture_fake", position);
	}

	public void setPreBillingCheck(long value) {
		getMmkvPref().encode("backup_pre_billing_check", value);
	}

	public void setPreIntruderCount(int count) {
		getMmkvPref().encode("backup_pre_intruder_count", count);
	}

	public void setPreLockInstallApp(boolean enabled) {
		getMmkvPref().encode("backup_lock_install_app", enabled);
	}

	/**
	 * Writes the key that getWallpaperIndex reads.
	 */
	public void setPreLockScreenWallpaperIndex(int index) {
		getMmkvPref().encode("backup_lockscreen_wp_index", index);
	}

	public void setPreLockedRecent(boolean locked) {
		getMmkvPref().encode("backup_pre_locked_recent", locked);
	}

	/**
	 * Only ever writes true; nothing shown here sets the flag back to false.
	 */
	public void setShowFirstHintMediaVault() {
		getMmkvPref().encode("backup_first_hint_media_vault", true);
	}

	public void setShowPermissionPhone(boolean enable) {
		getMmkvPref().encode("backup_lockscreen_show_permission", enable);
	}

	/**
	 * Paired with startCount, which reads 0 until this is called.
	 */
	public void setStartCount(int count) {
		getMmkvPref().encode("backup_prefs_start_count", count);

	}

	public void setStartTimeResquestData(long time)

	{
		getMmkvPref().encode("k_start_time_resquest_data", time);
	}

	public void setThemePatternId(int id_theme) {
		getMmkvPref().encode("backup_prefs_theme_pattern_id", id_theme);
	}

	public void setThemePinId(int id_theme) {
		getMmkvPref().encode("backup_prefs_theme_pin_id", id_theme);
	}

	/**
	 * A failure while writing is printed and ignored, so the caller never sees an exception.
	 */
	public void setTotalTheme(int total) {
		try {
			getMmkvPref().encode("backup_theme_count_notify", total);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setUserMailConfirmation(String userMail) {
		getMmkvPref().encode("k_user_mail_confirmation", userMail);
	}

	public void setUserMailTemporary(String userMail) {
		getMmkvPref().encode("k_user_mail_temporary", userMail);
	}

	public int startCount() {
		return getMmkvPref().decodeInt("backup_prefs_start_count", 0);
	}

	/**
	 * Writes the key that getSyncTime reads, which defaults to 0.
	 */
	public void syncTime(long time) {
		getMmkvPref().encode("backup_prefs_async_time", time);
	}

	/**
	 * Returns 0 both when no total was stored and when decoding throws.
	 */
	public int themeCount() {
		try {
			return getMmkvPref().decodeInt("backup_theme_count_notify", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

}
