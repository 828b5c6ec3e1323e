/*
 * Iterator base holding a wrapped sequence and one iterator taken from its inner sequence at
 * construction.
 */
package unnamed;

import java.util.Iterator;

public class SourceIterator extends BaseIterator {
    public final WrappedSequence source;
    public final Iterator iterator;

    public SourceIterator(WrappedSequence source) {
        this.source = source;
        this.iterator = source.sequence.iterator();
    }
}
