package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Transparent view laid over a container, in which views "shatter": createAnimator cuts a view's
 * picture into shards (ShardAnimator) and this view draws them flying apart and falling while the
 * animator runs. The broken view itself is hidden when its animation starts.
 */
public class AnimatorFactory extends View {
    public ShardAnimationListener listener;
    public final HashMap<View, ShardAnimator> animators = new HashMap<>();
    public final Paint shardPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public AnimatorFactory(Context context) {
        super(context);
    }

    /**
     * Adds a new host view filling the container and returns it.
     */
    public static AnimatorFactory create(Context context, ViewGroup container) {
        AnimatorFactory host = new AnimatorFactory(context);
        container.addView(host, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return host;
    }

    /**
     * The animator already made for the view, or null.
     */
    public ShardAnimator getShardAnimator(View view) {
        return animators.get(view);
    }

    /**
     * Cuts the view's current picture into shards around point (screen coordinates). Returns null
     * when the view has no size yet or its picture can't be allocated.
     */
    public ShardAnimator createAnimator(View view, Point point, EmptyMarker config) {
        Bitmap bitmap = ImageUtils.createBitmapWithRetry(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888, 2);
        if (bitmap == null) {
            return null;
        }
        view.draw(new Canvas(bitmap));
        ShardAnimator animator = new ShardAnimator(this, view, bitmap, point, config);
        animator.addUpdateListener(a -> invalidate());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                view.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onAnimationStart(view);
                }
            }

            @Override
            public void onAnimationEnd(Animator a) {
                animators.remove(view);
                invalidate();
                if (listener != null) {
                    listener.onAnimationEnd(view);
                }
            }

            @Override
            public void onAnimationCancel(Animator a) {
                if (listener != null) {
                    listener.onAnimationCancel(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator a) {
                if (listener != null) {
                    listener.onAnimationRepeat(view);
                }
            }
        });
        animators.put(view, animator);
        return animator;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ShardAnimator animator : new ArrayList<>(animators.values())) {
            if (animator.isStarted()) {
                drawShards(canvas, animator);
            }
        }
    }

    /**
     * Each shard moves away from the break point by up to a third of this view's diagonal, falls
     * by up to this view's height, and fades out, all following the animator's progress.
     */
    public final void drawShards(Canvas canvas, ShardAnimator animator) {
        float progress = (Float) animator.getAnimatedValue();
        float spread = (float) Math.hypot(getWidth(), getHeight()) / 3f * progress;
        float fall = getHeight() * progress * progress;
        shardPaint.setAlpha((int) (255 * (1f - progress)));
        for (ShardBitmap shard : animator.shardBitmaps) {
            if (shard.bitmap == null) {
                continue;
            }
            float dx = shard.x + shard.bitmap.getWidth() / 2f - animator.origin.x;
            float dy = shard.y + shard.bitmap.getHeight() / 2f - animator.origin.y;
            float length = (float) Math.hypot(dx, dy);
            if (length > 0) {
                dx /= length;
                dy /= length;
            }
            canvas.drawBitmap(shard.bitmap, shard.x + dx * spread, shard.y + dy * spread + fall, shardPaint);
        }
    }
}
