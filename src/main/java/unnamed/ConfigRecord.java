/*
 * Immutable value object holding nine fields that the constructor sets once: seven strings, a
 * DataSourceConfig and an int version. It has no behaviour beyond storage, and equals and hashCode
 * come from Object, so two records with identical fields are still unequal.
 */
package unnamed;

public class ConfigRecord {

    public final String id;

    public final String title;

    public final String summary;

    public final String url;

    public final DataSourceConfig config;

    public final String tag;

    public final String category;

    public final String description;

    public final int version;

    public ConfigRecord(String id,
                        String title,
                        String summary,
                        String url,
                        DataSourceConfig config,
                        String tag,
                        String category,
                        String description,
                        int version) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.url = url;
        this.config = config;
        this.tag = tag;
        this.category = category;
        this.description = description;
        this.version = version;
    }


}
