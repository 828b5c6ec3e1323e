/*
 * Named node interface whose resolve method receives input and output node lists.
 */
package unnamed;

import java.util.List;

public interface GraphNode {
    void resolve(final List<GraphNode> inputs, final List<GraphNode> outputs);

    String getName();
}
