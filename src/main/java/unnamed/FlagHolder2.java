/*
 * Takes a boolean in its constructor, ignores it and keeps no state.
 */
package unnamed;

public class FlagHolder2 {

    public FlagHolder2(boolean flag) {
    }
}
