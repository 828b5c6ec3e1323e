package unnamed;

import android.view.View;
import android.widget.TextView;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * The sale banner included in the Home and Tools tabs (layout_sale_count_down): the sale text and
 * the time left.
 */
public final class SaleCountDownBinding {
    public final View root;
    public final TextView tvSaleText;
    public final TextView tvCountDown;

    public SaleCountDownBinding(View root, TextView tvSaleText, TextView tvCountDown) {
        this.root = root;
        this.tvSaleText = tvSaleText;
        this.tvCountDown = tvCountDown;
    }

    /** Throws when one of the banner's views is missing, naming the first one. */
    public static SaleCountDownBinding bind(View root) {
        int id = R.id.tv_sale_text;
        TextView tvSaleText = root.findViewById(id);
        if (tvSaleText != null) {
            id = R.id.tv_count_down;
            TextView tvCountDown = root.findViewById(id);
            if (tvCountDown != null) {
                return new SaleCountDownBinding(root, tvSaleText, tvCountDown);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
