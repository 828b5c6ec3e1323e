/*
 * Abstract base combining BaseProxy with LifecycleState, adding no members.
 */
package unnamed;

public abstract class AbstractProxy extends BaseProxy implements LifecycleState {}
