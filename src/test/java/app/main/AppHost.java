package app.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the phone's part for the app under Robolectric: fires the launcher intent, starts each
 * activity the app asks for, runs the main looper, prints each screen it reaches and saves a PNG
 * of it under target/screens/.
 */
public final class AppHost {

    private final File screens = new File("target/screens");
    private int shown;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    public Activity current;

    /** Resolves the launcher entry from the manifest, as a launcher does, and starts it. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Starts the activity that the intent names, through an activity-alias if it is one. */
    public Activity start(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.resolveActivity(app.getPackageManager());
        ActivityInfo info = app.getPackageManager().getActivityInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS);
        String className = info.targetActivity != null ? info.targetActivity : info.name;
        Class<? extends Activity> type = Class.forName(className).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        current = controller.get();
        controllers.put(current, controller);
        show(current);
        return current;
    }

    /** Runs the main looper for the given time, then follows the next activity started, if any. */
    public Activity idle(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? current : start(next);
    }

    /**
     * Hands the result that the current activity set before finishing to the activity that started
     * it for a result, as the system does, and makes that activity current again.
     */
    public Activity returnResult(Activity caller) {
        ShadowActivity finished = shadowOf(current);
        ActivityController<? extends Activity> controller = controllers.remove(current);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(caller).receiveResult(current.getIntent(), finished.getResultCode(), finished.getResultIntent());
        current = caller;
        return caller;
    }

    /**
     * Lets the phone run (background threads, and the main looper in 10 ms steps) until the
     * condition holds, for at most five seconds.
     */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Brings the activity back to the front, as when the user returns to it from another app. */
    public Activity resume(Activity activity) {
        controllers.get(activity).pause().stop().restart().start().resume();
        current = activity;
        return activity;
    }

    /** Installs a package with the given icon, as the phone's package manager would know it. */
    public static Drawable install(String packageName, int color) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        Drawable icon = new ColorDrawable(color);
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, icon);
        return icon;
    }

    /** Installs a package with a launcher entry under the label, as the phone's launcher lists it. */
    public static void installLauncherApp(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.activityInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        install(packageName, android.graphics.Color.GRAY);
    }

    /** Creates and starts the service that the app last asked the system to start. */
    public <T extends Service> T startService(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        if (intent == null) {
            throw new AssertionError("the app started no " + type.getSimpleName());
        }
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    private void show(Activity activity) throws Exception {
        System.out.println("screen: " + activity.getClass().getName());
        // One frame, so the first layout pass has run before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        screens.mkdirs();
        File file = new File(screens, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
