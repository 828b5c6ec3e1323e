/*
 * Flag whose Code conversion returns its input unchanged, so the stored value is used as it is.
 * The name and default string are passed to zzib along with the factory.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhy;
import com.google.android.gms.internal.measurement.zzib;

import javax.annotation.Nullable;

public final class IdentityFlag extends zzib {
    public IdentityFlag(zzhy factory, String name, String defaultValue) {
        super(factory, name, defaultValue);
    }

    @Override
    @Nullable
    public final Object Code(Object obj) {
        return obj;
    }
}
