package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * One page of BannerHost's banner slider: the banner of its "banner_url" argument, a drawable of
 * the app given as its id in text, or else an image URL.
 */
public final class BannerSlideFragment extends Fragment {
    public View.OnClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = (ImageView) inflater.inflate(R.layout.item_banner_slide, container, false);
        String url = requireArguments().getString("banner_url", "");
        if (url.matches("\\d+")) {
            image.setImageResource(Integer.parseInt(url));
        } else {
            Glide.with(this).load(url).placeholder(R.drawable.banner_sale_holiday).into(image);
        }
        image.setTag(url);
        image.setOnClickListener(clickListener);
        return image;
    }
}
