/*
 * Sequence that can also produce another sequence from an int index through slice.
 */
package sequences;

public interface IndexedSequence extends Sequence{

    Sequence slice(int index);
}
