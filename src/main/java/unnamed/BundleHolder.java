/*
 * Holds one Bundle, fixed at construction, in a public final field.
 */
package unnamed;

import android.os.Bundle;

public class BundleHolder {
    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
