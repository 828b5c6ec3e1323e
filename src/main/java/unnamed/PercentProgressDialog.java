/*
 * Progress dialog showing a bar, a two-decimal percentage and a current/total count. onCreate
 * inflates the layout and binds the views, so update works only after the dialog has been created;
 * before that its fields are null.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PercentProgressDialog extends Dialog {
    public ProgressBar progressBar;
    public TextView percentText;
    public TextView countText;

    public PercentProgressDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void update(int current, int total) {
        // E.g. 3 of 8 gives 37.5, shown as 37.50% with bar 37; a total of 0 yields Infinity or NaN
        // rather than throwing. The default locale decides the decimal separator.
        float percent = (float)current * 100.0F / (float)total;
        percentText.setText(String.format("%.2f", percent) + "%");
        countText.setText(current + "/" + total);
        progressBar.setProgress((int)percent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < 29) {
            // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
            this.requestWindowFeature(1);
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.custom_progress_percent_dialog);
        TextView titleText = (TextView)this.findViewById(R.id.title);
        TextView messageText = (TextView)this.findViewById(R.id.message);
        this.percentText = (TextView)this.findViewById(R.id.textLeft);
        this.countText = (TextView)this.findViewById(R.id.textRight);
        this.progressBar = (ProgressBar)this.findViewById(R.id.progressbar);
        LinearLayout contentLayout = (LinearLayout)this.findViewById(R.id.content);
        Rect displayFrame = new Rect();
        if (this.getWindow() != null) {
            this.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
        }

        // Width is 80% of the visible display frame and height -2 is WRAP_CONTENT; without a
        // window the frame stays empty, giving width 0.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams((int)((float)displayFrame.width() * 0.8F), -2));
    }
}
