/*
 * Returns its input unchanged after casting it to FunctionResult, so any other type throws
 * ClassCastException; a null owner throws NullPointerException.
 */
package unnamed;

import java.util.Objects;

public final class CastFunction implements TransformFunction {

    public final FunctionOwner owner;

    @Override
    public final Object apply(Object object) {
        FunctionOwner functionOwner = owner;
        FunctionResult result = (FunctionResult) object;
        Objects.requireNonNull(functionOwner);
        return result;
    }

    public CastFunction(FunctionOwner owner) {
        this.owner = owner;
    }
}
