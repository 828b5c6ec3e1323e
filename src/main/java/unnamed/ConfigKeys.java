/*
 * Holds the JsonTokenReader options built from four short JSON key names.
 */
package unnamed;

public class ConfigKeys {
    public static JsonTokenReader.Options keys = JsonTokenReader.Options.of("nm", "ind", "ks", "hd");
}
