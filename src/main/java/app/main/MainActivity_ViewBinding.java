/*
 * Connects MainActivity to its layout. The constructor finds four required views in source, checks
 * their types and stores them in the activity's fields; unbind clears those fields and its own
 * target reference.
 */
package app.main;

import android.view.View;
import android.widget.FrameLayout;

import app.views.bottomnavigation.BottomNavigationViewEx;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // the layout must contain all four views.
    target.fragmentTools = Utils.findRequiredViewAsType(source, R.id.fragment_contain_tools, "field 'fragmentTools'", FrameLayout.class);
    target.fragmentHome = Utils.findRequiredViewAsType(source, R.id.fragment_contain, "field 'fragmentHome'", FrameLayout.class);
    target.fragmentSale = Utils.findRequiredViewAsType(source, R.id.fragment_sale, "field 'fragmentSale'", FrameLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationViewEx.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTools = null;
    target.fragmentHome = null;
    target.fragmentSale = null;
    target.bottomNavigationView = null;
  }
}
