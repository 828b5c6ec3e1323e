package unnamed;

/**
 * The "nt_exit" native ad slot. Its AdMob ad unit is not part of the sources, so it has none and
 * NativeAdManager never loads it.
 */
public final class ExitAdLoader extends AdLoader3 {
    @Override
    public String getAdUnitId() {
        return "";
    }

    @Override
    public String getConfigId() {
        return "nt_exit";
    }
}
