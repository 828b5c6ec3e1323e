/*
 * Casts its input to a flag entry and returns that same object; input that is not an entry fails
 * the cast.
 */
package unnamed;

public final class ConfigFlagMapper implements ValueFunction {

    public static final ConfigFlagMapper INSTANCE = new ConfigFlagMapper();

    @Override
    public final Object apply(Object obj) {
        FlagEntry entry = (FlagEntry) obj;
        int currentFlag = ConfigFlags.currentFlag;
        return entry;
    }
}
