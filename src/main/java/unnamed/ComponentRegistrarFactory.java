/*
 * Wraps one ComponentRegistrar so that every get call returns that same instance and creates
 * nothing new.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

public final class ComponentRegistrarFactory implements Supplier2 {
    public final ComponentRegistrar registrar;

    public ComponentRegistrarFactory(ComponentRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final Object get() {
        return registrar;
    }
}
