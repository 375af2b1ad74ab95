/*
 * Minimal sequence contract: one method that returns a raw Iterator.
 */
package sequences;

import java.util.Iterator;

public interface Sequence {

    Iterator iterator();
}
