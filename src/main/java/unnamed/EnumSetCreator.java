/*
 * Builds an empty EnumSet for a declared generic type such as EnumSet<Color>. It takes the element
 * class from the first type argument and throws JsonIOException when that class cannot be read.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

@SuppressWarnings({"unchecked", "rawtypes"})
public class EnumSetCreator implements MapFactory {
    public final Type type;

    public EnumSetCreator(ConstructorConstructor constructorConstructor, Type type) {
        this.type = type;
    }

    @Override
    public Object create() {
        Type type = this.type;
        // A raw EnumSet, or any Type without type arguments, has no element type to read, so it is
        // rejected here.
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException(StringBuilderUtils.builderOf("Invalid EnumSet type: ").append(this.type.toString()).toString());
        } else {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            Class elementClass;
            // A wildcard, type variable or parameterized argument is not a concrete Class, so
            // EnumSet.noneOf could not accept it.
            if (!(elementType instanceof Class)) {
                throw new JsonIOException(StringBuilderUtils.builderOf("Invalid EnumSet type: ").append(this.type.toString()).toString());
            } else {
                elementClass = (Class) elementType;
                return EnumSet.noneOf(elementClass);
            }
        }
    }
}
