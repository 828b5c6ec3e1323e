/*
 * Rating bar that applies the ratingBarStyle attributes through RatingBarHelper, then widens its
 * measurement to fit one sample tile per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class StyledRatingBar extends RatingBar {
  public final RatingBarHelper styleHelper;

  public StyledRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs, AppCompatAttr.ratingBarStyle);
    // The theme check runs before the helper reads the attributes.
    ThemeChecker.checkTheme(this, getContext());
    styleHelper = new RatingBarHelper(this);
    styleHelper.loadFromAttributes(attrs, AppCompatAttr.ratingBarStyle);
  }

  @Override
  public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    Bitmap sampleTile = styleHelper.sampleTile;
    // Without a sample tile the size from super.onMeasure stands.
    if (sampleTile == null) {
      return;
    }
    // Example: a 24-pixel tile with 5 stars asks for 120, which is resolved against the width
    // spec; the height is kept.
    int width = sampleTile.getWidth() * this.getNumStars();
    setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), getMeasuredHeight());
  }
}
