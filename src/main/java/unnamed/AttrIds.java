/*
 * Holds integer attribute ids under readable names, covering font loading and font variation,
 * layout anchoring, insets and keylines, status bar background and alpha, so other code can refer
 * to each id by name.
 */
package unnamed;

public final class AttrIds
{
    public static final int fontProviderAuthority=2130969124;
    public static final int fontProviderQuery=2130969129;
    public static final int fontVariationSettings=2130969132;
    public static final int fontProviderCerts=2130969125;
    public static final int fontProviderPackage=2130969128;
    public static final int keylines=2130969232;
    public static final int ttcIndex=2130969932;
    public static final int layout_anchor=2130969264;
    public static final int fontProviderFetchStrategy=2130969126;
    public static final int font=2130969122;
    public static final int layout_dodgeInsetEdges=2130969315;
    /**
     * Unlike its neighbours, this constant is assigned in the static initializer below; being
     * static final, it is set once during class initialization and cannot change afterwards.
     */
    public static final int coordinatorLayoutStyle;
    public static final int layout_keyline=2130969326;
    public static final int layout_behavior=2130969266;
    public static final int fontStyle=2130969131;
    public static final int fontWeight=2130969133;
    public static final int layout_anchorGravity=2130969265;
    public static final int layout_insetEdge=2130969325;
    public static final int fontProviderFetchTimeout=2130969127;
    public static final int alpha=2130968670;
    public static final int statusBarBackground=2130969704;

    static {
        coordinatorLayoutStyle = 2130968921;
    }
}
