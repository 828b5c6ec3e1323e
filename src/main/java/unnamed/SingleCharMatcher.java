/*
 * Matches exactly one character and describes itself with that character as a Java unicode escape.
 */
package unnamed;

public final class SingleCharMatcher extends CharMatcher {
    public final char match;

    public SingleCharMatcher(char match) {
        super();
        this.match = match;
    }

    @Override
    public final String toString() {
        int code = this.match;
        char[] escape = {'\\', 'u', '0', '0', '0', '0'};
        int digit;
        for(digit = 0; digit < 4; digit += 1) {
            escape[5 - digit] = "0123456789ABCDEF".charAt(code & 15);
            code >>= 4;
        }

        return LogStrings.concatThree("CharMatcher.is(\'", String.copyValueOf(escape), "\')");
    }

    @Override
    public final boolean matches(char c) {
        return c == this.match;
    }
}
