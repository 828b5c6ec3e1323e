/*
 * A TimedTask whose execute always throws a NullPointerException.
 */
package unnamed;

public class BaseAdFeatureStub extends TimedTask {
    @Override
    public void execute() {
        throw null;
    }
}
