/*
 * Orders strings by length only, shortest first, through one shared instance; strings of equal
 * length compare as equal.
 */
package unnamed;

import com.applovin.impl.sdk.utils.Utils;

import java.util.Comparator;

public final class LengthComparator implements Comparator<String> {

    public static final LengthComparator INSTANCE = new LengthComparator();

    @Override
    public int compare(String o1, String o2) {
        String macro = Utils.MACRO_CLCODE;
        // A null argument throws NullPointerException when its length is read.
        return Integer.compare(o1.length(), o2.length());
    }
}
