package unnamed;

/**
 * One row of the intruder table: the capture's id, the package it guarded, the photo file and the
 * capture time in epoch milliseconds as text.
 */
public class IntruderItem {
    public int id;
    public String packageName;
    public String path;
    public String time;
}
