/*
 * Keeps an ordered list of type-to-encoder entries. getProvider returns the first encoder whose
 * registered type is the requested class or a supertype of it, or null when none matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProviderRegistry
{
  public final List<Entry<?>> entries = new ArrayList();
  
  public synchronized <Z> DataEncoder<Z> getProvider(Class<Z> type)
  {
    int count = entries.size();
    int i = 0;
    // Order decides ties: an Object entry placed first would win for every type.
    while (i < count)
    {
      Entry entry = (Entry)entries.get(i);
      if (entry.type.isAssignableFrom(type)) {
        return entry.provider;
      }
      i += 1;
    }
    return null;
  }
  
  public static final class Entry<T>
  {
    public final Class<T> type;
    public final DataEncoder<T> provider;
    
    public Entry(Class<T> type, DataEncoder<T> provider)
    {
      this.type = type;
      this.provider = provider;
    }
  }
}
