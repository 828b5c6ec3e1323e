package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.cos.AppGrowthActivity;
import app.cos.AppPromo;
import app.main.AppHost;
import unnamed.AppPromoHolder;
import unnamed.DiskCacheProvider;
import unnamed.ResourceHelper;

/**
 * The cross-promotion screen, which nothing in the app opens: started by its own intent for the
 * promo left in AppPromoHolder, it shows the banner cached on the phone and its button opens the
 * promoted app's store page.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class CrossPromoTest extends LockedPhone {

    private static final String GAME = "com.example.game";

    @Test
    public void promoShowsTheCachedBannerAndItsButtonOpensTheStore() throws Exception {
        // A new process: the resource helper is made for this app, and the banner folder is
        // looked up again.
        ReflectionHelpers.setStaticField(ResourceHelper.class, "instance", null);
        DiskCacheProvider.diskCache = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(app.getExternalCacheDir(), "AGCache");
        folder.mkdirs();
        Bitmap banner = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        banner.eraseColor(Color.rgb(250, 160, 20));
        try (FileOutputStream out = new FileOutputStream(new File(folder, "ag_cache_" + GAME))) {
            banner.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost.install("com.android.vending", Color.GREEN);
        AppPromo promo = new AppPromo();
        promo.setAppId(GAME);
        promo.setBannerInterstital("http://127.0.0.1:9/banner.png");
        AppPromoHolder.INSTANCE.appPromo = promo;

        AppGrowthActivity screen = (AppGrowthActivity) host.start(new Intent(app, AppGrowthActivity.class));
        ImageView bannerView = screen.findViewById(R.id.ag_campaign_banner);
        AppHost.await(() -> bannerView.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) bannerView.getDrawable()).getBitmap();
        assertEquals(Color.rgb(250, 160, 20), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        ((Button) screen.findViewById(R.id.ag_btn_cta)).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertEquals("market://details?id=" + GAME, store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
