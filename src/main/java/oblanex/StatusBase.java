/*
 * Base for status records: an int code and a message, both set once in the constructor.
 */
package oblanex;

public abstract class StatusBase {
   public final int code;
   public final String message;

   public StatusBase(int code, String message) {
      this.code = code;
      this.message = message;
   }
}
