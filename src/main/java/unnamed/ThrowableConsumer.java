/*
 * Function from Throwable to Unit; subclasses implement handle to act on each throwable.
 */
package unnamed;

public abstract class ThrowableConsumer extends AbstractFunction implements UnaryFunction<Throwable, Unit> {
    public abstract void handle(Throwable throwable);
}
