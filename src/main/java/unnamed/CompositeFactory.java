/*
 * Combines ClassLookup factories into one, asking them in array order and letting the first that
 * supports a message type supply its schema info.
 */
package unnamed;

public final class CompositeFactory implements ClassLookup {
  public final ClassLookup[] factories;

  public CompositeFactory(ClassLookup... factories) {
    this.factories = factories;
  }

  @Override
  public final boolean supports(Class messageType) {
    // Only factories[0] and factories[1] are consulted, so the array needs at least two entries or
    // indexing throws when the first one declines.
    for (int i = 0; i < 2; i++) {
      if (factories[i].supports(messageType)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final MessageSchemaInfo infoFor(Class messageType) {
    for (int i = 0; i < 2; i++) {
      ClassLookup factory = factories[i];
      if (factory.supports(messageType)) {
        return factory.infoFor(messageType);
      }
    }
    // Reached when neither consulted factory supports the type.
    throw new UnsupportedOperationException(
        "No factory is available for message type: ".concat(messageType.getName()));
  }
}
