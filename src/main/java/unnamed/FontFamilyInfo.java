/*
 * Holds a font family's name, style and file path as immutable strings set at construction.
 */
package unnamed;

public class FontFamilyInfo {
    public final String name;
    public final String style;
    public final String path;

    public FontFamilyInfo(String name, String style, String path, float scale) {
        this.name = name;
        this.style = style;
        this.path = path;
    }
}
