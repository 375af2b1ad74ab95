/*
 * Resolver that ignores the file name and returns the session id unchanged; one shared instance
 * serves all callers.
 */
package oblanex;

public final class PassThroughResolver implements Resolver {
   public static final PassThroughResolver INSTANCE = new PassThroughResolver();

   @Override
   public final int resolve(int sessionId, String fileName) {
      return sessionId;
   }
}
