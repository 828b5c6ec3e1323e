/*
 * Contract that reports a key class and its supported primitive classes, and returns a primitive:
 * either the default one or one for a requested class.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfwy;

import java.security.GeneralSecurityException;
import java.util.Set;

public interface KeyManager {
    zzfwy getForPrimitive(final Class primitiveType) throws GeneralSecurityException;
    
    zzfwy getPrimitive();
    
    Class getKeyClass();
    
    Class getPrimitiveClass();
    
    Set getPrimitives();
}
