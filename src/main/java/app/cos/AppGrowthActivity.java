/*
 * Shows a full-screen promotion for another app. onCreate takes the promo from AppPromoHolder,
 * loads its banner from a disk-cached file or its URL, and styles the call-to-action button.
 * Tapping that button opens the promo's link, or else a store details page for its id; the close
 * icon and back just finish. onDestroy clears the holder, so the promo must be set there before
 * each launch.
 */
package app.cos;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.io.File;

import unnamed.AppPromoHolder;
import unnamed.DiskCache;
import unnamed.DiskCacheProvider;
import unnamed.ResourceHelper;
import unnamed.StoreUtils;

public class AppGrowthActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set from the holder in onCreate; onClick reads it without a check, because a null promo
     * makes onCreate finish the activity first.
     */
    public AppPromo promo;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getInstance().getId("ag_btn_cta")) {
            // A non-empty direct link takes priority. If starting it fails, the error is only
            // printed and no store page is tried.
            if (!TextUtils.isEmpty(this.promo.getAppLink())) {
                String appLink = this.promo.getAppLink();
                String suffix = StoreUtils.linkSuffix;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addFlags(268435456);
                    intent.setData(Uri.parse(appLink));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without a link, the promo id picks a store details page; an empty id makes the
                // tap do nothing.
                String appId = this.promo.getAppId();
                String suffix = StoreUtils.linkSuffix;
                if (!TextUtils.isEmpty(appId)) {
                    // This app's own package is used as is; any other id gets
                    // StoreUtils.linkSuffix appended, so id abc with suffix xyz gives id=abcxyz.
                    if (!appId.equals(getPackageName())) {
                        appId = new StringBuilder(appId).append(StoreUtils.linkSuffix).toString();
                    }
                    Intent storeIntent = new Intent("android.intent.action.VIEW").addFlags(268435456);
                    // The first installed of the two store packages is targeted at the same
                    // handler activity with a market URI; if neither is installed, a web details
                    // URL is sent to any handler.
                    if (StoreUtils.isPackageInstalled("com.android.vending", this)) {
                        storeIntent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                        storeIntent.setData(Uri.parse("market://details?id=" + appId));
                    } else if (StoreUtils.isPackageInstalled("com.google.market", this)) {
                        storeIntent.setClassName("com.google.market", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                        storeIntent.setData(Uri.parse("market://details?id=" + appId));
                    } else {
                        storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
                    }
                    // If the targeted launch throws, the web details URL is retried with an intent
                    // that names no component.
                    try {
                        startActivity(storeIntent);
                    } catch (Exception e) {
                        Intent fallbackIntent = new Intent("android.intent.action.VIEW").addFlags(268435456);
                        fallbackIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
                        startActivity(fallbackIntent);
                        e.printStackTrace();
                    }
                }
            }
        } else if (v.getId() == ResourceHelper.getInstance().getId("ag_iv_close")) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ag_view_app_interstitial);
        this.promo = AppPromoHolder.INSTANCE.appPromo;
        ImageView bannerView = (ImageView) findViewById(ResourceHelper.getInstance().getId("ag_campaign_banner"));
        ImageView closeView = (ImageView) findViewById(ResourceHelper.getInstance().getId("ag_iv_close"));
        Button button = (Button) findViewById(ResourceHelper.getInstance().getId("ag_btn_cta"));
        button.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // The listeners are attached before this check, so a launch without a promo still wires
        // them up before finishing.
        if (this.promo == null) {
            finish();
            return;
        }
        // With no interstitial banner URL, the image view keeps its layout content and only the
        // button is styled.
        if (!TextUtils.isEmpty(this.promo.getBannerInterstital())) {
            String bannerInterstital = this.promo.getBannerInterstital();
            String appId = this.promo.getAppId();
            StringBuilder sb = new StringBuilder("");
            Context context = ResourceHelper.getInstance().context;
            if (DiskCacheProvider.diskCache == null) {
                DiskCacheProvider.diskCache = new DiskCache("AGCache");
            }
            DiskCache diskCache = DiskCacheProvider.diskCache;
            // Resolve the cache directory once: external cache if usable, otherwise the internal files dir
            File cacheDir;
            // Resolution runs once per shared DiskCache: initialized is set before the attempt, so
            // a failed attempt is never retried and later launches reuse diskCache.directory as
            // stored.
            if (diskCache.initialized) {
                cacheDir = diskCache.directory;
            } else {
                diskCache.initialized = true;
                cacheDir = null;
                boolean usingExternal = false;
                // External storage is tried only when its state is exactly mounted. The AGCache
                // subfolder is dropped if it is not a directory after mkdirs or if any step
                // throws.
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    File externalDir;
                    try {
                        File externalCacheDir = context.getExternalCacheDir();
                        if (externalCacheDir != null) {
                            externalDir = new File(externalCacheDir, "AGCache");
                            externalDir.mkdirs();
                            if (!externalDir.isDirectory()) {
                                externalDir = null;
                            }
                        } else {
                            externalDir = null;
                        }
                    } catch (Exception e) {
                        Log.e("AGAppLogger", "Creating external cache directory failed");
                        externalDir = null;
                    }
                    // The external folder is adopted only if DiskCache accepts it; otherwise
                    // usingExternal stays false and the internal fallback runs.
                    if (diskCache.isUsableDirectory(externalDir)) {
                        try {
                            // createNewFile returns false when the marker already exists. A
                            // failure to write it is only logged, and the folder is still used.
                            if (new File(externalDir, ".nomedia").createNewFile()) {
                                Log.e("AGAppLogger", "AG Ads Successfully created .nomedia file");
                            } else {
                                Log.e("AGAppLogger", "AG Ads Using existing .nomedia file");
                            }
                        } catch (Exception e) {
                            Log.e("AGAppLogger", "AG Ads Failed to create .nomedia file");
                        }
                        diskCache.directory = externalDir;
                        Log.e("AGAppLogger", new StringBuilder("AG Ads is using external cache directory: ")
                                .append(externalDir.getAbsolutePath()).toString());
                        cacheDir = diskCache.directory;
                        usingExternal = true;
                    }
                } else {
                    Log.e("AGAppLogger", "External media not mounted");
                }
                // The fallback is the files dir itself, not a subfolder; if it is rejected too,
                // cacheDir stays null.
                if (!usingExternal) {
                    File filesDir = context.getFilesDir();
                    if (diskCache.isUsableDirectory(filesDir)) {
                        diskCache.directory = filesDir;
                        Log.e("AGAppLogger", new StringBuilder("AG Ads is using internal cache directory: ")
                                .append(filesDir.getAbsolutePath()).toString());
                        cacheDir = diskCache.directory;
                    } else {
                        Log.e("AGAppLogger", "AG Ads failed to initialize cache directory");
                        cacheDir = null;
                    }
                }
            }
            // Directory /x/AGCache with id abc gives /x/AGCache/ag_cache_abc. A null cacheDir is
            // appended as the text null, giving null/ag_cache_abc.
            File file = new File(sb.append(cacheDir).append("/").append("ag_cache_").append(appId).toString());
            // A cached file is preferred. If loading it throws, the banner URL is loaded instead,
            // and a missing file goes straight to the URL.
            if (file.exists()) {
                try {
                    Glide.with(bannerView.getContext()).asDrawable().load(file).into(bannerView);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ImageHelper", "File not found!");
                    Glide.with(bannerView.getContext()).asDrawable().load(bannerInterstital).into(bannerView);
                }
            } else {
                Log.e("ImageHelper", "File not found!");
                Glide.with(bannerView.getContext()).asDrawable().load(bannerInterstital).into(bannerView);
            }
        }
        AppPromo.CTAStyle ctaStyle = this.promo.getCtaStyle();
        if (ctaStyle != null) {
            // Color.parseColor throws on an unparsable string, and one try covers all three steps,
            // so a bad colour skips the later steps but keeps the earlier ones.
            try {
                if (!TextUtils.isEmpty(ctaStyle.getText())) {
                    button.setText(ctaStyle.getText());
                }
                if (!TextUtils.isEmpty(ctaStyle.getTextColor())) {
                    button.setTextColor(Color.parseColor(ctaStyle.getTextColor()));
                }
                if (!TextUtils.isEmpty(ctaStyle.getNormal()) && !TextUtils.isEmpty(ctaStyle.getPress())) {
                    // The first state set, which holds one state attribute, maps to the press
                    // colour. The empty set matches every other state and maps to normal.
                    button.setBackgroundTintList(new ColorStateList(new int[][]{new int[]{16842919}, new int[0]}, new int[]{Color.parseColor(ctaStyle.getPress()), Color.parseColor(ctaStyle.getNormal())}));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once cleared, a later launch with no fresh promo in the holder finishes at once in
        // onCreate.
        AppPromoHolder.INSTANCE.appPromo = null;
    }
}
