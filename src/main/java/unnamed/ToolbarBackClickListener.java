package unnamed;

import android.view.View;

import com.obleria.billing.view.ToolbarBack;

/**
 * A tap on the back toolbar goes to the listener given to ToolbarBack.setOnClickListener, if any.
 */
public final class ToolbarBackClickListener implements View.OnClickListener {
    public final ToolbarBack toolbarBack;

    public ToolbarBackClickListener(ToolbarBack toolbarBack) {
        this.toolbarBack = toolbarBack;
    }

    @Override
    public void onClick(View view) {
        if (toolbarBack.clickListener != null) {
            toolbarBack.clickListener.onClick(view);
        }
    }
}
