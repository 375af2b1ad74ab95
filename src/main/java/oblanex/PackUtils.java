package oblanex;

import android.content.Context;

public abstract class PackUtils {

  /**
   * What the graph binds to a context: its package name.
   */
  public static Object forContext(Context context) {
    return context.getPackageName();
  }
}
