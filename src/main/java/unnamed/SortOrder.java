/*
 * Sort direction, with ASC at ordinal 0 and DESC at 1.
 */
package unnamed;

public enum SortOrder
{
    ASC, 
    DESC;
}
