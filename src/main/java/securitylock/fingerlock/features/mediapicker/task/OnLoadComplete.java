/*
 * Callback contract that hands a finished load result over as an untyped Object.
 */
package securitylock.fingerlock.features.mediapicker.task;

public interface OnLoadComplete {
    void completed(Object object);
}
