/*
 * Each method returns an iterator over a one-element list holding a fixed provider instance: an
 * AndroidExceptionPreHandler or an AndroidDispatcherFactory.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class ServiceProviders
{
    public static Iterator createExceptionHandlers() {
        try {
            return Arrays.asList(new ExceptionHandlerProvider[] { new AndroidExceptionPreHandler() }).iterator();
        }
        catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
    
    public static Iterator createDispatcherFactories() {
        try {
            return Arrays.asList(new DispatcherFactoryProvider[] { new AndroidDispatcherFactory() }).iterator();
        }
        catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
}
