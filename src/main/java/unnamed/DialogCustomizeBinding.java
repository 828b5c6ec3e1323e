package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of dialog_customize.
 */
public final class DialogCustomizeBinding {
    public final LinearLayout root;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final TextView tvPositive;
    public final TextView tvNegative;

    public DialogCustomizeBinding(LinearLayout root, TextView tvTitle, TextView tvMessage, TextView tvPositive, TextView tvNegative) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.tvPositive = tvPositive;
        this.tvNegative = tvNegative;
    }

    public static DialogCustomizeBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_customize, null, false);
        return new DialogCustomizeBinding((LinearLayout) view,
                (TextView) view.findViewById(R.id.tv_title),
                (TextView) view.findViewById(R.id.tv_message),
                (TextView) view.findViewById(R.id.tv_positive),
                (TextView) view.findViewById(R.id.tv_negative));
    }
}
