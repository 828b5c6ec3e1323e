/*
 * Static accessors that read a TextView's font padding flag and its minimum and maximum line
 * counts by direct delegation.
 */
package unnamed;

import android.widget.TextView;

public class TextViewUtils
{
    public static boolean getIncludeFontPadding(TextView textView)
    {
        return textView.getIncludeFontPadding();
    }

    public static int getMinLines(TextView textView)
    {
        return textView.getMinLines();
    }

    public static int getMaxLines(TextView textView)
    {
        return textView.getMaxLines();
    }
}
