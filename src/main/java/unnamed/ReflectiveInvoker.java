/*
 * Creates instances by running the base class's checkInstantiable check, then reflectively calling
 * a stored method on a stored target with the requested class as its only argument.
 */
package unnamed;

import java.lang.reflect.Method;

public class ReflectiveInvoker extends InstanceAllocator {

    public final Method method;

    public final Object target;

    public ReflectiveInvoker(Method method, Object target) {
        this.method = method;
        this.target = target;
    }

    @Override
    public <T> T instantiate(Class<T> clazz) throws Exception {
        InstanceAllocator.checkInstantiable(clazz);
        return (T) method.invoke(this.target, clazz);
    }
}
