/*
 * Single-method callback interface whose method receives another Callback4.
 */
package unnamed;

public interface Callback4 {
    void onCallback(final Callback4 callback);
}
