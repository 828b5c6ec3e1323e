package unnamed;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Labels and icons of the apps that a RAM scan found, by package name.
 */
public class AppCache {
    public final Map<String, Entry> entries = new HashMap<>();

    public class Entry {
        public String label;
        public Drawable drawable;
    }
}
