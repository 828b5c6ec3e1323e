package unnamed;

/**
 * Evaluator singleton whose evaluate ignores its five arguments and always returns false.
 */
public final class NoOpEvaluator implements EvaluatorHolder.Evaluator {
    public static final NoOpEvaluator INSTANCE = new NoOpEvaluator();

    @Override
    public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        int value = EvaluatorHolder.value;
        return false;
    }
}
