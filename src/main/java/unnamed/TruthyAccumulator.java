/*
 * Fold step that yields true once the accumulated value is true or the next element is an l35.
 * Example: false with a non-l35 element gives false.
 */
package unnamed;

public final class TruthyAccumulator extends u05 implements e05 {
    public static final TruthyAccumulator INSTANCE;

    @Override
    public Object invoke(Object accumulated, Object next) {
        boolean result;
        Boolean found = (Boolean) accumulated;
        wy4.Code element = (wy4.Code) next;
        if (!found.booleanValue() && !(element instanceof l35)) {
            result = false;
        } else {
            result = true;
        }
        return Boolean.valueOf(result);
    }

    static {
        TruthyAccumulator truthyAccumulator = new TruthyAccumulator();
        INSTANCE = truthyAccumulator;
    }

    public TruthyAccumulator() {
        // Passes 2 to the superclass, matching invoke's two parameters.
        super(2);
    }
}
