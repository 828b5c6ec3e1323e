/*
 * Plain mutable record grouping a request code, id, name, title, target Activity class and
 * OnboardingItem list, with no behavior.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public class RouteInfo {
    public int requestCode;
    public int routeId;
    public String routeName;
    public String routeTitle;
    public Class<? extends Activity> targetActivity;
    public List<OnboardingItem> items;
}
