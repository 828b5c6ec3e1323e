/*
 * Lets the user pick the complexity of the current lock. With lock type 1 the three options are
 * pattern grids 3*3, 4*4 and 5*5; with any other type they are PIN lengths of 4, 6 and 8 digits.
 * onCreate reads the lock type and saved level from PrefsUtils and pre-checks the matching option.
 * A click reports the lock type and the chosen level to the listener, then dismisses.
 */
package topapp.applockfinger.dialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import topapp.applockfinger.pref.PrefsUtils;

import unnamed.BaseDialog;

public class ComplexLevelDialog extends BaseDialog implements View.OnClickListener {
    public Context context;
    public ComplexLevelDialogListener listener;

    /**
     * Copied from the saved lock type in onCreate; onClick maps options to levels with it, so
     * clicks rely on onCreate having run.
     */
    public int lockType;

    public ComplexLevelDialog(Context context) {
        super(context, 0);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Without a listener, any click just closes the dialog.
        if (this.listener == null) {
            dismiss();
            return;
        }
        int id = view.getId();
        if (id == R.id.rb_first_option) {
            ComplexLevelDialogListener firstListener = this.listener;
            int type = this.lockType;
            // The first option maps to level 3 for patterns and 4 for PINs. For example, lock type
            // 2 with the second option below reports onClick(2, 6).
            firstListener.onClick(type, type == 1 ? 3 : 4);
        } else if (id == R.id.rb_second_option) {
            ComplexLevelDialogListener secondListener = this.listener;
            int type = this.lockType;
            secondListener.onClick(type, type == 1 ? 4 : 6);
        } else if (id == R.id.rb_third_option) {
            ComplexLevelDialogListener thirdListener = this.listener;
            int type = this.lockType;
            thirdListener.onClick(type, type == 1 ? 5 : 8);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(1);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(R.layout.dialog_select_level);
        RadioButton radioButton = (RadioButton) findViewById(R.id.rb_first_option);
        RadioButton radioButton2 = (RadioButton) findViewById(R.id.rb_second_option);
        RadioButton radioButton3 = (RadioButton) findViewById(R.id.rb_third_option);
        radioButton.setOnClickListener(this);
        radioButton2.setOnClickListener(this);
        radioButton3.setOnClickListener(this);
        int savedLockType = PrefsUtils.getInstance(this.context).lockType();
        this.lockType = savedLockType;
        if (savedLockType == 1) {
            int patternComplexLevel = PrefsUtils.getInstance(this.context).getPatternComplexLevel();
            radioButton.setText("3*3");
            radioButton2.setText("4*4");
            radioButton3.setText("5*5");
            // Any saved pattern level other than 3 or 4 checks the 5*5 option; a stored 7, for
            // example, shows as 5*5.
            if (patternComplexLevel == 3) {
                radioButton.setChecked(true);
            } else if (patternComplexLevel == 4) {
                radioButton2.setChecked(true);
            } else {
                radioButton3.setChecked(true);
            }
        } else {
            int pinComplexLevel = PrefsUtils.getInstance(this.context).getPinComplexLevel();
            radioButton.setText(this.context.getString(R.string.digit_4_number));
            radioButton2.setText(this.context.getString(R.string.digit_6_number));
            radioButton3.setText(this.context.getString(R.string.digit_8_number));
            // Likewise, any PIN level other than 4 or 6 checks the 8-digit option.
            if (pinComplexLevel == 4) {
                radioButton.setChecked(true);
            } else if (pinComplexLevel == 6) {
                radioButton2.setChecked(true);
            } else {
                radioButton3.setChecked(true);
            }
        }
    }

    /**
     * Receives the lock type unchanged and the level, which is a grid size for patterns and a
     * digit count for PINs.
     */
    public interface ComplexLevelDialogListener {
        void onClick(int lockType, int level);
    }

}
