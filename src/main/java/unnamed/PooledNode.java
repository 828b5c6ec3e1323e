/*
 * A linked-list node backed by a shared static free list. obtain reuses the most recently pooled
 * node when there is one and otherwise allocates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PooledNode {
    public static final List<PooledNode> POOL = new ArrayList<PooledNode>();
    public Object value;
    public EventKey handler;
    public PooledNode next;

    public PooledNode(Object value, EventKey handler) {
        this.value = value;
        this.handler = handler;
    }

    public static PooledNode obtain(EventKey handler, Object value) {
        List<PooledNode> pool = POOL;
        // The pool lock covers only taking a node. A new node is built outside it.
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                // Taking from the end avoids shifting the ArrayList. value, handler and next are
                // all reset, so no link from the node's earlier use remains.
                PooledNode node = pool.remove(size - 1);
                node.value = value;
                node.handler = handler;
                node.next = null;
                return node;
            }
        }
        return new PooledNode(value, handler);
    }
}
