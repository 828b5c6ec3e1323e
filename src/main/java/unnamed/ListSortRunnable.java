/*
 * Runnable that passes its stored list to BatchOperations.dispatch with the argument 4.
 */
package unnamed;

import java.util.ArrayList;

public class ListSortRunnable implements Runnable {

    public final ArrayList list;

    @Override
    public void run() {
        BatchOperations.dispatch(list, 4);
    }

    public ListSortRunnable(ArrayList list) {
        this.list = list;
    }
}
