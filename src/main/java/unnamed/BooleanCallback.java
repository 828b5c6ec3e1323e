package unnamed;

/**
 * Callback receiving a boolean result.
 */
public interface BooleanCallback {
    void onResult(boolean success);
}
