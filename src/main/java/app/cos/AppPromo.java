/*
 * Holds one promoted app's text, links, banner URLs, priority and button style as getter/setter
 * pairs. AppGrowthActivity reads the id, link, interstitial banner and CTA style to build its
 * screen and its store intent.
 */
package app.cos;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Promo record whose fields are read under the keys given in SerializedName. Fields left unset stay
 * null, and priority stays 0.
 */
public class AppPromo {
    @SerializedName("body")
    private String appBody;
    @SerializedName("icon")
    private String appIcon;
    /**
     * Forms both the cached banner file name ag_cache_ plus id and the store details query when no
     * link is set.
     */
    @SerializedName("id")
    private String appId;
    /**
     * When non-empty, tapping the button opens this URI directly, and the store lookup by id is
     * skipped.
     */
    @SerializedName("link")
    private String appLink;
    @SerializedName("name")
    private String appName;
    /**
     * When non-empty, it gates the banner step in AppGrowthActivity, which loads this URL whenever
     * no cached file for the id can be loaded.
     */
    @SerializedName("banner_it")
    private String bannerInterstital;
    @SerializedName("banner_nt")
    private String bannerNative;
    /**
     * May be null, in which case AppGrowthActivity leaves its button as the layout defines it.
     */
    @SerializedName("cta_style")
    private CTAStyle ctaStyle;
    @SerializedName("priority")
    private int priority;

    public String getAppBody() {
        return this.appBody;
    }

    public String getAppIcon() {
        return this.appIcon;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppLink() {
        return this.appLink;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getBannerInterstital() {
        return this.bannerInterstital;
    }

    public String getBannerNative() {
        return this.bannerNative;
    }

    public CTAStyle getCtaStyle() {
        return this.ctaStyle;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setAppBody(String appBody) {
        this.appBody = appBody;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBannerInterstital(String bannerInterstital) {
        this.bannerInterstital = bannerInterstital;
    }

    public void setBannerNative(String bannerNative) {
        this.bannerNative = bannerNative;
    }

    public void setCtaStyle(CTAStyle ctaStyle) {
        this.ctaStyle = ctaStyle;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Non-static inner class holding colour strings for Color.parseColor plus the button label.
     * normal and press are applied only as a pair.
     */
    public class CTAStyle implements Serializable {
        /**
         * Colour used for every state other than the one mapped to press.
         */
        @SerializedName("normal")
        private String normal;
        @SerializedName("press")
        private String press;
        @SerializedName("text")
        private String text;
        @SerializedName("text_color")
        private String textColor;

        public String getNormal() {
            return this.normal;
        }

        public String getPress() {
            return this.press;
        }

        public String getText() {
            return this.text;
        }

        public String getTextColor() {
            return this.textColor;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public void setPress(String press) {
            this.press = press;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }
}
