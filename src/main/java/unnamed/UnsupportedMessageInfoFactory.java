/*
 * Factory that supports no class: supports always returns false, and createMessageInfo throws
 * IllegalStateException if reached.
 */
package unnamed;

public final class UnsupportedMessageInfoFactory
        implements MessageInfoFactory
{
    @Override
    public final boolean supports(Class clazz)
    {
        return false;
    }

    @Override
    public final MessageInfo createMessageInfo(Class clazz)
    {
        throw new IllegalStateException("This should never be called.");
    }
}
