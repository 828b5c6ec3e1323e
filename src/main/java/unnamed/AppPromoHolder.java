package unnamed;

import app.cos.AppPromo;

/**
 * Holds the shared {@link AppPromo}.
 */
public class AppPromoHolder {
    public AppPromo appPromo;

    /**
     * One shared holder is created when the class loads; appPromo stays null until it is assigned.
     */
    public static AppPromoHolder INSTANCE = new AppPromoHolder();
}
