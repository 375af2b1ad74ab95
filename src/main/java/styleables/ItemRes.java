/*
 * Holds one fixed integer id constant and defines no behaviour.
 */
package styleables;

public abstract class ItemRes {

    public static final int ITEM_ID = 2131166071;
}
