/*
 * Base activity that sets up the screen in onCreate: it inflates the layout from getLayoutId,
 * binds views with ButterKnife, runs the initToolbar hook, then records the display metrics and
 * screen size. It asks the framework to trim memory on destroy and on low memory, and maps the
 * toolbar home button to back navigation. Subclasses supply the layout and may override
 * initToolbar.
 */
package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;

import java.lang.reflect.Method;

public abstract class BaseActivity
    extends AppCompatActivity {

  /**
   * Refilled from the default display on each onCreate.
   */
  public DisplayMetrics displayMetrics = new DisplayMetrics();
  /**
   * Null until onCreate has run.
   */
  public Point screenSize;

  // Switches on vector drawables from resources for the compat widgets.
  static {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public abstract int getLayoutId();

  public void initToolbar() {}

  /**
   * Must run before onCreate sets the content view, since requestWindowFeature is only accepted
   * before content is added; from API 29 on only the fullscreen flag is set.
   */
  public void setFullScreen() {
    try {
      if (Build.VERSION.SDK_INT < 29) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
      }
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN
      );
    } catch (final Exception e) {
      e.printStackTrace();
    }
  }

  // Asks the application thread to trim memory through hidden framework methods.
  public void clearMemory() {
    // Every failure, including a missing hidden method, is printed and ignored, so this call can
    // never break the caller.
    try {
      Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
      Class<?> iApplicationThreadClass = Class.forName("android.app.IApplicationThread");

      Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
      Method getApplicationThreadMethod = activityThreadClass.getMethod("getApplicationThread");
      Object currentActivityThread = currentActivityThreadMethod.invoke(null);
      Object applicationThread = getApplicationThreadMethod.invoke(currentActivityThread);

      Method scheduleTrimMemoryMethod = iApplicationThreadClass.getMethod("scheduleTrimMemory",
          int.class
      );
      // Passes the fixed level 80 to scheduleTrimMemory.
      scheduleTrimMemoryMethod.invoke(applicationThread, 80);
    } catch (final NoSuchMethodError e) {
      e.printStackTrace();
    } catch (final Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Errors from layout, binding or the toolbar hook are printed and swallowed, so the display is
    // still measured below.
    try {
      final Object layoutId = getLayoutId();
      if (layoutId instanceof Integer) {
        setContentView(((Number) layoutId).intValue());
      } else {
        if (layoutId instanceof View) {
          setContentView((View) layoutId);
        } else {
          throw new UnsupportedOperationException(
              "Unsupported: " + layoutId.getClass().getName()
          );
        }
      }

      // Binding must follow setContentView so the bound views exist.
      ButterKnife.bind(this);
      initToolbar();
    } catch (final Exception e) {
      e.printStackTrace();
    }

    Display display = getWindowManager().getDefaultDisplay();
    display.getMetrics(displayMetrics);
    display.getSize(screenSize = new Point());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Trims memory after the activity has been torn down.
    clearMemory();
  }

  @Override
  public void onLowMemory() {
    clearMemory();
    super.onLowMemory();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar home button behaves like the back button and consumes the event.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
