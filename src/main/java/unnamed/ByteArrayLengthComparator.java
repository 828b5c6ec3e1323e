/*
 * Orders byte arrays by length, shorter first; both arguments must be byte arrays.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayLengthComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        byte[] buf1 = (byte[]) o1;
        byte[] buf2 = (byte[]) o2;
        // Lengths are never negative, so the subtraction cannot overflow.
        return buf1.length - buf2.length;
    }
}
