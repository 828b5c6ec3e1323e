/*
 * Static wrappers that forward to platform text APIs: the digit strings of a format's symbols, a
 * TextView's first-baseline-to-top height, and its text metrics parameters. Callers need a
 * platform level that provides these methods.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

public class TextCompat {
    public static String[] getDigitStrings(DecimalFormatSymbols dfs) {
        return dfs.getDigitStrings();
    }

    public static void setBaselineTopHeight(TextView view, int baselineTopHeight) {
        view.setFirstBaselineToTopHeight(baselineTopHeight);
    }

    public static PrecomputedText.Params getMetricsParams(TextView view) {
        return view.getTextMetricsParams();
    }
}
