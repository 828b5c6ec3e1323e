/*
 * Supplies the app's theme catalogue as a LinkedHashMap<String, Theme> keyed by theme id, from one
 * of three sources: a JSON list fetched over HTTP, the bundled asset imgUrl.json, or a hard-coded
 * list of eighteen themes. Each parsing path reads a Gson List<Theme> and keys every entry by
 * String.valueOf(getId()), so iteration follows list order and a repeated id keeps the last entry
 * in the first entry's position. The static isMakeRequest flag lets only one network fetch run at
 * a time. Fresh network JSON is passed to zzbfr.lpt3 under "themesConfig.cache", the same key
 * saveThemeConfig uses, and both the fetch and themes() can raise the theme count in PrefsUtils
 * but never lower it.
 */
package topapp.applockfinger.features.theme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbfr;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import topapp.applockfinger.AppLockManager;
import topapp.applockfinger.pref.PrefsUtils;

public class ThemeServer {

    /**
     * Receives the result of either request overload: the network overload calls it on an OkHttp
     * background thread, the asset overload on the caller's thread before request returns.
     */
    public interface RequestThemeListener {
        /**
         * On the uncached network path this is called without a null check on the map, so it can
         * receive null when the body did not parse into a non-empty list.
         */
        void onAsyncSuccess(LinkedHashMap<String, Theme> themeModels);

        void onFailure();
    }

    /**
     * Set to true just before a fetch is enqueued and cleared on every completion path of the
     * OkHttp callback. The three-argument request has a parameter with the same name, so only the
     * qualified ThemeServer.isMakeRequest refers to this field.
     */
    public static boolean isMakeRequest;

    // Fetches the theme list from the server; a forced request bypasses the HTTP cache.
    public static void request(Context appContext, final RequestThemeListener callback, boolean isMakeRequest) {
        // A call made while a fetch is pending returns here without invoking the callback, so that
        // caller gets neither success nor failure.
        if (ThemeServer.isMakeRequest) return;

        ThemeServer.isMakeRequest = true;


        // TextUtils.isEmpty is true for both null and "", so a missing configured URL falls back
        // to the built-in default.
        String url = AppLockManager.instance(appContext).getUlrTheme();
        if (TextUtils.isEmpty(url))
            url = "https://gist.githubusercontent.com/example-user/theme-list/raw/themes.json";

        OkHttpClient httpClient = AppLockManager.getHttpClient();
        // The parameter, not the field, picks the cache policy. Without forcing, maxStale(2,
        // HOURS) lets OkHttp serve a cached copy up to two hours past its freshness, for example
        // 90 minutes past but not 3 hours past.
        Request request = new Request.Builder()
                .url(url)
                .cacheControl(isMakeRequest ? CacheControl.FORCE_NETWORK : new CacheControl
                        .Builder().maxStale(2, TimeUnit.HOURS).build())
                .build();
        // enqueue is asynchronous, so request returns before either callback method runs.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The flag is cleared before the listener runs, so a listener that starts a new
                // fetch is not rejected by the guard.
                ThemeServer.isMakeRequest = false;

                if (callback != null) callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // A null cacheResponse means no cached copy was used. Only this fresh
                        // branch passes the JSON on under the cache key and may send the new-theme
                        // broadcast.
                        if (response.cacheResponse() == null) {
                            ResponseBody body = response.body();
                            if (body != null) {
                                // string() reads the whole body into memory. An IOException here
                                // is caught below and reported through onFailure.
                                String json = body.string();
                                LinkedHashMap<String, Theme> themeModelLinkedHashMap = convert(json);

                                // The JSON is passed on only when it lists at least as many themes
                                // as ThemeManager reports. With a total of 18, a list of 17 is
                                // skipped here but still handed to the listener.
                                if (themeModelLinkedHashMap != null && themeModelLinkedHashMap.size() >= ThemeManager.instance().getTotalTheme()) {
                                    zzbfr.lpt3(appContext, "themesConfig.cache", json);

                                    // Broadcasts only when the list has grown past the stored
                                    // count. A stored count of 17 and 19 fetched themes sends the
                                    // broadcast and stores 19; a second fetch of the same 19 sends
                                    // nothing.
                                    if (PrefsUtils.getInstance(appContext).themeCount() < themeModelLinkedHashMap.size()) {
                                        appContext.sendBroadcast(new Intent("topapp_applockfinger_action_new_theme_action"));

                                        PrefsUtils.getInstance(appContext).setTotalTheme(themeModelLinkedHashMap.size());
                                    }
                                }

                                if (callback != null) callback.onAsyncSuccess(themeModelLinkedHashMap);
                            }
                        } else {
                            // A cached copy is only parsed and handed to the listener, and only
                            // when it holds at least one theme; otherwise onFailure is called. A
                            // null body here calls neither.
                            ResponseBody body = response.body();
                            if (body != null) {
                                LinkedHashMap<String, Theme> themeModelLinkedHashMap = convert(body.string());
                                if (themeModelLinkedHashMap != null && themeModelLinkedHashMap.size() > 0) {
                                    if (callback != null)
                                        callback.onAsyncSuccess(themeModelLinkedHashMap);
                                } else if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        }

                        // Runs after both branches, so the body is closed whichever one was taken.
                        if (response.body() != null) response.body().close();

                        // Reached only after a successful response has been handled, so the guard
                        // stays set until the listener has returned.
                        ThemeServer.isMakeRequest = false;
                    } else {
                        if (response.body() != null) response.body().close();
                        // Throwing sends the unsuccessful status through the shared catch, which
                        // clears the guard and calls onFailure.
                        throw new IOException("Unexpected code " + response);
                    }
                } catch (Exception e) {
                    // The catch also covers exceptions thrown by the listener itself, so an
                    // onAsyncSuccess that throws is followed by an onFailure call on the same
                    // listener.
                    e.printStackTrace();
                    ThemeServer.isMakeRequest = false;
                    if (callback != null) callback.onFailure();
                }
            }
        });
    }

    /**
     * Serializes the map's values in iteration order as a JSON list, the same shape convert
     * parses, and passes it on under the same key as fresh network data. A null map throws
     * NullPointerException at values().
     */
    public static void saveThemeConfig(Context context, LinkedHashMap<String, Theme> themeModelLinkedHashMap) {
        String json = new Gson().toJson(new ArrayList<>(themeModelLinkedHashMap.values()), new TypeToken<List<Theme>>() {
        }.getType());
        if (!TextUtils.isEmpty(json)) {
            zzbfr.lpt3(context, "themesConfig.cache", json);
        }
    }

    /**
     * Parses the bundled asset into an id-keyed map. Returns null when the asset is missing,
     * unreadable, malformed or an empty list, which themes() treats as a signal to use the
     * hard-coded themes.
     */
    public static LinkedHashMap<String, Theme> getThemes(Context context) {
        try {
            InputStream en = context.getAssets().open("imgUrl.json");
            InputStreamReader streamReader = new InputStreamReader(en);
            List<Theme> themeList = new Gson().fromJson(streamReader, new TypeToken<List<Theme>>() {
            }.getType());

            if (themeList != null && themeList.size() > 0) {
                LinkedHashMap<String, Theme> themeModelList = new LinkedHashMap<>();
                for (Theme themeModel : themeList) {
                    // A second theme with the same id replaces the first one's value but keeps the
                    // first one's position in the map.
                    themeModelList.put(String.valueOf(themeModel.getId()), themeModel);
                }
                try {
                    en.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return themeModelList;
            } else try {
                en.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when parsing yields nothing or throws; callers must handle null rather than an
        // empty map.
        return null;
    }

    /**
     * Builds the fallback catalogue used when the asset gives no themes. Entries are inserted in a
     * fixed, unsorted id order (2, 0, 4, 3, ...), and callers see that order because the map is
     * linked.
     */
    private static LinkedHashMap<String, Theme> generateThemes(Context context) {
        LinkedHashMap<String, Theme> themeModelList = new LinkedHashMap<>();
        Theme themeModel = new Theme();

        themeModel.setId(2);
        themeModel.setName("Default Pattern");
        themeModel.setResType(1000);
        themeModel.setThemeType(200);
        themeModel.setPreviewUrl("http://www.themes.example/res/pattern_2_preview.jpg");
        themeModel.setNew(false);
        // Each key is the id written as a string, matching the String.valueOf(getId()) keys the
        // JSON paths produce, so lookups behave the same whichever source filled the map.
        themeModelList.put("2", themeModel);

        themeModel = new Theme();
        themeModel.setId(0);
        themeModel.setName("Default Pin");
        themeModel.setResType(1000);
        themeModel.setThemeType(100);
        themeModel.setPreviewUrl("http://www.themes.example/res/pin_0_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("0", themeModel);

        themeModel = new Theme();
        themeModel.setId(4);
        themeModel.setName("Night sky");
        themeModel.setResType(1000);
        themeModel.setThemeType(200);
        themeModel.setPreviewUrl("http://www.themes.example/res/pattern_4_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("4", themeModel);

        themeModel = new Theme();
        themeModel.setId(3);
        themeModel.setName("Steel mesh");
        themeModel.setResType(1000);
        themeModel.setThemeType(100);
        themeModel.setPreviewUrl("http://www.themes.example/res/pin_3_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("3", themeModel);

        themeModel = new Theme();
        themeModel.setId(5);
        themeModel.setName("Night sky");
        themeModel.setResType(1000);
        themeModel.setThemeType(200);
        themeModel.setPreviewUrl("http://www.themes.example/res/pattern_5_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("5", themeModel);

        themeModel = new Theme();
        themeModel.setId(6);
        themeModel.setName("Girl Love");
        themeModel.setResType(1000);
        themeModel.setThemeType(200);
        themeModel.setPreviewUrl("http://www.themes.example/res/pattern_6_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("6", themeModel);

        themeModel = new Theme();
        themeModel.setId(1);
        themeModel.setName("Water Blur");
        themeModel.setResType(1000);
        themeModel.setThemeType(100);
        themeModel.setPreviewUrl("http://www.themes.example/res/pin_1_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("1", themeModel);

        themeModel = new Theme();
        themeModel.setId(7);
        themeModel.setName("Lock button2");
        themeModel.setResType(1000);
        themeModel.setThemeType(200);
        themeModel.setPreviewUrl("http://www.themes.example/res/pattern_7_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("7", themeModel);

        themeModel = new Theme();
        themeModel.setId(8);
        themeModel.setName("Christmas");
        themeModel.setResType(1000);
        themeModel.setThemeType(200);
        themeModel.setPreviewUrl("http://www.themes.example/res/pattern_8_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("8", themeModel);

        themeModel = new Theme();
        themeModel.setId(9);
        themeModel.setName("Sea");
        themeModel.setResType(2000);
        themeModel.setThemeType(100);
        // Only entries with resType 2000 get a package name, built from the app's own package plus
        // a ".plugin." suffix; resType 1000 entries leave it unset.
        themeModel.setPackageName(context.getPackageName() + ".plugin.sea");
        themeModel.setPreviewUrl("http://www.themes.example/res/pin_9_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("9", themeModel);

        themeModel = new Theme();
        themeModel.setId(10);
        themeModel.setName("Kayak");
        themeModel.setResType(2000);
        themeModel.setThemeType(100);
        themeModel.setPackageName(context.getPackageName() + ".plugin.kayak");
        themeModel.setPreviewUrl("http://www.themes.example/res/pin_10_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("10", themeModel);

        themeModel = new Theme();
        themeModel.setId(11);
        themeModel.setName("Beach");
        themeModel.setResType(2000);
        themeModel.setThemeType(100);
        themeModel.setPackageName(context.getPackageName() + ".plugin.beach");
        themeModel.setPreviewUrl("http://www.themes.example/res/pin_11_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("11", themeModel);

        themeModel = new Theme();
        themeModel.setId(12);
        themeModel.setName("Seagulls");
        themeModel.setResType(2000);
        themeModel.setThemeType(100);
        themeModel.setPackageName(context.getPackageName() + ".plugin.seagulls");
        themeModel.setPreviewUrl("http://www.themes.example/res/pin_12_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("12", themeModel);

        themeModel = new Theme();
        themeModel.setId(15);
        themeModel.setName("Valentines");
        themeModel.setResType(2000);
        themeModel.setThemeType(200);
        themeModel.setPackageName(context.getPackageName() + ".plugin.valentines");
        themeModel.setPreviewUrl("http://www.themes.example/res/pattern_15_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("15", themeModel);

        themeModel = new Theme();
        themeModel.setId(13);
        themeModel.setName("Jellyfish");
        themeModel.setResType(2000);
        themeModel.setThemeType(100);
        themeModel.setPackageName(context.getPackageName() + ".plugin.jellyfish");
        themeModel.setPreviewUrl("http://www.themes.example/res/pin_13_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("13", themeModel);

        themeModel = new Theme();
        themeModel.setId(14);
        themeModel.setName("Seaturtles");
        themeModel.setResType(2000);
        themeModel.setThemeType(100);
        themeModel.setPackageName(context.getPackageName() + ".plugin.seaturtles");
        themeModel.setPreviewUrl("http://www.themes.example/res/pin_14_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("14", themeModel);

        themeModel = new Theme();
        themeModel.setId(16);
        themeModel.setName("SeaPattern");
        themeModel.setResType(2000);
        themeModel.setThemeType(200);
        themeModel.setPackageName(context.getPackageName() + ".plugin.sea.pattern");
        themeModel.setPreviewUrl("http://www.themes.example/res/pattern_16_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("16", themeModel);


        themeModel = new Theme();
        themeModel.setId(17);
        themeModel.setName("KayakPattern");
        themeModel.setResType(2000);
        themeModel.setThemeType(200);
        themeModel.setPackageName(context.getPackageName() + ".plugin.kayak.pattern");
        themeModel.setPreviewUrl("http://www.themes.example/res/pattern_17_preview.jpg");
        themeModel.setNew(false);
        themeModelList.put("17", themeModel);

        return themeModelList;
    }

    /**
     * Always returns a non-null map: the asset list when it has entries, otherwise the eighteen
     * hard-coded themes.
     */
    public static LinkedHashMap<String, Theme> themes(Context context) {
        LinkedHashMap<String, Theme> themeModelLinkedHashMap = ThemeServer.getThemes(context);

        if (themeModelLinkedHashMap == null || themeModelLinkedHashMap.size() == 0)
            themeModelLinkedHashMap = generateThemes(context);

        // The stored count only grows. If the asset is unusable and the stored count is 10, the 18
        // generated themes raise it to 18; a stored 20 is left unchanged.
        if (PrefsUtils.getInstance(context).themeCount() < themeModelLinkedHashMap.size())
            PrefsUtils.getInstance(context).setTotalTheme(themeModelLinkedHashMap.size());

        return themeModelLinkedHashMap;
    }

    /**
     * Same keying as getThemes but from a string. Malformed JSON, the literal null or an empty
     * array all return null, never an empty map.
     */
    public static LinkedHashMap<String, Theme> convert(String json) {
        try {
            List<Theme> themeList = new Gson().fromJson(json, new TypeToken<List<Theme>>() {
            }.getType());

            if (themeList != null && themeList.size() > 0) {
                LinkedHashMap<String, Theme> themeModelList = new LinkedHashMap<>();
                for (Theme themeModel : themeList) {
                    themeModelList.put(String.valueOf(themeModel.getId()), themeModel);
                }
                return themeModelList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Despite the listener's onAsyncSuccess name, this overload reads the bundled asset
     * synchronously and calls back before returning. It ignores the isMakeRequest guard and
     * reports an empty list or any read or parse error through onFailure.
     */
    public static void request(final Context context, final RequestThemeListener callback) {
        try {
            InputStream en = context.getAssets().open("imgUrl.json");
            InputStreamReader streamReader = new InputStreamReader(en);
            List<Theme> themeList = new Gson().fromJson(streamReader, new TypeToken<List<Theme>>() {
            }.getType());

            if (themeList != null && themeList.size() > 0) {
                LinkedHashMap<String, Theme> themeModelList = new LinkedHashMap<>();

                for (Theme themeModel : themeList) {
                    themeModelList.put(String.valueOf(themeModel.getId()), themeModel);
                }

                try {
                    en.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The asset stream is already closed by this point, so the listener receives a
                // fully built map and no open resource.
                if (callback != null) callback.onAsyncSuccess(themeModelList);
            } else {
                try {
                    en.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (callback != null) callback.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null) callback.onFailure();
        }
    }
}
