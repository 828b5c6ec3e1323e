/*
 * Mutable holder for a group name and an untyped list of items.
 */
package unnamed;

import java.util.List;

public class ItemGroup {
    public String name;
    public List items;
}
