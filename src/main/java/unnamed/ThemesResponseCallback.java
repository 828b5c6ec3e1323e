package unnamed;

import app.theme.decrypt.Security;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import securitylock.fingerlock.features.theme.model.background.BackgroundItemModel;

/**
 * Answer of the theme list request: the encrypted list is kept in the cache and its themes go to
 * the presenter; a failed request hands the presenter the HTTP status (0 without a response).
 */
public final class ThemesResponseCallback implements StringRequestListener {
    public final ThemeCache cache;

    public ThemesResponseCallback(ThemeCache cache) {
        this.cache = cache;
    }

    @Override
    public void onResponse(String response) {
        cache.content = response;
        try {
            cache.presenter.onThemesLoaded(JsonUtils.toList(Security.decryptAES(response), BackgroundItemModel[].class));
        } catch (Exception e) {
            e.printStackTrace();
            cache.presenter.onError(0);
        }
    }

    @Override
    public void onError(ANError anError) {
        cache.presenter.onError(anError.getErrorCode());
    }
}
