package unnamed;

/**
 * Posted on the EventBus when the user locks or unlocks one app in the app list.
 */
public final class ProtectionChangedEvent {
    public final String packageName;
    public final boolean isProtected;

    public ProtectionChangedEvent(String packageName, boolean isProtected) {
        this.packageName = packageName;
        this.isProtected = isProtected;
    }
}
