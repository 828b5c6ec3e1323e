/*
 * Custom PIN pad: the constructor sizes the entry from the stored PIN length and inflates the key
 * and dot views, onFinishInflate wires them up and applies a PIN theme, and onMeasure and onLayout
 * place a dots row above a 3x4 key grid using sizes from PinTheme. Key clicks fill pinValues slot
 * by slot and light the matching dot. When the last slot fills, the digits go to OnPinListener as
 * one string, and deleting the only entered digit calls onBack. Until a PIN theme is applied the
 * view measures 0x0 and lays nothing out.
 */
package securitylock.fingerlock.views;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;

import securitylock.fingerlock.features.theme.PinTheme;
import securitylock.fingerlock.features.theme.Theme;
import securitylock.fingerlock.features.theme.ThemeManager;
import securitylock.fingerlock.pref.Prefs;


public class LockPinView extends ViewGroup implements View.OnClickListener {

    public Context context;
    public LinearLayout dotsLayout;
    /**
     * One dot per PIN slot, created in addDotViews; a dot is enabled while its slot holds a digit.
     */
    public ImageView[] dots;
    /**
     * Indexed by digit, so numberButtons[d] is the key that enters d wherever layout places it.
     */
    public ImageButton numberButtons[];
    public ImageButton deleteButton;
    public boolean vibrateEnabled;
    public OnPinListener pinListener;
    /**
     * Entered digits in order; -1 marks an empty slot, and slots fill left to right.
     */
    public int[] pinValues;

    public PinTheme pinTheme;

    public int pinLength;

    /**
     * Maps grid position to digit: positions 1..9 are the top three rows left to right, position 0
     * is the bottom-middle key. Null until the first layout pass and reset by clearPin.
     */
    private ArrayList<Integer> keyOrder;

    public LockPinView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // The stored PIN length sizes both arrays; the dot views themselves are only created later
        // by addDotViews.
        pinLength = Prefs.getInstance(context).getPinComplexLevel();
        pinValues = new int[pinLength];
        dots = new ImageView[pinLength];
        for (int i = 0; i < pinLength; i++) {
            pinValues[i] = -1;
        }

        numberButtons = new ImageButton[10];
        vibrateEnabled = false;
        // Adds the keys and the dots row as children; onFinishInflate looks them up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_lock_pin, this, true);
        vibrateEnabled = Prefs.getInstance(getContext()).enabledVibrate();
    }

    /**
     * Empties every slot and dims its dot; clearing keyOrder makes the next layout rebuild it,
     * reshuffling the keys when the random keyboard preference is on.
     */
    public void clearPin() {
        for (int i = 0; i < pinValues.length; i++) {
            pinValues[i] = -1;
            dots[i].setEnabled(false);
        }
        keyOrder = null;
        requestLayout();
    }

    /**
     * Rebuilds the entry for a new length, discarding any digits entered; keyOrder is left as it
     * is.
     */
    public void setPinLength(int length) {
        pinLength = length;
        pinValues = new int[pinLength];
        dots = new ImageView[pinLength];

        for (int i = 0; i < pinLength; i++) {
            pinValues[i] = -1;
        }

        // Covers a call made before onFinishInflate has looked the row up.
        if (dotsLayout == null) {
            dotsLayout = (LinearLayout) findViewById(R.id.ll_pin_dots);
        }

        addDotViews();

        // New dot views start unstyled, so a theme already applied is applied to them again here;
        // without a theme they stay plain.
        if (pinTheme != null) {
            for (ImageView dot : dots) {
                pinTheme.applySelector(getContext(), dot, "dot");
            }

            // A single params object is then set on every dot, so all dots share the theme's dot
            // size and horizontal margins.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dots[0].getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams((int) pinTheme.getDotSize(getContext()),
                        (int) pinTheme.getDotSize(getContext()));
            }

            lp.width = (int) pinTheme.getDotSize(getContext());
            lp.height = (int) pinTheme.getDotSize(getContext());
            lp.leftMargin = (int) pinTheme.getDotMargin(getContext());
            lp.rightMargin = (int) pinTheme.getDotMargin(getContext());

            for (ImageView dot : dots) {
                dot.setLayoutParams(lp);
            }
        }

        requestLayout();
    }

    /**
     * Replaces the row's children with pinLength fresh dots, all disabled; dotsLayout must be set
     * and dots sized to pinLength first.
     */
    public final void addDotViews() {
        if (dotsLayout.getChildCount() > 0) {
            dotsLayout.removeAllViews();
        }
        for (int i = 0; i < pinLength; i++) {
            dots[i] = new ImageView(getContext());
            dots[i].setEnabled(false);
            dots[i].requestLayout();
            dotsLayout.addView(dots[i]);
        }
    }

    /**
     * Styles keys by their digit name "0" to "9", dots as "dot" and delete as "del"; setting
     * pinTheme is also what lets onMeasure and onLayout size and place the children. It reads
     * dots[0], so at least one dot view must exist.
     */
    public void applyTheme(Theme theme) {
        pinTheme = new PinTheme(theme, getContext());
        for (int i = 0; i < numberButtons.length; i++) {
            pinTheme.applySelector(getContext(), numberButtons[i], String.valueOf(i));
        }

        for (ImageView dot : dots) {
            pinTheme.applySelector(getContext(), dot, "dot");
        }
        pinTheme.applySelector(getContext(), deleteButton, "del");

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dots[0].getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams((int) pinTheme.getDotSize(getContext()),
                    (int) pinTheme.getDotSize(getContext()));
        }

        lp.width = (int) pinTheme.getDotSize(getContext());
        lp.height = (int) pinTheme.getDotSize(getContext());
        lp.leftMargin = (int) pinTheme.getDotMargin(getContext());
        lp.rightMargin = (int) pinTheme.getDotMargin(getContext());

        for (ImageView dot : dots) {
            dot.setLayoutParams(lp);
        }

        requestLayout();
    }

    /**
     * Fills the first empty slot and lights its dot; when every slot is already full the digit is
     * dropped. Example: length 4, slots [3,7,1,-1], digit 5 gives [3,7,1,5] and the listener
     * receives "3715".
     */
    public final void addDigit(int d) {
        for (int i = 0; i < pinValues.length; i++) {
            if (pinValues[i] < 0) {
                pinValues[i] = d;
                dots[i].setEnabled(true);

                // The PIN is reported only when the slot just filled is the last one; slots stay
                // filled until clearPin, so later digits are ignored.
                if (pinListener != null && i == pinValues.length - 1) {
                    StringBuilder enteredPin = new StringBuilder();
                    for (int pin : pinValues) {
                        enteredPin.append(pin);
                    }
                    pinListener.saveLockPinPass(enteredPin.toString());
                }
                return;
            }
        }
    }

    /**
     * Drops the drawables of keys and dots; null entries are skipped.
     */
    public void releaseImages() {
        if (numberButtons != null && numberButtons.length > 0) {
            for (ImageButton numberButton : numberButtons) {
                if (numberButton != null) {
                    numberButton.setImageDrawable(null);
                }
            }
        }
        if (dots != null && dots.length > 0) {
            for (ImageView dot : dots) {
                if (dot != null) {
                    dot.setImageDrawable(null);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_del) {
            // Clears the last filled slot, scanning from the end; with no slot filled it does
            // nothing. Example: [3,7,-1,-1] becomes [3,-1,-1,-1], and a second delete empties slot
            // 0 and fires onBack.
            for (int i = pinValues.length - 1; i >= 0; i--) {
                if (pinValues[i] > -1) {
                    pinValues[i] = -1;
                    dots[i].setEnabled(false);

                    if (pinListener != null && i == 0) {
                        pinListener.onBack();
                    }
                    break;
                }
            }
        } else if (id == R.id.iv_num_0) {
            addDigit(0);
        } else if (id == R.id.iv_num_1) {
            addDigit(1);
        } else if (id == R.id.iv_num_2) {
            addDigit(2);
        } else if (id == R.id.iv_num_3) {
            addDigit(3);
        } else if (id == R.id.iv_num_4) {
            addDigit(4);
        } else if (id == R.id.iv_num_5) {
            addDigit(5);
        } else if (id == R.id.iv_num_6) {
            addDigit(6);
        } else if (id == R.id.iv_num_7) {
            addDigit(7);
        } else if (id == R.id.iv_num_8) {
            addDigit(8);
        } else if (id == R.id.iv_num_9) {
            addDigit(9);
        }

        // The flags bypass the system and view haptic settings, so only the app's vibrate
        // preference, read in the constructor, decides.
        if (vibrateEnabled) {
            try {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING |
                                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The dots row and keys come from the layout the constructor inflated into this view;
        // every key and delete send their clicks to onClick.
        dotsLayout = (LinearLayout) findViewById(R.id.ll_pin_dots);
        addDotViews();
        numberButtons[0] = (ImageButton) findViewById(R.id.iv_num_0);
        numberButtons[1] = (ImageButton) findViewById(R.id.iv_num_1);
        numberButtons[2] = (ImageButton) findViewById(R.id.iv_num_2);
        numberButtons[3] = (ImageButton) findViewById(R.id.iv_num_3);
        numberButtons[4] = (ImageButton) findViewById(R.id.iv_num_4);
        numberButtons[5] = (ImageButton) findViewById(R.id.iv_num_5);
        numberButtons[6] = (ImageButton) findViewById(R.id.iv_num_6);
        numberButtons[7] = (ImageButton) findViewById(R.id.iv_num_7);
        numberButtons[8] = (ImageButton) findViewById(R.id.iv_num_8);
        numberButtons[9] = (ImageButton) findViewById(R.id.iv_num_9);
        numberButtons[0].setOnClickListener(this);
        numberButtons[1].setOnClickListener(this);
        numberButtons[2].setOnClickListener(this);
        numberButtons[3].setOnClickListener(this);
        numberButtons[4].setOnClickListener(this);
        numberButtons[5].setOnClickListener(this);
        numberButtons[6].setOnClickListener(this);
        numberButtons[7].setOnClickListener(this);
        numberButtons[8].setOnClickListener(this);
        numberButtons[9].setOnClickListener(this);
        deleteButton = (ImageButton) findViewById(R.id.iv_del);
        deleteButton.setOnClickListener(this);

        // The theme is read once here; any other type leaves pinTheme null, and the view then
        // measures 0x0 until applyTheme is called.
        Theme theme = ThemeManager.instance().getTheme();
        // 100 is the PIN theme type
        if (theme != null && theme.getThemeType() == 100) {
            applyTheme(theme);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Without a theme there are no sizes to place children with, matching the 0x0 measure.
        if (pinTheme == null) {
            return;
        }

        // Centres the dots row: a 220 px wide view with a 100 px row gives dl = 60. The row's
        // bottom extends 10 px past its measured height, while key row 1 is placed from the
        // measured height alone.
        int dl = (getMeasuredWidth() - dotsLayout.getMeasuredWidth()) / 2;
        dotsLayout.layout(dl, 0, dl + dotsLayout.getMeasuredWidth(), 10 + dotsLayout.getMeasuredHeight());

        float index = 0;

        // Each row is one key high and rows are separated by the vertical key margin; row 1 starts
        // below the dots row plus the key-to-dot margin.
        int topOfRow1 = (int) (dotsLayout.getMeasuredHeight() + (pinTheme.getKeyDotMargin(getContext())));
        int bottomOfRow1 = (int) (topOfRow1 + pinTheme.getKeySize(getContext()));

        int topOfRow2 = (int) (bottomOfRow1 + pinTheme.getVerticalKeyMargin(getContext()));
        int bottomOfRow2 = (int) (topOfRow2 + pinTheme.getKeySize(getContext()));

        int topOfRow3 = (int) (bottomOfRow2 + pinTheme.getVerticalKeyMargin(getContext()));
        int bottomOfRow3 = (int) (topOfRow3 + pinTheme.getKeySize(getContext()));

        int topOfRow4 = (int) (bottomOfRow3 + pinTheme.getVerticalKeyMargin(getContext()));
        int bottomOfRow4 = (int) (topOfRow4 + pinTheme.getKeySize(getContext()));

        // index is 0, so column 1 starts at the left edge and the three columns span exactly the
        // measured width.
        int leftOfColumn1 = (int) (index);
        int rightOfColumn1 = (int) (leftOfColumn1 + pinTheme.getKeySize(getContext()));

        int leftOfColumn2 = (int) (rightOfColumn1 + pinTheme.getHorizontalKeyMargin(getContext()));
        int rightOfColumn2 = (int) (leftOfColumn2 + pinTheme.getKeySize(getContext()));

        int leftOfColumn3 = (int) (rightOfColumn2 + pinTheme.getHorizontalKeyMargin(getContext()));
        int rightOfColumn3 = (int) (leftOfColumn3 + pinTheme.getKeySize(getContext()));

        // Built once and reused across layout passes, so a shuffled order stays fixed while a PIN
        // is being entered.
        if (keyOrder == null) {
            keyOrder = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                keyOrder.add(i);
            }

            // When random keyboard is on, the keys are shuffled once per entry and kept across
            // layout passes.
            if (Prefs.getInstance(getContext()).isEnabledRandomKeyboard()) {
                Collections.shuffle(keyOrder);
            }
        }

        // Grid position p holds numberButtons[keyOrder.get(p)]; unshuffled this gives 1-2-3,
        // 4-5-6, 7-8-9 and 0 under 8. Since onClick reads the button id, a key enters its own
        // digit wherever it sits.
        numberButtons[keyOrder.get(1)].layout(
                leftOfColumn1, topOfRow1, rightOfColumn1, bottomOfRow1);
        numberButtons[keyOrder.get(2)].layout(
                leftOfColumn2, topOfRow1, rightOfColumn2, bottomOfRow1);
        numberButtons[keyOrder.get(3)].layout(
                leftOfColumn3, topOfRow1, rightOfColumn3, bottomOfRow1);

        numberButtons[keyOrder.get(4)].layout(
                leftOfColumn1, topOfRow2, rightOfColumn1, bottomOfRow2);
        numberButtons[keyOrder.get(5)].layout(
                leftOfColumn2, topOfRow2, rightOfColumn2, bottomOfRow2);
        numberButtons[keyOrder.get(6)].layout(
                leftOfColumn3, topOfRow2, rightOfColumn3, bottomOfRow2);

        numberButtons[keyOrder.get(7)].layout(
                leftOfColumn1, topOfRow3, rightOfColumn1, bottomOfRow3);
        numberButtons[keyOrder.get(8)].layout(
                leftOfColumn2, topOfRow3, rightOfColumn2, bottomOfRow3);
        numberButtons[keyOrder.get(9)].layout(
                leftOfColumn3, topOfRow3, rightOfColumn3, bottomOfRow3);

        numberButtons[keyOrder.get(0)].layout(
                leftOfColumn2, topOfRow4, rightOfColumn2, bottomOfRow4);
        // Delete always sits at the bottom right, and the bottom-left cell stays empty.
        deleteButton.layout(leftOfColumn3, topOfRow4, rightOfColumn3, bottomOfRow4);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reporting 0x0 without a theme hides the pad until a PIN theme is applied.
        if (pinTheme == null) {
            setMeasuredDimension(0, 0);
            return;
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);

            // Keys are forced to a square of key size; other children, such as the dots row, get
            // this view's own specs.
            if (v instanceof ImageButton) {
                v.measure(
                        MeasureSpec.makeMeasureSpec((int) pinTheme.getKeySize(getContext()), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) pinTheme.getKeySize(getContext()), MeasureSpec.EXACTLY));
            } else {
                v.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        // Three keys plus two gaps: key size 60 and margin 20 give 220.
        int width = (int) ((pinTheme.getKeySize(getContext()) * 3) +
                (2 * pinTheme.getHorizontalKeyMargin(getContext())));

        int dotsLayoutHeight = 0;
        count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);

            // Sums the heights of the LinearLayout children, which is the dots row.
            if (v instanceof LinearLayout) {
                dotsLayoutHeight += v.getMeasuredHeight();
            }
        }

        // Four key rows, three gaps, the dots row and the key-to-dot margin: key 60, gap 15, dots
        // 30 and margin 20 give 240 + 45 + 30 + 20 = 335.
        int height = (int) ((pinTheme.getKeySize(getContext()) * 4) +
                dotsLayoutHeight +
                (3 * pinTheme.getVerticalKeyMargin(getContext())) +
                (pinTheme.getKeyDotMargin(getContext())));

        setMeasuredDimension(width, height);
    }

    /**
     * saveLockPinPass receives the full PIN as digits joined without separators; onBack fires when
     * a delete empties the first slot.
     */
    public interface OnPinListener {

        void saveLockPinPass(String pin);

        void onBack();
    }
}
