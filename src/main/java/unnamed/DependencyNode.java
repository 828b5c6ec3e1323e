/*
 * Graph node wrapping a Provider, with hash sets of dependents and dependencies; isReady holds
 * exactly when its dependencies set is empty.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class DependencyNode {
    public final Set<DependencyNode> dependents = new HashSet<>();
    public final Set<DependencyNode> dependencies = new HashSet<>();
    public final Provider<?> provider;

    public DependencyNode(Provider<?> provider) {
        this.provider = provider;
    }

    public boolean isReady() {
        return this.dependencies.isEmpty();
    }
}
