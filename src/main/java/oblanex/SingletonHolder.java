/*
 * Exposes one shared EmptyPackCache, created when this class is initialized.
 */
package oblanex;

public abstract class SingletonHolder {
   public static final EmptyPackCache INSTANCE = new EmptyPackCache();

   public static EmptyPackCache getInstance() {
      return INSTANCE;
   }
}
