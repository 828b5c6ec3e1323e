package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for the sale banner inside the lock view (layout_sale_container): its title, banner
 * image and countdown.
 */
public final class SaleContainerBinding {
    public final View root;
    public final TextView title;
    public final ImageView image;
    public final TextView countDownText;

    public SaleContainerBinding(View root, TextView title, ImageView image, TextView countDownText) {
        this.root = root;
        this.title = title;
        this.image = image;
        this.countDownText = countDownText;
    }

    /**
     * Throws when one of the banner's views is missing, as the lock view's own binding does.
     */
    public static SaleContainerBinding bind(View root) {
        int id = R.id.tv_sale_title;
        TextView title = root.findViewById(id);
        if (title != null) {
            id = R.id.iv_sale_banner;
            ImageView image = root.findViewById(id);
            if (image != null) {
                id = R.id.tv_sale_count_down;
                TextView countDownText = root.findViewById(id);
                if (countDownText != null) {
                    return new SaleContainerBinding(root, title, image, countDownText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
