package unnamed;

/**
 * Plain data holder; fields start at false, null and zero.
 */
public class StatusRecord {

    public boolean active;

    public String name;

    public int count;

    public String status;

    public long timestamp;

    // The vault's Mediaitem row (VaultDaoImpl): id, uri, media_type and name, plus the list's
    // selection mark.
    public int id;

    public String uri;

    public int type;

    public boolean selected;

}
