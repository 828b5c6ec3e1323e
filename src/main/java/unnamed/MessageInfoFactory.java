/*
 * Supplies message info only for zzkf subclasses. It gets the info by calling zzl(3, null, null)
 * on the object zzkf.F returns for the class.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzkf;

public final class MessageInfoFactory implements ServiceLocator3 {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final MessageInfo2 getService(Class cls) {
        // Any other class is rejected with IllegalArgumentException, in the same way hasService
        // answers false.
        if (!zzkf.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
        }
        try {
            return (MessageInfo2) zzkf.F(cls.asSubclass(zzkf.class)).zzl(3, null, null);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
        }
    }

    @Override
    public final boolean hasService(Class cls) {
        return zzkf.class.isAssignableFrom(cls);
    }
}
