/*
 * Shared singleton sequence with no elements: iteration yields nothing, and slicing at any index
 * returns the same instance.
 */
package sequences;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptySequence implements Sequence, IndexedSequence {

    public final static EmptySequence EMPTY = new EmptySequence();

    @Override
    public EmptySequence slice(int index) {
        return EMPTY;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
