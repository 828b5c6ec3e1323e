/*
 * Plain holder for one premium feature's banner resource, title, description and link.
 */
package app.main.iap.model;

public class PremiumFeature {
    public int bannerRes;

    public String title;

    public String desc;

    public String url;
}
