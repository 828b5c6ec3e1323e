/*
 * Builds a new map from package name to the PackEntry with the highest versionCode. Only store
 * entries whose package name is in the allowed list are considered.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class LatestEntryFilter implements Supplier {

    public final PackStore store;
    public final List allowedPackages;

    public LatestEntryFilter(PackStore store, List allowedPackages) {
        this.store = store;
        this.allowedPackages = allowedPackages;
    }

    @Override
    public final Object get() {
        PackStore store = this.store;
        List allowedPackages = this.allowedPackages;
        Objects.requireNonNull(store);
        HashMap map = new HashMap();
        Iterator iterator = store.entries.values().iterator();
        while (iterator.hasNext()) {
            PackEntry entry = (PackEntry)iterator.next();
            String packageName = entry.info.packageName;
            if (!allowedPackages.contains(packageName)) {
                continue;
            }
            // Keep only the highest version per package.
            PackEntry local = (PackEntry)map.get(packageName);
            // A package not yet in the map compares as -1, so its first entry is stored when its
            // versionCode is 0 or more. With equal versions, the entry seen first stays. For
            // example, versions 3, 5 and 4 leave 5.
            int comparison = local == null ? -1 : local.versionCode;
            if (comparison < entry.versionCode) {
                map.put(packageName, entry);
            }
        }
        // Each call builds a new HashMap, so the result never reflects later changes to the store.
        return map;
    }

}
