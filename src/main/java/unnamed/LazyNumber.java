/*
 * Number that keeps its text and parses it again on each numeric request. Equality and hashing use
 * the text, so "1.0" and "1" are unequal. Serialization writes a BigDecimal in its place, and
 * reading a LazyNumber from a stream is refused.
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.math.BigDecimal;

public final class LazyNumber extends Number {

    public final String value;

    public LazyNumber(String str) {
        this.value = str;
    }

    /**
     * Rejects every attempt to rebuild a LazyNumber from a stream.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        InvalidObjectException e = new InvalidObjectException(
                "Deserialization is unsupported");
        throw e;
    }

    private Object writeReplace() throws ObjectStreamException {
        return new BigDecimal(this.value);
    }

    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyNumber)) {
            return false;
        }
        LazyNumber that = (LazyNumber) obj;

        String str = this.value;
        String str2 = that.value;
        if (str != str2) {
            if (!str.equals(str2)) {
                z = false;
            }
        }
        return z;
    }

    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Tries the narrower parses first: "3000000000" fails as an int, parses as a long and is
     * truncated to -1294967296, while "1.5" fails both and BigDecimal gives 1.
     */
    public final int intValue() {
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException e) {
            // falls through to the wider parses below
        }
        try {
            return (int) Long.parseLong(this.value);
        } catch (NumberFormatException e2) {
            return new BigDecimal(this.value).intValue();
        }
    }

    /**
     * Text that is non-integral or out of range falls back to BigDecimal, which truncates, and
     * text that is not a number throws NumberFormatException there.
     */
    public final long longValue() {
        try {
            return Long.parseLong(this.value);
        } catch (NumberFormatException e) {
            return new BigDecimal(this.value).longValue();
        }
    }

    public final String toString() {
        return this.value;
    }
}
