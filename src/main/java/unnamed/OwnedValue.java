/*
 * Pairs a RequestManager with an arbitrary object as a RequestManager callback.
 */
package unnamed;

public class OwnedValue implements RequestManager.Callback
{
    public final RequestManager owner;
    public final Object value;

    public OwnedValue(RequestManager manager, Object obj)
    {
        owner = manager;
        value = obj;
    }
}
