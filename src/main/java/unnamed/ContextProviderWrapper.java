/*
 * Provider that, on each get, builds a new PackageVersionCache from the context of the wrapped
 * provider, which must be a DaggerHolder or the cast fails.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderWrapper
  implements Provider2 {

    @Override
    public final Object get() {

        final Context context = ((DaggerHolder) provider).getContext();
        return new PackageVersionCache(context);

  }

  public ContextProviderWrapper(final Provider2 provider) {
    super();
    this.provider = provider;
  }

  public final Provider2 provider;
}
