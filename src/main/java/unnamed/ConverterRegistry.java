/*
 * Holds converter entries and answers which target classes a source class can be turned into,
 * returning an empty list when none applies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ConverterRegistry {
    public final List<ConverterEntry<?, ?>> converters = new ArrayList<>();

    /**
     * Converter 적용이 가능한 클래스 리스트 반환
     * @param classType 리소스 변환 전 클래스 타입
     * @param targetType 리소스 변환 후 클래스 타입
     */
    public synchronized <Z, R> List<Class<R>> getConverters(Class<Z> classType, Class<R> targetType) {
        ArrayList<Class<R>> result = new ArrayList<>();
        // A source already assignable to the target needs no converter, so only the target is
        // returned and no entry is checked; for example (ArrayList, List) gives [List].
        if (targetType.isAssignableFrom(classType)) {
            result.add(targetType);
            return result;
        }
        for (ConverterEntry<?, ?> entry : this.converters) {
            if (entry.handles(classType, targetType)) {
                // The target is added once per matching entry, so two matching entries give a list
                // holding the target twice.
                result.add(targetType);
            }
        }

        return result;
    }

    public static final class ConverterEntry<Z, R> {
        public final Class<Z> sourceType;
        public final Class<R> targetType;
        public final ResourceConverter<Z, R> converter;

        public ConverterEntry(Class<Z> sourceType, Class<R> targetType, ResourceConverter<Z, R> converter) {
            this.sourceType = sourceType;
            this.targetType = targetType;
            this.converter = converter;
        }

        public boolean handles(Class<?> sourceType, Class<?> targetType) {
            // Matches when the asked source is this entry's source or a subtype, and this entry's
            // target is the asked target or a subtype.
            return this.sourceType.isAssignableFrom(sourceType) && targetType.isAssignableFrom(this.targetType);
        }
    }
}
