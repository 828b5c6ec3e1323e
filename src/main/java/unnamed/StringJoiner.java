/*
 * Joins two strings with a single comma after stripping commas from both ends of each; when one
 * side is empty or null the other is returned trimmed.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbbt;

public final class StringJoiner extends zzbbt {

    /** Strips leading and trailing commas; returns null if nothing but commas is left over. */
    public static final String trimCommas(String string) {
        if (TextUtils.isEmpty(string)) return string;
        int start = 0;
        int end = string.length();
        for (int i = 0; i < string.length() && string.charAt(i) == ','; i++) start++;
        while (end > 0 && string.charAt(end - 1) == ',') end--;
        // For ",,," start reaches 3 and end falls to 0, so null is returned; for ",a," they stop
        // at 1 and 2, giving "a".
        if (end < start) return null;
        return string.substring(start == 0 ? 0 : start, end == string.length() ? string.length() : end);
    }

    @Override
    public final String zza(String first, String second) {
        first = trimCommas(first);
        second = trimCommas(second);
        // A null from an all-comma input counts as empty, so the other string is returned alone.
        if (TextUtils.isEmpty(first)) return second;
        if (TextUtils.isEmpty(second)) return first;
        return StringHelper.concatThree(first, ",", second);
    }
}
