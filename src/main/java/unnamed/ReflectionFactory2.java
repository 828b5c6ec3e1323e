/*
 * Creates view models through the class's no-argument constructor. InstantiationException and
 * IllegalAccessException are wrapped in a RuntimeException that names the class. Exceptions thrown
 * by the constructor itself propagate unwrapped from Class.newInstance.
 */
package unnamed;

public class ReflectionFactory2 implements ViewModelFactory {

    public static ReflectionFactory2 instance;

    @Override
    public <T extends ViewModelBase> T create(Class<T> modelClass) {
        try {
            return modelClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    public ReflectionFactory2() {
    }

}
