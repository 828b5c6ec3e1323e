/*
 * A PIN keypad with ten digit keys and a delete key from layout_lock_pin, above which sits a row
 * of dots, one per PIN slot. Digits fill enteredDigits from the left and enable the matching dot;
 * filling the last slot sends the whole PIN as a string to OnPinListener.saveLockPinPass. Delete
 * empties the last filled slot. Keys are sized and placed in a grid of three columns and four rows
 * from PinTheme values, so until applyTheme has run the view measures as 0 by 0 and lays nothing
 * out.
 */
package topapp.applockfinger.views;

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
import java.util.List;

import topapp.applockfinger.features.theme.PinTheme;
import topapp.applockfinger.features.theme.Theme;
import topapp.applockfinger.features.theme.ThemeManager;
import topapp.applockfinger.pref.PrefsUtils;


public class LockPinView extends ViewGroup implements View.OnClickListener {

    /**
     * Indexed by digit value, so numberButtons[d] is the key for d; applyTheme and onLayout both
     * rely on this.
     */
    public ImageButton[] numberButtons;
    public ImageView[] dots;
    public ImageButton deleteButton;
    public LinearLayout dotsLayout;

    public OnPinListener listener;
    /**
     * -1 marks an empty slot. addDigit fills the first empty slot and delete clears the last
     * filled one, so the filled slots always form a prefix.
     */
    public int[] enteredDigits;
    public int pinLength;
    public boolean vibrateEnabled = false;
    public PinTheme theme;

    public LockPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once: enteredDigits and dots are sized from it here and never resized.
        pinLength = PrefsUtils.getInstance(context).getPinComplexLevel();
        enteredDigits = new int[pinLength];
        dots = new ImageView[pinLength];

        for (int i = 0; i < pinLength; i++) {
            enteredDigits[i] = -1;
        }
        numberButtons = new ImageButton[10];
        vibrateEnabled = false;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_lock_pin, this, true);
        // The preference replaces the false set above; setTactileFeedbackEnabled can still
        // override it later.
        vibrateEnabled = PrefsUtils.getInstance(getContext()).enabledVibrate();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        dotsLayout = findViewById(R.id.ll_pin_dots);
        createDots();

        numberButtons[0] = findViewById(R.id.iv_num_0);
        numberButtons[1] = findViewById(R.id.iv_num_1);
        numberButtons[2] = findViewById(R.id.iv_num_2);
        numberButtons[3] = findViewById(R.id.iv_num_3);
        numberButtons[4] = findViewById(R.id.iv_num_4);
        numberButtons[5] = findViewById(R.id.iv_num_5);
        numberButtons[6] = findViewById(R.id.iv_num_6);
        numberButtons[7] = findViewById(R.id.iv_num_7);
        numberButtons[8] = findViewById(R.id.iv_num_8);
        numberButtons[9] = findViewById(R.id.iv_num_9);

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

        deleteButton = findViewById(R.id.iv_del);
        deleteButton.setOnClickListener(this);

        Theme theme = ThemeManager.instance().getTheme();
        // Only a theme of type 100 is applied during inflation. Otherwise theme stays null and the
        // view keeps a 0 by 0 size until applyTheme is called.
        if (theme != null && theme.getThemeType() == 100) {
            applyTheme(theme);
        }
    }

    public final void createDots() {
        // Removing earlier children keeps the row at exactly pinLength dots if this runs again.
        // Each new dot starts disabled, as an empty slot.
        if (dotsLayout.getChildCount() > 0) {
            dotsLayout.removeAllViews();
        }

        for (int i = 0; i < pinLength; i++) {
            ImageView iv = new ImageView(getContext());
            dots[i] = iv;
            dots[i].setEnabled(false);
            dots[i].requestLayout();
            dotsLayout.addView(dots[i]);
        }
    }

    public void applyTheme(Theme theme) {
        if (theme == null) {
            return;
        }
        this.theme = new PinTheme(theme, getContext());

        for (int i = 0; i < numberButtons.length; i++) {
            // Selector keys are the digit strings "0" to "9", then "dot" and "del".
            this.theme.applySelector(getContext(), numberButtons[i], String.valueOf(i));
        }

        for (ImageView dot : dots) {
            this.theme.applySelector(getContext(), dot, "dot");
        }

        this.theme.applySelector(getContext(), deleteButton, "del");

        // One LayoutParams object is shared by all dots, so every dot gets the same size and
        // margins. A new one is built only if dots[0] has none.
        LinearLayout.LayoutParams dotLayoutParam = (LinearLayout.LayoutParams) dots[0].getLayoutParams();
        if (dotLayoutParam == null) {
            dotLayoutParam = new LinearLayout.LayoutParams((int) this.theme.getDotSize(getContext()),
                    (int) this.theme.getDotSize(getContext()));
        }
        dotLayoutParam.width = (int) this.theme.getDotSize(getContext());
        dotLayoutParam.height = (int) this.theme.getDotSize(getContext());
        dotLayoutParam.leftMargin = (int) this.theme.getDotMargin(getContext());
        dotLayoutParam.rightMargin = (int) this.theme.getDotMargin(getContext());

        for (ImageView dot : dots) {
            dot.setLayoutParams(dotLayoutParam);
        }
        // Now that theme is set, the next measure and layout pass gives the keypad its real size.
        requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (theme == null) {
            return;
        }

        int left = (getMeasuredWidth() - dotsLayout.getMeasuredWidth()) / 2;
        dotsLayout.layout(left, 0, left + dotsLayout.getMeasuredWidth(), dotsLayout.getMeasuredHeight() + 10);

        // each edge is truncated to int before the next one is added
        float dotsHeight = dotsLayout.getMeasuredHeight();
        // Key rows stack down from below the dots. With dotsHeight 30, a key-dot margin of 20, key
        // size 60 and vertical margin 10, the tops are 50, 120, 190 and 260 and the last bottom is
        // 320, the same as getExactHeight for these values.
        int column1Top = (int) (theme.getKeyDotMargin(getContext()) + dotsHeight);
        int column1Bottom = (int) (theme.getKeySize(getContext()) + column1Top);
        int column2Top = (int) (theme.getVerticalKeyMargin(getContext()) + column1Bottom);
        int column2Bottom = (int) (theme.getKeySize(getContext()) + column2Top);
        int column3Top = (int) (theme.getVerticalKeyMargin(getContext()) + column2Bottom);
        int column3Bottom = (int) (theme.getKeySize(getContext()) + column3Top);
        int column4Top = (int) (theme.getVerticalKeyMargin(getContext()) + column3Bottom);
        int column4Bottom = (int) (theme.getKeySize(getContext()) + column4Top);

        int row1Left = 0;
        // Across: with key size 60 and horizontal margin 15, the three columns span 0-60, 75-135
        // and 150-210, matching getExactWidth of 210.
        int row1Right = (int) (theme.getKeySize(getContext()) + 0.0F);
        int row2Left = (int) (theme.getHorizontalKeyMargin(getContext()) + row1Right);
        int row2Right = (int) (theme.getKeySize(getContext()) + row2Left);
        int row3Left = (int) (theme.getHorizontalKeyMargin(getContext()) + row2Right);
        int row3Right = (int) (theme.getKeySize(getContext()) + row3Left);

        // List position k names the grid cell and its value the digit placed there. Unshuffled,
        // position k holds k, giving 1-2-3, 4-5-6 and 7-8-9 on top with 0 under 8.
        List<Integer> randomDigits = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            randomDigits.add(i);
        }

        boolean shuffle = PrefsUtils.getInstance(getContext()).isEnabledRandomKeyboard();
        // The shuffle runs on every layout pass, so with the random keyboard enabled the keys can
        // move whenever the view is laid out again.
        if (shuffle) {
            Collections.shuffle(randomDigits);
        }

        numberButtons[randomDigits.get(1)].layout(row1Left, column1Top, row1Right, column1Bottom);
        numberButtons[randomDigits.get(2)].layout(row2Left, column1Top, row2Right, column1Bottom);
        numberButtons[randomDigits.get(3)].layout(row3Left, column1Top, row3Right, column1Bottom);
        numberButtons[randomDigits.get(4)].layout(row1Left, column2Top, row1Right, column2Bottom);
        numberButtons[randomDigits.get(5)].layout(row2Left, column2Top, row2Right, column2Bottom);
        numberButtons[randomDigits.get(6)].layout(row3Left, column2Top, row3Right, column2Bottom);
        numberButtons[randomDigits.get(7)].layout(row1Left, column3Top, row1Right, column3Bottom);
        numberButtons[randomDigits.get(8)].layout(row2Left, column3Top, row2Right, column3Bottom);
        numberButtons[randomDigits.get(9)].layout(row3Left, column3Top, row3Right, column3Bottom);

        // The bottom row holds only 0 in the middle column and delete on the right; its left cell
        // stays empty.
        numberButtons[randomDigits.get(0)].layout(row2Left, column4Top, row2Right, column4Bottom);
        deleteButton.layout(row3Left, column4Top, row3Right, column4Bottom);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (theme == null) {
            setMeasuredDimension(0, 0);
            return;
        }

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // Keys are measured as exact squares of the theme key size; any other child, such as
            // the dots row, gets this view's own specs.
            if (child instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) child;
                imageButton.measure(MeasureSpec.makeMeasureSpec((int) theme.getKeySize(getContext()), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) theme.getKeySize(getContext()), MeasureSpec.EXACTLY));
            } else {
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        // Must follow the child loop, because getExactHeight reads the dots row's measured height.
        setMeasuredDimension(getExactWidth(), getExactHeight());
    }

    private int getExactWidth() {
        float xPadding = theme.getHorizontalKeyMargin(getContext()) * 2;
        float keySum = theme.getKeySize(getContext()) * 3;
        return (int) (keySum + xPadding);
    }

    /**
     * Adds the measured heights of LinearLayout children to four key heights, three gaps between
     * key rows and the gap above the keys, truncating once at the end.
     */
    private int getExactHeight() {
        int dotsHeight = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child instanceof LinearLayout) {
                dotsHeight += child.getMeasuredHeight();
            }
        }

        float keyHeight = theme.getKeySize(getContext()) * 4;
        float yPadding = theme.getVerticalKeyMargin(getContext()) * 3;
        return (int) (dotsHeight + keyHeight + yPadding + theme.getKeyDotMargin(getContext()));
    }

    /**
     * Empties every slot and dot without notifying the listener.
     */
    public void clear() {
        for (int i = 0; i < enteredDigits.length; i++) {
            enteredDigits[i] = -1;
            dots[i].setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_del) {
            // With [3, 7, -1, -1], one press leaves [3, -1, -1, -1]. The next press empties slot 0
            // and calls onBack. A press with nothing entered changes nothing.
            for (int i = enteredDigits.length - 1; i >= 0; i--) {
                if (enteredDigits[i] > -1) {
                    enteredDigits[i] = -1;
                    dots[i].setEnabled(false);
                    if (listener != null && i == 0) {
                        listener.onBack();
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

        // Runs after every handled click, delete included. The flags make this setting the only
        // switch, whatever the system or view haptic settings are.
        if (vibrateEnabled) {
            try {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With digits 1, 0, 2 and 5 entered into four slots, the fourth call joins them into "1025"
     * for saveLockPinPass. Once every slot is full, further digits are dropped until delete or
     * clear frees a slot. Without a listener, digits are stored but never reported.
     */
    public final void addDigit(int digit) {
        for (int i = 0; i < enteredDigits.length; i++) {
            if (enteredDigits[i] < 0) {
                enteredDigits[i] = digit;
                dots[i].setEnabled(true);
                if (listener != null && i == enteredDigits.length - 1) {
                    StringBuilder passwordBuilder = new StringBuilder();
                    for (int j : enteredDigits) {
                        passwordBuilder.append(j);
                    }
                    listener.saveLockPinPass(passwordBuilder.toString());
                }
                break;
            }
        }
    }

    /**
     * Clears the images of digit keys and dots only; deleteButton keeps its drawable.
     */
    public void recycleImages() {
        if (numberButtons != null && numberButtons.length > 0) {
            for (ImageButton iv : numberButtons) {
                if (iv != null) {
                    iv.setImageDrawable(null);
                }
            }
        }

        if (dots != null && dots.length > 0) {
            for (ImageView iv : dots) {
                if (iv != null) {
                    iv.setImageDrawable(null);
                }
            }
        }

    }

    public void setOnPinListener(OnPinListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        vibrateEnabled = enabled;
    }

    /**
     * saveLockPinPass gets the full PIN once every slot is filled; onBack fires when delete
     * empties the first slot.
     */
    public interface OnPinListener {
        void saveLockPinPass(String pinPass);
        void onBack();
    }
}
