/*
 * Builds a MapFactory for a requested TypeToken by trying sources in a fixed order. It first looks
 * for a registered creator keyed by the full type, then one keyed by the raw class, then a
 * no-argument constructor. After that it tries a built-in choice for Collection and Map
 * interfaces, and finally an UnsafeAllocatorConstructor. Each branch returns a factory object;
 * nothing is instantiated until that factory's create() is called.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

/** Returns a function that can construct an instance of a requested type. */
public final class ConstructorConstructor {
    /**
     * Shared accessor used to open up non-accessible no-argument constructors before they are
     * wrapped.
     */
    public final ReflectionAccessor reflectionAccessor = ReflectionAccessor.INSTANCE;
    /**
     * Registered creators, keyed either by a full generic type or by a raw class; both kinds of
     * entry are consulted by create.
     */
    public final Map<Type, TypeBasedFactory<?>> instanceCreators;

    public ConstructorConstructor(Map<Type, TypeBasedFactory<?>> instanceCreators) {
        this.instanceCreators = instanceCreators;
    }

    @SuppressWarnings("unchecked")
    public <T> MapFactory<T> create(final TypeToken<T> typeToken) {
        final Type type = typeToken.type;
        final Class<? super T> rawType = typeToken.rawType;

        // first try an instance creator

        @SuppressWarnings("unchecked") // types must agree
        final TypeBasedFactory<T> typeCreator = (TypeBasedFactory<T>) instanceCreators.get(type);
        if (typeCreator != null) {
            return new MapFactory<T>() {
                @Override
                public T create() {
                    // The creator is called lazily on each create() and always receives the full
                    // generic type, even when it was found by raw class.
                    return typeCreator.create(type);
                }
            };
        }

        @SuppressWarnings("unchecked") // types must agree
        final TypeBasedFactory<T> rawTypeCreator =
                (TypeBasedFactory<T>) instanceCreators.get(rawType);
        if (rawTypeCreator != null) {
            return new MapFactory<T>() {
                @Override
                public T create() {
                    return rawTypeCreator.create(type);
                }
            };
        }

        // Interfaces declare no constructors, so they fall through to the collection and map
        // defaults below.
        ConstructorInvoker constructorConstructor = newDefaultConstructor(rawType);
        if (constructorConstructor != null) {
            return (MapFactory<T>) constructorConstructor;
        }

        MapFactory<T> defaultImplementation = newDefaultImplementationConstructor(type, rawType);
        if (defaultImplementation != null) {
            return defaultImplementation;
        }

        return newUnsafeAllocator(type, rawType);
    }

    @SuppressWarnings("unchecked")
    private <T> ConstructorInvoker newDefaultConstructor(Class<? super T> rawType) {
        try {
            // Only a zero-argument declared constructor qualifies; a NoSuchMethodException turns
            // into null so that create moves on to the next source.
            final Constructor<? super T> constructor = rawType.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                reflectionAccessor.makeAccessible(constructor);
            }
            return new ConstructorInvoker(this, constructor);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private <T> MapFactory<T> newDefaultImplementationConstructor(
            final Type type, Class<? super T> rawType) {
        // Order matters because the tests overlap: SortedSet and EnumSet are also Sets, so they
        // must be tested before Set, and any other Collection ends at ArrayListSupplier.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                return (MapFactory<T>) new TreeSetConstructor(this);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                return (MapFactory<T>) new EnumSetCreator(this, type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                return (MapFactory<T>) new LinkedHashSetFactory(this);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                return (MapFactory<T>) new LinkedListConstructor(this);
            }
            return (MapFactory<T>) new ArrayListSupplier(this);
        }

        if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is tested before ConcurrentMap because it extends it.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                return (MapFactory<T>) new ConcurrentSkipListMapConstructor(this);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                return (MapFactory<T>) new ConcurrentMapFactory(this);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                return (MapFactory<T>) new TreeMapFactory(this);
            } else if (type instanceof ParameterizedType
                    && !String.class.isAssignableFrom($Gson$Types.getRawType(
                    $Gson$Types.canonicalize(((ParameterizedType) type).getActualTypeArguments()[0])))) {
                return (MapFactory<T>) new LinkedHashMapFactory(this);
            }

            return (MapFactory<T>) new LinkedHashMapConstructor(this);
        }

        // Null tells create that the type is neither a Collection nor a Map.
        return null;
    }

    /**
     * Last resort constructor.
     */
    private <T> MapFactory<T> newUnsafeAllocator(final Type type, final Class<? super T> rawType) {
        // Reached only after every earlier source has returned null.
        return new UnsafeAllocatorConstructor<>(this, rawType, type);
    }

    @Override public String toString() {
        return instanceCreators.toString();
    }
}
