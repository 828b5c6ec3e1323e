package unnamed;

/**
 * Shared default markers, assigned once when the class loads.
 */
public final class Defaults {
    public static final Marker defaultValue = ValueMarkers.DEFAULT_VALUE;
    public static final Marker defaultLogger;

    static {
        // makes sure MarkerInit is initialized before the second marker is read
        MarkerInit init = MarkerInit.INSTANCE;
        defaultLogger = LoggerMarkers.DEFAULT_LOGGER;
    }
}
