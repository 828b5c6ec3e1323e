/*
 * A generic callback that receives one result of type S through onResult.
 */
package unnamed;

public abstract class ResultCallback<S> {

    public abstract void onResult(S result);
}
