/*
 * Precomputes JsonReader3 name options for the keys fFamily, fName, fStyle and ascent.
 */
package unnamed;

public class FontKeys {
    public static final JsonReader3.Options KEYS = JsonReader3.Options.of("fFamily", "fName", "fStyle", "ascent");
}
