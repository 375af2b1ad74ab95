/*
 * Checks that EmptySequence.EMPTY yields no elements and returns itself from slice. Also checks
 * that SequenceTransform.collectFrom hands the sequence's iterator to collect. collectFrom returns
 * Unit.INSTANCE when collect returns null, and passes the coroutine-suspended marker through
 * unchanged.
 */
package sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class SequenceTest {

    @Test
    public void emptySequenceHasNothing() {
        assertFalse(EmptySequence.EMPTY.iterator().hasNext());
        assertSame(EmptySequence.EMPTY, EmptySequence.EMPTY.slice(3));
    }

    @Test
    public void collectFromGivesUnitOrTheSuspension() {
        List<Object> seen = new ArrayList<>();
        Object[] answer = {null};
        SequenceTransform transform = new SequenceTransform() {
            @Override
            public Object collect(Iterator iterator, Continuation continuation) {
                iterator.forEachRemaining(seen::add);
                return answer[0];
            }

            @Override
            public Object emit(Object value, Continuation continuation) {
                return null;
            }
        };
        // Each iterator() call builds a fresh list iterator, so the same sequence can be collected
        // twice.
        Sequence abc = () -> List.of("a", "b").iterator();
        assertSame(Unit.INSTANCE, transform.collectFrom(abc, null));
        assertEquals(List.of("a", "b"), seen);

        // COROUTINE_SUSPENDED is Kotlin's marker for a suspend call that has not finished;
        // collectFrom must return it as is, not Unit.
        answer[0] = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        assertSame(answer[0], transform.collectFrom(abc, null));
    }
}
