package unnamed;

/**
 * Whether a RAM scan may go on: RamScanTask sets it when it starts and stops at the next app once
 * SessionManager.release() clears it.
 */
public final class Flags {
    public static volatile boolean enabled;

    private Flags() {
    }
}
