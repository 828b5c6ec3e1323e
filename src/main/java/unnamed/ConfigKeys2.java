/*
 * Prepares, once at class load, the reader option set for six short JSON key names.
 */
package unnamed;

public class ConfigKeys2
{
    public static JsonReader3.Options keyTrie;

    static {
        ConfigKeys2.keyTrie = JsonReader3.Options.of("s", "e", "o", "nm", "m", "hd");
    }
}
