/*
 * Wraps one string that cannot be reassigned after construction.
 */
package unnamed;

public class TextHolder {

	public final String text;

	public TextHolder(String text) {
		this.text = text;
	}

}
