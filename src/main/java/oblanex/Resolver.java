/*
 * Maps a session id and a file name to an int, as each implementation decides.
 */
package oblanex;

public interface Resolver {
   int resolve(int sessionId, String fileName);
}
