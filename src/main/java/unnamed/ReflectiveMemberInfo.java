/*
 * Concrete MemberReference subclass that passes all five constructor arguments straight to its
 * superclass.
 */
package unnamed;

public class ReflectiveMemberInfo extends MemberReference
{
    public ReflectiveMemberInfo(final Object o, final Class clazz, final String s, final String s2, final int n) {
        super(o, clazz, s, s2, n);
    }
}
