/*
 * Lookup contract that reports whether a service class is available and returns a MessageInfo2 for
 * it.
 */
package unnamed;

public interface ServiceLocator3 {
    boolean hasService(Class serviceClass);
    MessageInfo2 getService(Class serviceClass);
}
