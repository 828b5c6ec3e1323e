// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which Maven Central does not serve:
// the image view that CustomWallpaperActivity previews the picked wallpaper in. The app calls only
// ImageView members on it; pinch-to-zoom, the library's own gesture handling, is not here.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
