/*
 * Immutable pair of strings with value equality. Equal pairs get equal hash codes.
 */
package unnamed;

public final class StringPair {

    public final String first;
    public final String second;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringPair)) {
            return false;
        }
        StringPair other = (StringPair) obj;
        // A null first or second in this pair throws NullPointerException here.
        return this.first.equals(other.first) && this.second.equals(other.second);
    }

    @Override
    public final int hashCode() {
        // String.valueOf turns a null field into "null", so hashCode never throws. Pairs such as
        // ("ab","c") and ("a","bc") share a hash without being equal.
        return String.valueOf(this.first).concat(String.valueOf(this.second)).hashCode();
    }

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
