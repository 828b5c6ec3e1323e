package unnamed;

/**
 * The app's own string helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    // Builders (themes)
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String appendPair(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        return builder.append(value).append(text).toString();
    }
}
