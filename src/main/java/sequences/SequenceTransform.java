/*
 * Abstract suspending collector whose collectFrom takes the sequence's iterator and hands it to
 * collect, while subclasses supply collect and emit.
 */
package sequences;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SequenceTransform {

    /**
     * collect and emit follow the Kotlin suspend convention and return COROUTINE_SUSPENDED when
     * they suspend, and collectFrom forwards that marker unchanged.
     */
    public abstract Object collect(Iterator iterator, Continuation continuation);
    public abstract Object emit(Object value, Continuation continuation);

    public final Object collectFrom(Sequence sequence, Continuation continuation) {
        Iterator it = sequence.iterator();
        Object result = collect(it, continuation);
        // A suspended collection passes the suspension marker through; otherwise the result is Unit
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
