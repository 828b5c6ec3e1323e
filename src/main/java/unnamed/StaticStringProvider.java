/*
 * Bindable that always returns the fixed string given at construction; bind does nothing with the
 * writable.
 */
package unnamed;

public final class StaticStringProvider implements Bindable {

    public final String value;

    public StaticStringProvider(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void bind(Writable writable) {
    }

}
