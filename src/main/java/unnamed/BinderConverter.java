/*
 * Declares a single conversion from an IBinder to an arbitrary Object.
 */
package unnamed;

import android.os.IBinder;

public interface BinderConverter {
    Object convert(IBinder binder);
}
