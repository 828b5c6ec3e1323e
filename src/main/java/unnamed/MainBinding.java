package unnamed;

import android.view.View;

import app.views.bottomnavigation.BottomNavigationViewEx;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * The main screen's layout (activity_main) with its bottom navigation.
 */
public final class MainBinding implements LayoutBinding {
    public final View root;
    public final BottomNavigationViewEx bottomNavigation;

    public MainBinding(View root, BottomNavigationViewEx bottomNavigation) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Throws when the layout has no bottom navigation, naming the missing id. */
    public static MainBinding bind(View root) {
        BottomNavigationViewEx bottomNavigation = root.findViewById(R.id.bottom_navigation);
        if (bottomNavigation == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.bottom_navigation)));
        }
        return new MainBinding(root, bottomNavigation);
    }
}
