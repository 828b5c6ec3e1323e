/*
 * Adds nothing; behaves exactly as AutoStartPermissionBase.
 */
package unnamed;

public class NoOpSubclass extends AutoStartPermissionBase
{
}
