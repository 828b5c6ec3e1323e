/*
 * Declares a final fragment that adds nothing to what BaseFragment provides.
 */
package unnamed;

public final class DefaultPanel extends BaseFragment {
}
