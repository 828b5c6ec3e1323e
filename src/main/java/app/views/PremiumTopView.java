package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * Top of the premium screen: a banner image (the sale's banner when there is a sale), the title,
 * and a "more" link.
 */
public class PremiumTopView extends LinearLayout {

    public final ImageView ivBanner;
    public final TextView tvMore;

    public PremiumTopView(Context context) {
        this(context, null);
    }

    public PremiumTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_premium_top, this, true);
        ivBanner = findViewById(R.id.iv_premium_banner);
        tvMore = findViewById(R.id.tv_premium_more);
    }

    /** Shows the banner image at the given URL in place of the default one. */
    public void setBanner(String url) {
        Glide.with(this).load(url).placeholder(R.drawable.premium_banner).into(ivBanner);
    }

    public void setOnClickMore(OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }
}
