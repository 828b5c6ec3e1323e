/*
 * Callback pair reporting whether an action succeeded or failed, without details.
 */
package unnamed;

public interface ActionCallbacks
{
    void onSuccess();

    void onFailure();
}
