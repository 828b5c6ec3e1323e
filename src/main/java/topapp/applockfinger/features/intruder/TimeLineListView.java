package topapp.applockfinger.features.intruder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zzbfr;

/**
 * RecyclerView that can draw one timeline line behind its items.
 */
public class TimeLineListView extends RecyclerView {

   private Paint paint;
   private float end;
   private float start;
   private boolean isShowLine;

   public TimeLineListView(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       init();
   }

   public TimeLineListView(Context context, AttributeSet attrs) {
       super(context, attrs);
       init();
   }

   public TimeLineListView(Context context) {
       super(context);
       init();
   }

   private void init() {
       // This ensures onDraw is called for this view group.
       setWillNotDraw(false);
       paint = new Paint();
       paint.setColor(Color.parseColor("#FFCCCCCC"));
       end = zzbfr.nul(getContext(), 1.5f);
       start = zzbfr.nul(getContext(), 12);
   }

   @Override
   public void onDraw(Canvas canvas) {
       super.onDraw(canvas);
       if (isShowLine) {
           // Children are drawn after onDraw, so the line sits behind the items. It fills the band
           // from x = start to x = start + end over the full height.
           canvas.drawRect(start, 0, start + end, getHeight(), paint);
       }
   }

   /**
    * This does not invalidate, so the change shows at the next redraw.
    */
   public void setShowLine(boolean showLine) {
       isShowLine = showLine;
   }
}
