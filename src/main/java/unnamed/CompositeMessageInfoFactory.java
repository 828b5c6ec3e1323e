/*
 * Combines message-info factories and answers with the first one, in array order, that reports it
 * can serve a message type. If none can, getService throws UnsupportedOperationException.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements ServiceLocator3
{
    public final ServiceLocator3[] factories;

    @Override
    public final MessageInfo2 getService(Class<?> messageType)
    {
        ServiceLocator3[] factories = this.factories;
        // Only the first two entries are checked, so the array passed in must hold at least two
        // factories.
        for (int i = 0; i < 2; ++i)
        {
            ServiceLocator3 factory = factories[i];
            if (factory.hasService(messageType))
            {
                return factory.getService(messageType);
            }
        }
        // Reached when neither factory serves the type; the type's name is added to the message.
        String messageName = messageType.getName();
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(messageName));
    }

    @Override
    public final boolean hasService(Class<?> messageType)
    {
        ServiceLocator3[] factories = this.factories;
        for (int i = 0; i < 2; ++i)
        {
            if (factories[i].hasService(messageType))
            {
                return true;
            }
        }
        return false;
    }

    public CompositeMessageInfoFactory(ServiceLocator3... factories)
    {
        this.factories = factories;
    }
}
