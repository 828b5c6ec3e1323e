package unnamed;

import android.view.View;

/**
 * The close button of BannerHost's toolbar: acts as back.
 */
public final class ToolbarCloseListener implements View.OnClickListener {
    public final BannerHost host;

    public ToolbarCloseListener(BannerHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.onBackPressed();
    }
}
