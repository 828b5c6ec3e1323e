/*
 * Binds the icon-replacement dialog's views and routes clicks on its Not now and Replace views to
 * onViewClicked, which branches on the clicked view's id. It also assigns ivReplaceIcon on the
 * target. unbind clears that field and both click handlers, and throws if it is called twice.
 */
package app.main.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class ReplaceIconDialog_ViewBinding implements Unbinder {
  public ReplaceIconDialog target;

  public View notNowView;

  public View replaceView;

  public ReplaceIconDialog_ViewBinding(ReplaceIconDialog target, View source) {
    this.target = target;

    // The title and description lookups only check that these views exist, because the variable is
    // overwritten each time.
    View view =
        Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitleDialog'", TextView.class);
    view =
        Utils.findRequiredViewAsType(source, R.id.tv_desc_dialog, "field 'tvDescDialog'", TextView.class);
    view =
        Utils.findRequiredView(source, R.id.tv_not_now, "field 'tvNotNow' and method 'onViewClicked'");
    view = Utils.castView(view, R.id.tv_not_now, "field 'tvNotNow'", TextView.class);
    notNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked chooses its action from the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replace, "field 'tvReplace' and method 'onViewClicked'");
    view = Utils.castView(view, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    replaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReplaceIcon =
        Utils.findRequiredViewAsType(source, R.id.iv_replace_icon, "field 'ivReplaceIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for clearing its field after the member has been
    // nulled.
    ReplaceIconDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReplaceIcon = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
    replaceView.setOnClickListener(null);
    replaceView = null;
  }
}
