/*
 * Declares binding a LifecycleDelegate and reporting an integer delegate id.
 */
package unnamed;

import com.google.android.gms.dynamic.LifecycleDelegate;

public interface LifecycleHelper {
    void bindDelegate(LifecycleDelegate delegate);

    int getDelegateId();
}
