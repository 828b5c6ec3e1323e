/*
 * Provider whose zzb builds a new BuilderWithModule from the wrapped component's parent on every
 * call, with no caching.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgzc;

public final class ComponentProvider implements zzgzc {
    public final AppComponent2 component;

    public ComponentProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public final Object zzb() {
        return new BuilderWithModule(component.parent);
    }
}
