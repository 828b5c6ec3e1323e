/*
 * Requires the share dialog's content text view, and findRequiredViewAsType throws when the layout
 * lacks it. The constructor then ends by throwing, and unbind always throws IllegalStateException.
 */
package app.main.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class ShareDialog_ViewBinding implements Unbinder {
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    TextView view =
        Utils.findRequiredViewAsType(source, R.id.tv_share_dialog_content, "field 'tvShareDialogContent'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
