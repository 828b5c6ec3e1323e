/*
 * Mutable holder for one String, initially null, accessed directly.
 */
package unnamed;

public class StringHolder {

	public String value;

}
