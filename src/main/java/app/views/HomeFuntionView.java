package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A feature tile of the Home tab: an icon above its title. The whole tile takes the click.
 */
public class HomeFuntionView extends LinearLayout {

    public final ImageView ivIcon;
    public final TextView tvTitle;

    public HomeFuntionView(Context context) {
        this(context, null);
    }

    public HomeFuntionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        ivIcon = new ImageView(context);
        addView(ivIcon, new LayoutParams(iconSize, iconSize));
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the tile's icon and title. */
    public void setData(int iconRes, String title) {
        ivIcon.setImageResource(iconRes);
        tvTitle.setText(title);
    }
}
