/*
 * Holds the text, icon and styling of one onboarding page and packs them into a Bundle under fixed
 * string keys; toString prints the same fields.
 */
package unnamed;

import android.os.Bundle;

import app.splash.TextConfig;

public class OnboardingItem {

    public String title = "";

    public String description = "";

    /**
     * No constructor sets titleRes or descriptionRes. They stay 0 unless assigned directly and are
     * bundled as 0.
     */
    public int titleRes;

    public int descriptionRes;

    public int icon;

    public boolean isSplash = false;

    public TextConfig titleConfig;

    public TextConfig descConfig;

    public OnboardingItem() {
    }

    /**
     * This constructor leaves isSplash false. The other constructor sets isSplash but leaves both
     * configs null.
     */
    public OnboardingItem(String title, String description, int icon, TextConfig titleConfig, TextConfig descConfig) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.titleConfig = titleConfig;
        this.descConfig = descConfig;
    }

    public OnboardingItem(String title, String description, int icon, boolean isSplash) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.isSplash = isSplash;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The splash flag is stored under "is_first", not under its field name, so readers must
        // use that key.
        bundle.putBoolean("is_first", isSplash);
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putInt("title_res", titleRes);
        bundle.putInt("description_res", descriptionRes);
        bundle.putInt("icon", icon);
        // TextConfig must be Parcelable to be bundled, and a null config is stored as a null
        // entry.
        bundle.putParcelable("title_config", titleConfig);
        bundle.putParcelable("desc_config", descConfig);
        return bundle;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OnboardingItem{");
        sb.append("title='").append(title).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", titleRes=").append(titleRes);
        sb.append(", descriptionRes=").append(descriptionRes);
        sb.append(", icon=").append(icon);
        sb.append(", isSplash=").append(isSplash);
        sb.append(", titleConfig=").append(titleConfig);
        sb.append(", descConfig=").append(descConfig);
        sb.append('}');
        return sb.toString();
    }
}
