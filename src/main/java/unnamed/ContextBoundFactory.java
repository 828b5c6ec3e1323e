/*
 * Supplier that, when asked, looks up the Context in the given registry, converts it with the
 * stored Converter and pairs the result with the stored name in a new ContextKey.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundFactory implements Supplier4 {
    public final Converter resolver;
    public final String name;

    public ContextBoundFactory(String str, Converter converter) {
        this.name = str;
        this.resolver = converter;
    }

    @Override
    public final Object get(ComponentRegistry2 registry) {
        String str = this.name;
        Context context = (Context) registry.get(Context.class);
        return new ContextKey(str, resolver.convert(context));
    }

}
