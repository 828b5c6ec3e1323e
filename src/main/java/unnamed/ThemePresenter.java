/*
 * Turns theme-loading results into screen updates for a ThemeActivity, which it reaches by casting
 * the ThemeView. On success it swaps the shimmer for the list and copies the themes. It marks the
 * stored selection and hands the list to the adapter. It records the request time and saves the
 * loader's cached content to a file. On error it stops the shimmer; for code 401 it shows the
 * empty layout with an invalid-token message, and for 404 it loads local themes. With a null view
 * both callbacks do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import app.theme.ThemeActivity;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.theme.model.background.BackgroundItemModel;
import securitylock.fingerlock.pref.Prefs;

public class ThemePresenter {
    public ThemeCache cache;
    public ThemeView view;

    /**
     * Hands this presenter to the new ThemeCache.
     */
    public ThemePresenter(ThemeView view) {
        this.view = view;
        this.cache = new ThemeCache(this);
    }

    public void onThemesLoaded(List<BackgroundItemModel> list) {
        if (this.view != null) {
            // The view must be a ThemeActivity; the cast sits outside the try, so another type
            // throws ClassCastException to the caller.
            ThemeActivity main = (ThemeActivity) this.view;
            // Any exception from the UI updates, preferences or file write is printed and
            // swallowed, and the later steps in the block are skipped.
            try {
                main.shimmerStoreTheme.stopShimmer();
                main.shimmerStoreTheme.setVisibility(View.GONE);
                main.rvStoreTheme.setVisibility(View.VISIBLE);
                // A fresh list holding the same item objects, so later changes to the caller's
                // list object do not alter the activity's list.
                main.themes = new ArrayList<>();
                main.themes.addAll(list);
                main.setLoadingState(false);
                // A negative index means no theme is selected. An index past the new list marks
                // no theme.
                int selectedIndex = main.sInstance.getDownloadStagePosition();
                if (selectedIndex >= 0 && selectedIndex < main.themes.size()) {
                    BackgroundItemModel currentTheme = main.themes.get(selectedIndex);
                    currentTheme.selected = true;
                    main.themes.set(selectedIndex, currentTheme);
                }
                main.adapter.setItems(main.themes);
                // Stores the current wall-clock time as the last request time, only after the list
                // has reached the adapter.
                Prefs.getInstance(main).setLastTimeRequest(System.currentTimeMillis());
                if (main.themeLoader != null) {
                    ThemeCache themeCache = main.themeLoader.cache;
                    // Writes only when a loader and its cache exist and the cached content is
                    // non-empty; the file name is decoded from a Base64 constant at run time.
                    if (themeCache != null && !TextUtils.isEmpty(themeCache.content)) {
                        AppUtils.writeFileText(main, new String(Base64.decode("c3RvcmVEYXRhLmpzb24=", Base64.DEFAULT)), themeCache.content);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Codes other than 401 and 404 only stop and hide the shimmer, which is null-checked here.
     */
    public void onError(int code) {
        if (this.view != null) {
            ThemeActivity main = (ThemeActivity) this.view;
            if (main.shimmerStoreTheme != null) {
                main.shimmerStoreTheme.stopShimmer();
                main.shimmerStoreTheme.setVisibility(View.GONE);
            }
            // 401: rejected request token, 404: fall back to the local themes
            if (code != 401) {
                if (code == 404) {
                    main.loadLocalThemes();
                }
            } else {
                try {
                    main.rvStoreTheme.setVisibility(View.GONE);
                    // Checks before acting, so a repeated 401 does not re-set visibility or
                    // restart a running shimmer.
                    if (main.llEmptyLayout.getVisibility() != View.VISIBLE) {
                        main.llEmptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (!main.slEmptyData.isShimmerStarted()) {
                        main.slEmptyData.startShimmer();
                    }
                    main.tvViewAllStoreTheme.setVisibility(View.GONE);
                    main.tvLableAlertConnection.setText(R.string.invalid_request_token);
                    main.tvCheckConnect.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
