/*
 * Picks a reflection factory once, when the class loads. It uses an instance of the named
 * implementation class when that class can be loaded, created and cast, and a plain
 * FunctionNameExtractor otherwise; the listed failures are swallowed.
 */
package unnamed;

import java.util.Objects;

public class ReflectionSupport {
    public static final FunctionNameExtractor FACTORY;
    public static final KotlinClassHandle[] EMPTY_KOTLIN_CLASSES = new KotlinClassHandle[0];

    static {
        FunctionNameExtractor factory;
        FunctionNameExtractor loaded = null;
        // Uses the full reflection implementation when it is on the classpath.
        try {
            loaded = (FunctionNameExtractor) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        if (loaded == null) {
            factory = new FunctionNameExtractor();
        } else {
            factory = loaded;
        }
        FACTORY = factory;
    }

    /**
     * Only checks that the factory was set, then wraps the class in a JavaClassHandle whichever
     * factory was chosen.
     */
    public static KotlinClassHandle createKotlinClass(Class cls) {
        Objects.requireNonNull(FACTORY);
        return new JavaClassHandle(cls);
    }
}
