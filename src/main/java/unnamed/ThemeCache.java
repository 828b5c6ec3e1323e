package unnamed;

/**
 * The last theme list the server answered, as it came (encrypted); ThemePresenter writes it to
 * the store's cache file once the list is shown.
 */
public final class ThemeCache {
    public final ThemePresenter presenter;
    public String content;

    public ThemeCache(ThemePresenter presenter) {
        this.presenter = presenter;
    }
}
