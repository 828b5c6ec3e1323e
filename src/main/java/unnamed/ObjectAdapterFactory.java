/*
 * Adapter factory that answers only for the exact raw type Object, returning an ObjectValueAdapter
 * built from the mapper and the stored instance creators. Every other type, including subclasses,
 * gets null.
 */
package unnamed;

public class ObjectAdapterFactory implements AdapterFactory {
    public final InstanceCreators instanceCreators;

    public ObjectAdapterFactory(InstanceCreators instanceCreators) {
        this.instanceCreators = instanceCreators;
    }

    @Override
    public <T> ValueAdapter<T> create(JsonMapper mapper, TypeKey<T> typeKey) {
        if (typeKey.rawType == Object.class) {
            return (ValueAdapter<T>) new ObjectValueAdapter(mapper, this.instanceCreators, null);
        }
        return null;
    }
}
