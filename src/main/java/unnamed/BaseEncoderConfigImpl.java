/*
 * Concrete subclass of BaseEncoderConfig that adds no fields or methods.
 */
package unnamed;

public class BaseEncoderConfigImpl extends BaseEncoderConfig
{
}
