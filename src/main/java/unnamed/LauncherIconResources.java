package unnamed;

/**
 * The constant is inlined into callers at compile time, so changing it requires recompiling them.
 */
public final class LauncherIconResources
{
    /** Resource id of the launcher icon. */
    public static final int ic_launcher = 2131689476;
}
