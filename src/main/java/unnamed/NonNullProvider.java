package unnamed;

import java.util.Objects;

/** A provider that rejects a null value from the wrapped provider. */
public final class NonNullProvider implements Provider2 {
  public final Provider2 provider;

  @Override
  public final Object get() {
    // A null result passes this cast, so only the next line rejects it.
    ProvidedValue value = (ProvidedValue) provider.get();
    // A null value fails here with NullPointerException and never reaches the caller.
    Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }

  public NonNullProvider(Provider2 provider) {
    this.provider = provider;
  }
}
