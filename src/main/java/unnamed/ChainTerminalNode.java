/*
 * Builds a node that always reports itself resolved and, once at construction, records whether it
 * hangs beneath a terminal node. It attaches the given chain, then climbs through ChildHandle
 * parents until some node reports isTerminal. The outcome is fixed in terminal and returned by
 * isTerminal.
 */
package unnamed;

public class ChainTerminalNode extends BaseNode implements ChainElement {
    public final boolean terminal;

    public ChainTerminalNode(ChainElement chain) {
        super(true);

        boolean result = true;

        attachChain(chain);

        ThrowableFilter parent = getParentHandle();
        ChainHandle chainParent = parent instanceof ChildHandle ? (ChildHandle) parent : null;
        if (chainParent != null) {
            // Walk up the parent chain until a terminal node is found
            BaseNode node = chainParent.getNode();
            while (true) {
                // The direct parent's node is checked first, so a terminal parent alone makes this
                // node terminal.
                if (node.isTerminal()) break;
                ThrowableFilter parent1 = node.getParentHandle();
                ChainHandle it = parent1 instanceof ChildHandle ? (ChildHandle) parent1 : null;
                // A parent that is not a ChildHandle ends the climb with no terminal ancestor, so
                // terminal becomes false.
                if (it == null) {
                    result = false;
                    break;
                }
                node = it.getNode();
            }
        } else {
            result = false;
        }

        this.terminal = result;
    }

    @Override
    public boolean isTerminal() {
        return terminal;
    }

    @Override
    public boolean isResolved() {
        return true;
    }
}
