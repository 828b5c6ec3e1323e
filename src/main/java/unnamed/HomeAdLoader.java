package unnamed;

/**
 * The "nt_home" native ad slot (home screen and media vault). Its AdMob ad unit is not part of the
 * sources, so it has none and NativeAdManager never loads it.
 */
public final class HomeAdLoader extends AdLoader3 {
    @Override
    public String getAdUnitId() {
        return "";
    }

    @Override
    public String getConfigId() {
        return "nt_home";
    }
}
