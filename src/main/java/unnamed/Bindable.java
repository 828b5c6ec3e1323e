package unnamed;

public interface Bindable {
    /**
     * Binds its data to the provided {@link Writable}.
     * @param data The target object
     */
    void bind(Writable data);

    /**
     * Returns this object's key; each implementation defines its form.
     */
    String getKey();
}
