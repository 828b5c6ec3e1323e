/*
 * Sorts Integers from largest to smallest: compare(3, 5) returns 5 - 3 = 2, so 5 comes first.
 */
package unnamed;

import java.util.Comparator;

public class ReverseIntegerComparator
  implements Comparator<Integer>
{
  public ReverseIntegerComparator(ComparatorOwner paramOwner) {}
  
  public int compare(Integer paramInteger1, Integer paramInteger2)
  {
    return paramInteger2.intValue() - paramInteger1.intValue();
  }
}
