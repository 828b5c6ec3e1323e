package unnamed;

/**
 * Factory that creates an {@link AdsMediaSource} from the given parameters.
 */
public final class AdsFactoryProxy implements MediaSourceFactory.Factory {
    

    /**
     * Builds a new AdsMediaSource on every call from the four fields of params.
     */
    @Override
    public MediaSourceFactory create(MediaSourceFactory.Params params) {
        return new AdsMediaSource(params.contentMediaSource, params.dataSourceFactory, params.adsLoader, params.adViewProvider);
    }

}
