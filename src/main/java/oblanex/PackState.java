/*
 * Abstract pack state: a name, a status code and a message.
 */
package oblanex;

public abstract class PackState {
   public static final PackState EMPTY;

   public abstract String getPackName();

   public abstract int getStatus();

   public abstract String getMessage();

   static {
      // Shared default built with status 1 and a null name and message.
      EMPTY = new PackStateImpl(1, null, null);
   }
}
