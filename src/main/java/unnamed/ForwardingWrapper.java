/*
 * Presents a fixed TrueExpression as a non-negated Expression, returning the same delegate on
 * every call.
 */
package unnamed;

public final class ForwardingWrapper implements Expression {
    public final TrueExpression delegate;

    public ForwardingWrapper(TrueExpression trueExpression) {
        this.delegate = trueExpression;
    }

    @Override // unnamed.Expression
    public final TrueExpression getExpression() {
        return this.delegate;
    }

    @Override
    public final String toString() {
        // Keeps Object's default identity text; the delegate is not printed.
        return super.toString();
    }

    @Override // unnamed.Expression
    public final boolean isNegated() {
        return false;
    }
}
