/*
 * Adds nothing to BaseCallback, so an instance has only the interface's default behavior.
 */
package unnamed;

public class DefaultBaseImpl
  implements BaseCallback
{
}
