/*
 * Draws an image cropped to a circle, with a stroked ring around it. Each way of setting an image
 * stores a Bitmap form of it in image and calls setupShader. setupShader builds a BitmapShader
 * over that bitmap, scales and centers it to cover the inner rectangle, and sizes both circles
 * from the view's bounds; onSizeChanged repeats this for new bounds. onDraw only paints the two
 * prepared circles. The scale type is fixed to CENTER_CROP and adjustViewBounds is refused, since
 * the shader geometry depends on neither changing.
 */
package topapp.messageprotected.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    public int borderColor = -16777216;
    public float borderRadius;
    public int borderWidth = 0;
    public ColorFilter colorFilter;
    public float imageRadius;
    public final Paint borderPaint = new Paint();
    public final RectF imageRect = new RectF();
    public final Paint imagePaint = new Paint();
    public final Matrix shaderMatrix = new Matrix();
    public final RectF viewRect = new RectF();
    public Bitmap image;
    public int imageHeight;
    public int imageWidth;
    /**
     * isReady stays false until the constructor body runs. A setImage call made before then, such
     * as from the superclass constructor, only sets pendingSetup, so the constructor can run the
     * setup once the fields are ready.
     */
    public boolean isReady;
    public boolean pendingSetup;
    public BitmapShader shader;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The border is 2dp rounded to whole pixels. At density 3.0, 6.0 + 0.5 truncates to 6; at
        // density 1.5, 3.0 + 0.5 gives 3.
        this.borderWidth = (int) ((getContext().getResources().getDisplayMetrics().density * 2.0f) + 0.5f);
        this.borderColor = -1;
        // This calls super directly, because this class's setScaleType does not pass the type on.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        this.isReady = true;
        if (this.pendingSetup) {
            setupShader();
            this.pendingSetup = false;
        }
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Only CENTER_CROP is accepted, and even that is not forwarded; any other type throws.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", new Object[]{scaleType}));
        }
    }

    @Override
    public void setAdjustViewBounds(boolean b) {
        if (b) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() != null) {
            // Both circles share the view's center, found with integer division, so a width of 101
            // gives 50.
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), this.imageRadius, this.imagePaint);
            if (this.borderWidth != 0) {
                canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), this.borderRadius, this.borderPaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // The filter goes on imagePaint only, so the ring is not tinted. Passing the same instance
        // again is ignored, with no redraw.
        if (cf != this.colorFilter) {
            this.colorFilter = cf;
            this.imagePaint.setColorFilter(this.colorFilter);
            invalidate();
        }
    }

    public final void setupShader() {
        if (this.isReady) {
            if (this.image == null) {
                return;
            }
            // CLAMP repeats the edge pixels beyond the bitmap. This matters only where the scaled
            // image would not cover the circle.
            this.shader = new BitmapShader(this.image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.imagePaint.setAntiAlias(true);
            this.imagePaint.setShader(this.shader);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setColor(this.borderColor);
            this.borderPaint.setStrokeWidth((float) this.borderWidth);
            this.imageHeight = this.image.getHeight();
            this.imageWidth = this.image.getWidth();
            this.viewRect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            // The stroke is centered on borderRadius, so half the border width lies on each side
            // of it; subtracting the full width keeps the ring inside the view. For a 100x100 view
            // with a border of 6, borderRadius is 47 and the ring spans 44 to 50 from the center.
            this.borderRadius = Math.min((this.viewRect.height() - ((float) this.borderWidth)) / 2.0f, (this.viewRect.width() - ((float) this.borderWidth)) / 2.0f);
            this.imageRect.set((float) this.borderWidth, (float) this.borderWidth, this.viewRect.width() - ((float) this.borderWidth), this.viewRect.height() - ((float) this.borderWidth));
            // imageRect is inset by the border on every side. In that example it is 88 wide and
            // imageRadius is 44, which meets the ring's inner edge.
            this.imageRadius = Math.min(this.imageRect.height() / 2.0f, this.imageRect.width() / 2.0f);
            // Resets the matrix to identity before the new scale and translation are applied.
            this.shaderMatrix.set(null);
            float scale;
            float dx;
            float dy;
            // Compares aspect ratios by cross-multiplying. An image wider than the rectangle is
            // scaled to the rectangle's height and centered horizontally; otherwise it is scaled
            // to the width and centered vertically. For a 200x100 image in an 88x88 rectangle, the
            // scale is 0.88, the scaled width is 176, and dx is (88 - 176) * 0.5 + 0.5 = -43.5.
            if (((float) this.imageWidth) * this.imageRect.height() > this.imageRect.width() * ((float) this.imageHeight)) {
                scale = this.imageRect.height() / ((float) this.imageHeight);
                dx = ((this.imageRect.width() - (((float) this.imageWidth) * scale)) * 0.5f) + 0.5f;
                dy = 0.5f;
            } else {
                scale = this.imageRect.width() / ((float) this.imageWidth);
                dx = 0.5f;
                dy = ((this.imageRect.height() - (((float) this.imageHeight) * scale)) * 0.5f) + 0.5f;
            }
            this.shaderMatrix.setScale(scale, scale);
            // The offsets are cast to int to land on whole pixels; -43.5 becomes -43, because the
            // cast truncates toward zero. They are then shifted by the border width so the image
            // starts inside the ring.
            this.shaderMatrix.postTranslate(((float) ((int) dx)) + ((float) this.borderWidth), ((float) ((int) dy)) + ((float) this.borderWidth));
            this.shader.setLocalMatrix(this.shaderMatrix);
            invalidate();
            return;
        }
        // Reached only before the constructor body has set isReady; the constructor then runs the
        // deferred setup.
        this.pendingSetup = true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The bitmap is stored after the super call, and setupShader then works from it. onDraw
        // checks the drawable that super has set.
        this.image = bm;
        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.image = toBitmap(drawable);
        setupShader();
    }

    @Override
    public void setImageResource(int resourceId) {
        // Sets the drawable through the super method, then rebuilds the bitmap from it.
        super.setImageResource(resourceId);
        this.image = toBitmap(getDrawable());
        setupShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        this.image = toBitmap(getDrawable());
        setupShader();
    }

    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is used as it is, with nothing redrawn.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable is a single color, so a 2x2 bitmap is enough; the shader matrix
                // scales it up to fill the circle.
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                // Other drawables are rendered into a new bitmap at their intrinsic size.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException | OutOfMemoryError e) {
            // When the drawable has no size or memory runs out, this returns null, and setupShader
            // then leaves the previous shader in place.
            return null;
        }
    }
}
