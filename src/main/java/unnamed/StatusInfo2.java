/*
 * Stateless class whose constructor accepts an int code and a status string.
 */
package unnamed;

public final class StatusInfo2 {

    public StatusInfo2(int code, String status) {
    }
}
