/*
 * Runnable whose run passes the list given at construction to BatchOperations.process with
 * argument 4.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayListRunner implements Runnable {
    public final ArrayList items;

    public ArrayListRunner(AnimatorHost host, ArrayList list) {
        this.items = list;
    }

    @Override
    public void run() {
        BatchOperations.process(this.items, 4);
    }
}
