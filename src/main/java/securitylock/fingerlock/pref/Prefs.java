/*
 * Persists the app lock's settings in one MMKV store, opened in multi-process mode under the ID
 * "MultiSPProcessKV" and reached through a single shared Prefs object. Each setting is a pair of
 * methods that encode or decode a fixed key, and the default passed on read is returned when the
 * key is absent. Package sets are stored as one semicolon-joined string and split back into a
 * HashSet. Profiles are stored as a JSON array built by AppUtils.buildProfilesJson and parsed here
 * field by field. addNewProfile and updateListAppByProfileId edit profiles by reading the whole
 * list, changing it in memory and writing it back, and the first read of an empty store seeds
 * three default profiles.
 */
package securitylock.fingerlock.pref;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import securitylock.fingerlock.models.ProfileInfo;
import securitylock.fingerlock.models.ProfileStyle;

import unnamed.AppUtils;
import unnamed.PremiumManager;

public class Prefs {
    /**
     * Key for the id of the selected profile. setProfileCurrentSelected writes it together with
     * the name key, and updateListAppByProfileId compares stored profile ids against it.
     */
    private static final String K_SAVE_PROFILE_CURRENT_SELECTED = "k_save_profile_current_selected";
    /**
     * Key for the JSON array of all profiles; an empty or absent value makes getListProfileInfo
     * seed and save the defaults.
     */
    private static final String K_SAVE_GROUP_MODE = "k_save_group_mode";
    private static final String K_SAVE_PROFILE_NAME_SELECTED = "k_save_profile_name_selected";
    /**
     * Shared object created by the first getInstance call; later calls return it and ignore the
     * context they pass.
     */
    private static Prefs instance;
    /**
     * Kept for reopening the store in getMmkvPref and for passing to AppUtils.buildProfilesJson.
     */
    private Context mContext;
    private MMKV mmkvPref;

    private Prefs(Context context) {
        mContext = context;
        // On a new object the field is always null, so the store is initialized and opened here.
        // getMmkvPref uses the same ID and mode, so both reach the same data.
        if (mmkvPref == null) {
            MMKV.initialize(context);
            mmkvPref = MMKV.mmkvWithID("MultiSPProcessKV", MMKV.MULTI_PROCESS_MODE);
        }
    }

    /**
     * The context from the first call is the one the shared object keeps for its whole life.
     */
    public static Prefs getInstance(Context context) {
        if (instance == null) {
            instance = new Prefs(context);
        }
        return instance;
    }

    /**
     * Appends a profile only when no stored profile has the same id; a null argument or a
     * duplicate id leaves the store unchanged.
     */
    public void addNewProfile(ProfileInfo newProfile) {
        if (newProfile == null) {
            return;
        }

        // Each call returns a new list. On an empty store this read also seeds and saves the three
        // defaults, so the new profile goes after them.
        List<ProfileInfo> listProfile = getListProfileInfo();

        for (ProfileInfo profile : listProfile) {
            // TextUtils.equals also counts two null ids as equal, so a null-id profile is treated
            // as a duplicate of another null-id profile.
            if (TextUtils.equals(profile.getId(), newProfile.getId())) {
                return;
            }
        }
        listProfile.add(newProfile);
        setListProfileInfo(listProfile);

    }

    /**
     * Written under the key that isEnabledDetectingIntruder reads, where the default is false.
     */
    public void enabledDetectingIntruder(boolean isEnabled) {
        getMmkvPref().encode("backup_pre_enable_intruder", isEnabled);
    }

    /**
     * Written under the key that isEnabledFingerprint reads, where the default is true.
     */
    public void enabledFingerPrint(boolean isEnabled) {
        getMmkvPref().encode("backup_enable_fingerprint", isEnabled);
    }

    public void enabledLockscreen(boolean isEnabled) {
        getMmkvPref().encode("preferences_enable_lockscreen", isEnabled);
    }

    public void enabledPasswordOnLockscreen(boolean isEnabled) {
        getMmkvPref().encode("pre_lockscreen_password", isEnabled);
    }

    public boolean enabledVibrate() {
        return getMmkvPref().decodeBool("backup_preferences_vibrate", false);
    }

    /**
     * A missing or empty value gives an empty set. Otherwise the string is split on ';', so
     * "a;b;a" gives {a, b}.
     */
    public HashSet<String> getAllApps() {
        String lockedApps = getMmkvPref().decodeString("backup_all_apps", "");
        HashSet<String> apps = new HashSet<>();
        if (TextUtils.isEmpty(lockedApps)) {
            return apps;
        }
        apps.addAll(Arrays.asList(lockedApps.split(";")));
        return apps;
    }

    public int getAppearanceMode() {
        return getMmkvPref().decodeInt("k_appearance_mode", 1);
    }

    public boolean getAutoRunPermission() {
        return getMmkvPref().decodeBool("preferences_permit_autoRun", false);
    }

    public int getFileLimited() {
        return getMmkvPref().decodeInt("file_count_number", 0);
    }

    /**
     * Uses MMKV's SharedPreferences-style getString, which reads the same key that
     * setFirstImageFileGallery writes with encode.
     */
    public String getFirstImageFileGallery() {
        String imageFile = getMmkvPref().getString("k_first_image_file_gallery", "");
        return imageFile;
    }

    public long getFirstTimeEventNewUser() {
        return getMmkvPref().decodeLong("k_first_time_event_new_user", 0);
    }

    public long getFirstTimeUsedApp() {
        return getMmkvPref().decodeLong("k_first_time_used_app", 0);
    }

    public String getFkScreenActive() {
        return getMmkvPref().decodeString("k_fake_screen_active", "");
    }

    public String getInfoUserActiveKey() {
        return getMmkvPref().decodeString("k_info_user_active_key", "");
    }

    public String getLastImageFileGallery() {
        String imageFile = getMmkvPref().getString("k_last_image_file_gallery", "");
        return imageFile;
    }

    public long getLastTimeRequest() {
        return getMmkvPref().decodeLong("k_last_time_request", 0);
    }

    /**
     * decodeString is called without a default, so an absent key may come back null.
     * TextUtils.isEmpty treats null and "" alike, and an empty set is returned in both cases.
     */
    public HashSet<String> getListIntrusderUnsent() {
        String lockedApps = getMmkvPref().decodeString("k_list_intrusder_unsent");
        HashSet<String> apps = new HashSet<>();
        if (TextUtils.isEmpty(lockedApps)) {
            return apps;
        }
        apps.addAll(Arrays.asList(lockedApps.split(";")));
        return apps;
    }

    /**
     * Returns the stored profiles. On a read with nothing stored, it instead builds, saves and
     * returns the three defaults.
     */
    public List<ProfileInfo> getListProfileInfo() {
        // An absent key decodes to the "" default and takes the seeding branch below.
        String savedGroupMode = getMmkvPref().decodeString(K_SAVE_GROUP_MODE, "");

        // The defaults are work, home and kids profiles. Each is unselected, has a fixed
        // semicolon-joined package list and takes its style's default name; no start or end time
        // is set on them here.
        if (savedGroupMode == null || savedGroupMode.isEmpty()) {

            ProfileInfo workProfile = new ProfileInfo();

            String workApps = "applocksecurity.recentapps;com.android.settings;com.miui.gallery;com.android.gallery3d;com.sec.android.gallery3d;com.whatsapp;com.facebook.katana;com.google.android.contacts;com.google.android.dialer;com.google.android.apps.photos;com.google.android.apps.messaging;com.google.android.talk;com.lge.email;com.android.email;com.kakao.talk;com.sec.android.widgetapp.diotek.smemo;com.google.android.apps.inbox;com.paypal.android.p2pmobile;com.skype.raider;com.google.android.gm;com.google.android.gm.lite;com.microsoft.office.word;com.microsoft.office.officehubrow;com.microsoft.office.excel;com.microsoft.office.powerpoint;com.microsoft.office.outlook;com.google.android.apps.dynamite;us.zoom.videomeetings;com.google.android.apps.meetings";

            workProfile.setId("workdf")
                    .setName(ProfileStyle.WORK.getNameDefault())
                    .setApplist(workApps)
                    .setSelected(false)
                    .setStyle(ProfileStyle.WORK);

            ///HOME
            ProfileInfo homeProfile = new ProfileInfo();

            String homeApps = "applocksecurity.recentapps;com.facebook.orca;com.android.mms;com.tencent.mm;com.miui.gallery;com.android.gallery3d;com.sec.android.gallery3d;com.whatsapp;com.facebook.katana;jp.naver.line.android;com.instagram.android;com.twitter.android;com.kakao.talk;com.google.android.apps.plus;com.google.android.apps.messaging;org.telegram.messenger;mobi.drupe.app;com.android.contacts;com.snapchat.android;com.spotify.music;com.coloros.gallery3d;com.vivo.gallery;com.google.android.youtube;com.zhiliaoapp.musically";

            homeProfile.setId("homedf")
                    .setName(ProfileStyle.HOME.getNameDefault())
                    .setApplist(homeApps)
                    .setSelected(false)
                    .setStyle(ProfileStyle.HOME);

            ProfileInfo kidsProfile = new ProfileInfo();

            String kidsApps = "com.facebook.orca;com.whatsapp;com.facebook.katana;jp.naver.line.android;com.instagram.android;com.twitter.android;com.kakao.talk;com.google.android.apps.plus;com.google.android.apps.messaging;org.telegram.messenger;com.snapchat.android;com.google.android.youtube;com.android.vending;de.androidpit.app";

            kidsProfile.setId("kidsdf")
                    .setName(ProfileStyle.KIDS.getNameDefault())
                    .setApplist(kidsApps)
                    .setSelected(false)
                    .setStyle(ProfileStyle.KIDS);

            // Wrapped in an ArrayList so that callers such as addNewProfile can append to the
            // returned list.
            List<ProfileInfo> list = new ArrayList<>(Arrays.asList(workProfile, homeProfile, kidsProfile));

            // Saving the seeded list makes later reads take the parsing path below, so edits made
            // to these profiles persist.
            String strSaveJsonGroupProfile = AppUtils.buildProfilesJson(list, mContext);
            getMmkvPref().encode(K_SAVE_GROUP_MODE, strSaveJsonGroupProfile);

            return list;
        }

        // Each array element must have id, name, appList, isSelected, type, isReminded, startTime
        // and endTime. A missing or mistyped field throws JSONException and ends the loop, so the
        // profiles parsed before it are kept and the rest are dropped.
        List<ProfileInfo> listProfileInfo = new ArrayList<>();
        try {

            if (!savedGroupMode.isEmpty()) {
                // Parse the JSON document
                JSONArray array = new JSONArray(savedGroupMode);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    ProfileInfo save = new ProfileInfo();

                    save.setId(object.getString("id"))
                            .setName(object.getString("name"))
                            .setApplist(object.getString("appList"))
                            .setSelected(object.getBoolean("isSelected"));
                    // The type string is matched against each ProfileStyle's getNameStyle; when
                    // none matches, setStyle is not called for this profile.
                    String strStyle = object.getString("type");
                    for (ProfileStyle style : ProfileStyle.values()) {
                        if (TextUtils.equals(style.getNameStyle(), strStyle)) {
                            save.setStyle(style);
                            break;
                        }
                    }
                    // The reminder flag and times are read after the style lookup, so a profile
                    // with an unmatched type still gets them.
                    save.setReminded(object.getBoolean("isReminded"));

                    long startTime = object.getLong("startTime");
                    long endTime = object.getLong("endTime");

                    // Start and end times are copied onto the profile. When the end time is 0 or
                    // not after the start time, the end time is then replaced by 1440. For
                    // example, start 600 and end 300 gives start 600 and end 1440.
                    save.setStartTime(startTime);
                    save.setEndTime(endTime);
                    if (endTime == 0 || endTime <= startTime) {
                        save.setEndTime(1440);
                    }

                    listProfileInfo.add(save);
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed. The caller gets the partial list, which may be empty,
            // and the stored JSON is left unchanged.
            e.printStackTrace();
        }
        return listProfileInfo;
    }

    public long getLockDelay() {
        return getMmkvPref().decodeLong("backup_lock_delay", 60000L);
    }

    /**
     * Every accessor goes through here, so if the field is ever null the store is reopened with
     * the saved context and the same ID and mode.
     */
    public MMKV getMmkvPref() {
        if (mmkvPref == null) {
            MMKV.initialize(mContext);
            mmkvPref = MMKV.mmkvWithID("MultiSPProcessKV", MMKV.MULTI_PROCESS_MODE);
        }
        return mmkvPref;
    }

    public String getNumberConfirmationCode() {
        return getMmkvPref().decodeString("k_number_confirmation_code");
    }

    public int getNumberPushNotify() {
        return getMmkvPref().decodeInt("k_number_push_notify", 0);
    }

    /**
     * The default 3 equals the value setPatternComplexLevel stores for out-of-range input.
     */
    public int getPatternComplexLevel() {
        return getMmkvPref().decodeInt("k_pattern_complex_level", 3);
    }

    /**
     * The default 4 equals the value setPinComplexLevel stores for out-of-range input.
     */
    public int getPinComplexLevel() {
        return getMmkvPref().decodeInt("k_pin_complex_level", 4);
    }

    public int getPositionPictureFk() {
        return getMmkvPref().decodeInt("k_position_picture_fake", 0);
    }

    public int getPreIntruderCount() {
        return getMmkvPref().decodeInt("pre_intruder_count", 3);
    }

    public boolean getPreLockInstallApp() {
        return getMmkvPref().decodeBool("backup_lock_install_app", true);
    }

    /**
     * Searches a freshly parsed list by id and returns the first match, or null when none matches.
     * Each call re-reads and reparses the JSON and may seed the defaults.
     */
    public ProfileInfo getProfileAppByProfileId(String idProfile) {
        for (ProfileInfo profile : getListProfileInfo()) {
            if (TextUtils.equals(profile.getId(), idProfile)) {
                return profile;
            }
        }

        return null;
    }

    public String getProfileCurrentName() {
        return getMmkvPref().decodeString(K_SAVE_PROFILE_NAME_SELECTED, "");
    }

    public String getProfileCurrentSelected() {
        return getMmkvPref().decodeString(K_SAVE_PROFILE_CURRENT_SELECTED, "");
    }

    /**
     * The key is built per slot, so position 2 reads "k_item_path_position_2". An empty slot gives
     * "".
     */
    public String getSelectItemPath(int position) {
        return getMmkvPref().getString("k_item_path_position_" + position, "");
    }

    /**
     * The colour is stored per slot, and "#ffffff" is returned for a slot with nothing stored.
     */
    public String getSlotTextColor(int position) {
        return getMmkvPref().decodeString("k_wallpaper_text_color_" + position, "#ffffff");

    }

    public long getStartTimeResquestData() {
        return getMmkvPref().decodeLong("k_start_time_resquest_data", 0);
    }

    public int getThemeBackgroundId() {
        return getMmkvPref().decodeInt("k_current_theme_background_id", 0);
    }

    public int getThemePatternId() {
        return getMmkvPref().decodeInt("preferences_theme_pattern_id", 2);
    }

    public int getThemePinId() {
        return getMmkvPref().decodeInt("backup_prefs_theme_pin_id", 0);
    }

    public long getTimeStartNewUserEvent() {
        return getMmkvPref().decodeLong("k_time_start_new_user_event", 0);
    }

    public String getUserMailConfirmation() {
        return getMmkvPref().decodeString("k_user_mail_confirmation");
    }

    public String getUserMailTemporary() {
        return getMmkvPref().decodeString("k_user_mail_temporary");
    }

    public int getWallpaperAtPosition() {
        return getMmkvPref().decodeInt("k_wallpaper_path_position", 0);
    }

    /**
     * Brands other than Xiaomi or Redmi return true without reading the store. For those two
     * brands the stored flag decides, with a default of false. For example, Build.BRAND "Redmi"
     * lowercases to "redmi" and takes the store path.
     */
    public boolean isAcceptPermissionXiaomi() {
        String manufacturer = Build.BRAND.toLowerCase();
        boolean isXM = (manufacturer.contains("xiaomi") || manufacturer.contains("redmi"));
        if (!isXM) {
            return true;
        }
        return getMmkvPref().decodeBool("k_accept_permission_start_in_bg", false);
    }

    public boolean isAcceptShowOnLockScreenXiaomi() {
        return getMmkvPref().decodeBool("k_accept_show_on_lock_screen_xiaomi", false);
    }

    /**
     * True only when the stored flag (default true) is set and PremiumManager reports premium. A
     * non-premium user gets false whatever is stored.
     */
    public boolean isActiveSendIntrusderByMail() {
        boolean isEnable = getMmkvPref().decodeBool("k_active_send_intrusder_bymail", true);
        return (isEnable && PremiumManager.instance.isPremium());
    }

    /**
     * The parameter shadows the mContext field. A landscape size, with height below width, always
     * reports no change. Otherwise the current size is compared with the one saved by
     * setCurrScreenResolution. Before any save both stored values read 0, so a portrait screen
     * reports a change.
     */
    public boolean isChangeScreenResolution(Context mContext) {
        int height = AppUtils.getScreenHeight(mContext);
        int width = AppUtils.getScreenWidth(mContext);

        if (height < width) {
            return false;
        }
        int currHeight = getMmkvPref().getInt("k_curr_screen_resolution_height", 0);
        int currWidth = getMmkvPref().getInt("k_curr_screen_resolution_width", 0);

        return (currHeight != height || currWidth != width);
    }

    public boolean isEnabledDetectingIntruder() {
        return getMmkvPref().decodeBool("backup_pre_enable_intruder", false);
    }

    public boolean isEnabledFingerprint() {
        return getMmkvPref().decodeBool("backup_enable_fingerprint", true);
    }

    public boolean isEnabledLockscreen() {
        return getMmkvPref().decodeBool("preferences_enable_lockscreen", false);
    }

    public boolean isEnabledPasswordOnLockscreen() {
        return getMmkvPref().decodeBool("pre_lockscreen_password", false);
    }

    public boolean isEnabledRandomKeyboard() {
        return getMmkvPref().decodeBool("backup_random_keyboard", false);
    }

    public boolean isFirstSetupPasswordSuccess() {
        return getMmkvPref().decodeBool("k_first_setup_password_success", true);
    }

    public boolean isHideSettingAction() {
        return getMmkvPref().decodeBool("preferences_is_hide_action_setting", false);
    }

    public boolean isInStealthMode() {
        return getMmkvPref().decodeBool("preferences_InStealthMode", false);
    }

    public boolean isLockScreenProtected() {
        return getMmkvPref().decodeBool("k_lock_screen_protected", false);
    }

    /**
     * Reads the start time written by setTimeStartNewUserEvent. A value of 0, meaning never set,
     * gives false; a start 3600000 ms ago gives true because the gap is under 86400000.
     */
    public boolean isNewUserEventAvailable() {
        long timeStart = getTimeStartNewUserEvent();
        // the event is available for one day after it started
        return (timeStart > 0 && System.currentTimeMillis() - timeStart < 86400000L);
    }

    public boolean isOnOffFkScreen() {
        return getMmkvPref().decodeBool("k_on_off_fake_screen", false);
    }

    public boolean isShowFirstHintMediaVault() {
        return getMmkvPref().decodeBool("k_show_first_hint_media_vault", false);
    }

    /**
     * Becomes true once setNumberFileMediaVault has stored a count above zero.
     */
    public boolean isUserUsedMediaVault() {
        int number = getMmkvPref().getInt("k_number_file_media_vault", 0);
        return number > 0;
    }

    public int lockMode() {
        return getMmkvPref().decodeInt("backup_lock_mode", 0);
    }

    public int lockType() {
        return getMmkvPref().decodeInt("backup_lock_type", 1);
    }

    /**
     * Splits on ';' the same way as getAllApps, but reads the locked-apps key written by
     * setLockedApps.
     */
    public HashSet<String> lockedApps() {
        String lockedApps = getMmkvPref().decodeString("backup_locked_apps", "");
        HashSet<String> apps = new HashSet<>();
        if (TextUtils.isEmpty(lockedApps)) {
            return apps;
        }
        apps.addAll(Arrays.asList(lockedApps.split(";")));
        return apps;
    }

    public String luckyNumber() {
        return getMmkvPref().decodeString("pre_lucky_num", "");
    }

    public String patternPassword() {
        return getMmkvPref().decodeString("backup_pattern_password", "");
    }

    public String pinPassword() {
        return getMmkvPref().decodeString("backup_pin_password", "");
    }

    public void setAcceptPermissionXiaomi(boolean accept) {
        getMmkvPref().encode("k_accept_permission_start_in_bg", accept);
    }

    public void setAcceptShowOnLockScreenXiaomi(boolean accept) {
        getMmkvPref().encode("k_accept_show_on_lock_screen_xiaomi", accept);
    }

    public void setActiveSendIntrusderByMail(boolean isActive) {
        getMmkvPref().encode("k_active_send_intrusder_bymail", isActive);
    }

    /**
     * A null or empty set stores "". Otherwise the packages are joined with ';' in the set's
     * iteration order, so {a, b} may store "a;b" or "b;a"; getAllApps splits the string back.
     */
    public void setAllApps(HashSet<String> apps) {
        if (apps == null || apps.size() <= 0) {
            getMmkvPref().encode("backup_all_apps", "");
            return;
        }
        StringBuilder builder = new StringBuilder();
        int l = 0;
        for (String pkg : apps) {
            if (l > 0) {
                builder.append(";");
            }
            builder.append(pkg);
            l++;
        }
        getMmkvPref().encode("backup_all_apps", builder.toString());
    }

    public void setAppearanceMode(int appearanceMode) {
        getMmkvPref().encode("k_appearance_mode", appearanceMode);

    }

    public void setAutoRunPermission(boolean currState) {
        getMmkvPref().encode("preferences_permit_autoRun", currState);

    }

    /**
     * Stores the current height and width that isChangeScreenResolution compares against; the
     * parameter shadows the mContext field.
     */
    public void setCurrScreenResolution(Context mContext) {
        int height = AppUtils.getScreenHeight(mContext);
        int width = AppUtils.getScreenWidth(mContext);
        getMmkvPref().encode("k_curr_screen_resolution_height", height);
        getMmkvPref().encode("k_curr_screen_resolution_width", width);
    }

    public void setEnabledRandomKeyboard(boolean isEnabled) {
        getMmkvPref().encode("backup_random_keyboard", isEnabled);
    }

    public void setEnabledVibrate(boolean isEnabled) {
        getMmkvPref().encode("backup_preferences_vibrate", isEnabled);
    }

    public void setFileLimited(int countFileLimit) {
        getMmkvPref().encode("file_count_number", countFileLimit);
    }

    public void setFirstImageFileGallery(String imgPath) {
        getMmkvPref().encode("k_first_image_file_gallery", imgPath);
    }

    /**
     * Stores false. The getter defaults to true, so the flag reads true until this method is
     * called.
     */
    public void setFirstSetupPasswordSuccess() {
        getMmkvPref().encode("k_first_setup_password_success", false);
    }

    /**
     * Records System.currentTimeMillis(); getFirstTimeEventNewUser returns 0 until this runs.
     */
    public void setFirstTimeEventNewUser() {
        getMmkvPref().encode("k_first_time_event_new_user", System.currentTimeMillis());
    }

    public void setFirstTimeUsedApp() {
        getMmkvPref().encode("k_first_time_used_app", System.currentTimeMillis());
    }

    public void setFkScreenActive(String tag) {
        getMmkvPref().encode("k_fake_screen_active", tag);
    }

    public void setIdThemeSelected(int idTheme) {
        getMmkvPref().encode("k_save_id_theme_selected", idTheme);
    }

    public void setInStealthMode(boolean isStealth) {
        getMmkvPref().encode("preferences_InStealthMode", isStealth);
    }

    public void setInfoUserActiveKey(String info) {
        getMmkvPref().encode("k_info_user_active_key", info);
    }

    public void setLastImageFileGallery(String imgPath) {
        getMmkvPref().encode("k_last_image_file_gallery", imgPath);
    }

    public void setLastTimeRequest(long time) {
        getMmkvPref().encode("k_last_time_request", time);
    }

    /**
     * Uses the same encoding as setAllApps: null or empty input clears the key to "", and anything
     * else is joined with ';' in set order.
     */
    public void setListIntrusderUnsent(HashSet<String> listEmail) {
        if (listEmail == null || listEmail.size() <= 0) {
            getMmkvPref().encode("k_list_intrusder_unsent", "");
            return;
        } else {
            StringBuilder builder = new StringBuilder();
            int l = 0;
            for (String pkg : listEmail) {
                if (l > 0) {
                    builder.append(";");
                }
                builder.append(pkg);
                l++;
            }
            getMmkvPref().encode("k_list_intrusder_unsent", builder.toString());
        }
    }

    /**
     * A null or empty list returns without writing, so this method cannot clear the stored
     * profiles; the next read still sees the old JSON.
     */
    public void setListProfileInfo(List<ProfileInfo> listProfileInfo) {
        if (listProfileInfo == null || listProfileInfo.isEmpty()) {
            return;
        }
        String strSaveJsonGroupProfile = AppUtils.buildProfilesJson(listProfileInfo, mContext);
        getMmkvPref().encode(K_SAVE_GROUP_MODE, strSaveJsonGroupProfile);
    }

    public void setLockDelay(long delay) {
        getMmkvPref().encode("backup_lock_delay", delay);
    }

    public void setLockMode(int position) {
        getMmkvPref().encode("backup_lock_mode", position);
    }

    public void setLockScreenProtected(boolean isLock) {
        getMmkvPref().encode("k_lock_screen_protected", isLock);
    }

    public void setLockType(int type) {
        getMmkvPref().encode("backup_lock_type", type);
    }

    public void setLockedApps(HashSet<String> mPackagesToHide) {
        if (mPackagesToHide == null || mPackagesToHide.isEmpty()) {
            getMmkvPref().encode("backup_locked_apps", " ");
            return;
        }

        // The packages are joined with ';' in the set's iteration order and read back by
        // lockedApps.
        StringBuilder builder = new StringBuilder();
        int l = 0;
        for (String pkg : mPackagesToHide) {
            if (l > 0) {
                builder.append(";");
            }
            builder.append(pkg);
            l++;
        }
        getMmkvPref().encode("backup_locked_apps", builder.toString());
    }

    public void setLuckyNumber(String password) {
        getMmkvPref().encode("pre_lucky_num", password);
    }

    public void setNumberConfirmationCode(String code) {
        getMmkvPref().encode("k_number_confirmation_code", code);
    }

    public void setNumberFileMediaVault(int count) {
        getMmkvPref().encode("k_number_file_media_vault", count);
    }

    public void setNumberPushNotify(int pushNum) {
        getMmkvPref().encode("k_number_push_notify", pushNum);

    }

    public void setOnOffFkScreen(boolean isCheck) {
        getMmkvPref().encode("k_on_off_fake_screen", isCheck);
    }

    /**
     * Only values from 3 to 5 are stored as given; anything else stores 3, so an input of 7 stores
     * 3.
     */
    public void setPatternComplexLevel(int complexLevel) {
        if (complexLevel < 3 || complexLevel > 5) {
            getMmkvPref().encode("k_pattern_complex_level", 3);
            return;
        }
        getMmkvPref().encode("k_pattern_complex_level", complexLevel);
    }

    public void setPatternPassword(String pattern) {
        getMmkvPref().encode("backup_pattern_password", pattern);
    }

    /**
     * Only values from 4 to 8 are stored as given; anything else stores 4, so an input of 2 stores
     * 4.
     */
    public void setPinComplexLevel(int complexLevel) {
        if (complexLevel < 4 || complexLevel > 8) {
            getMmkvPref().encode("k_pin_complex_level", 4);
            return;
        }
        getMmkvPref().encode("k_pin_complex_level", complexLevel);
    }

    public void setPinPassword(String pin) {
        getMmkvPref().encode("backup_pin_password", pin);
    }

    public void setPositionPictureFk(int position) {
        getMmkvPref().encode("k_position_picture_fake", position);
    }

    public void setPreIntruderCount(int count) {
        getMmkvPref().encode("pre_intruder_count", count);
    }

    public void setPreLockInstallApp(boolean isLock) {
        getMmkvPref().encode("backup_lock_install_app", isLock);
    }

    /**
     * Writes the id and the name under separate keys; getProfileCurrentSelected and
     * getProfileCurrentName read them back.
     */
    public void setProfileCurrentSelected(String idProfile, String nameProfile) {
        getMmkvPref().encode(K_SAVE_PROFILE_CURRENT_SELECTED, idProfile);
        getMmkvPref().encode(K_SAVE_PROFILE_NAME_SELECTED, nameProfile);
    }

    /**
     * Stores true; the getter defaults to false, so it reads false until this runs.
     */
    public void setShowFirstHintMediaVault() {
        getMmkvPref().encode("k_show_first_hint_media_vault", true);
    }

    public void setSlotItemPath(int position, String path) {
        getMmkvPref().encode("k_item_path_position_" + position, path);
    }

    public void setSlotTextColor(int position, String color) {
        getMmkvPref().encode("k_wallpaper_text_color_" + position, color);
    }

    public void setStartTimeResquestData(long time) {
        getMmkvPref().encode("k_start_time_resquest_data", time);
    }

    public void setThemePatternId(int id) {
        getMmkvPref().encode("preferences_theme_pattern_id", id);

    }

    public void setThemePinId(int id) {
        getMmkvPref().encode("backup_prefs_theme_pin_id", id);

    }

    public void setTimeStartNewUserEvent(long eventTime) {
        getMmkvPref().encode("k_time_start_new_user_event", eventTime);
    }

    /**
     * Any exception thrown by encode is printed and swallowed.
     */
    public void setTotalTheme(int number) {
        try {
            getMmkvPref().encode("preferences_theme_count_notify", number);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setUserMailConfirmation(String mail) {
        getMmkvPref().encode("k_user_mail_confirmation", mail);
    }

    public void setUserMailTemporary(String mail) {
        getMmkvPref().encode("k_user_mail_temporary", mail);
    }

    public void setWallpaperAtPosition(int position) {
        getMmkvPref().encode("k_wallpaper_path_position", position);
    }

    /**
     * Returns the stored count, or 0 when the key is absent or decoding throws.
     */
    public int themeCount() {
        try {
            return getMmkvPref().decodeInt("preferences_theme_count_notify", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Finds the stored profile with the same id, overwrites its app list and name, and resets its
     * selected flag. Only the first match changes. With no match, the list is still written back
     * unchanged, and a null argument writes nothing.
     */
    public void updateListAppByProfileId(ProfileInfo updateProfile) {
        if (updateProfile == null) {
            return;
        }
        List<ProfileInfo> listProfile = getListProfileInfo();

        for (ProfileInfo profile : listProfile) {
            if (TextUtils.equals(profile.getId(), updateProfile.getId())) {
                profile.setApplist(updateProfile.getApplist());
                // The new name comes from the given profile's getNameDefault.
                profile.setName(updateProfile.getNameDefault());
                // The profile counts as selected only when its id equals the id last saved by
                // setProfileCurrentSelected.
                profile.setSelected(TextUtils.equals(getProfileCurrentSelected(), updateProfile.getId()));
                break;
            }
        }

        // The whole list is written back, including any defaults that the read at the top of the
        // method seeded.
        setListProfileInfo(listProfile);
    }
}
