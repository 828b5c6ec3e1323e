/*
 * Provider that returns the shared EventStoreConfigBase.DEFAULT. Holder creates the single
 * ContextProvider2 lazily on first access.
 */
package unnamed;

import java.util.Objects;

public final class ContextProvider2 implements Provider {

  public static final class Holder {
    public static final ContextProvider2 INSTANCE = new ContextProvider2();
  }

  @Override
  public Object get() {
    EventStoreConfigBase config = EventStoreConfigBase.DEFAULT;
    // Fails with an explicit message if DEFAULT is still null when get is called.
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
