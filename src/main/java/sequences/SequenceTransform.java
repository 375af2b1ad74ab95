package sequences;

import java.util.Iterator;

import unit.Unit;

/**
 * Base for transforms that consume a sequence inside a suspendable call.
 */
public abstract class SequenceTransform {

    public abstract Object collect(Iterator iterator, coroutines.Continuation continuation);
    public abstract Object emit(Object value, coroutines.Continuation continuation);

    /**
     * Collects every element of the sequence, passing suspension through instead of a value.
     */
    public final Object collectFrom(Sequence sequence, coroutines.Continuation continuation) {
        Iterator it = sequence.iterator();
        Object result = collect(it, continuation);
        // A suspended collection passes the suspension marker through; otherwise the result is Unit
        return result == intrinsics.SuspendMarker.get() ? result : Unit.INSTANCE;
    }
}
