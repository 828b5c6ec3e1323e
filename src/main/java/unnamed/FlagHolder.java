/*
 * Mutable box for one boolean, letting callers share and change a flag.
 */
package unnamed;

public final class FlagHolder {
    public boolean value;
}
