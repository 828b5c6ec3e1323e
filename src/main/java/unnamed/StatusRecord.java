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

}
