/*
 * Keeps one shared AppInstanceHolder reference in a mutable static field, null until assigned.
 */
package unnamed;

public class AppInstanceHolder {
    public static AppInstanceHolder instance;
}
