/*
 * Stores a Context together with the package name read from it once at construction.
 */
package split;

import android.content.Context;

import internal.Logger;

public final class SplitInstallInfoProvider {
  public static final Logger LOGGER = new Logger("SplitInstallInfoProvider");

  public final String packageName;
  public final Context context;

  public SplitInstallInfoProvider(Context context) {
    this.context = context;
    // Reading the name here means a null context fails at construction.
    packageName = context.getPackageName();
  }

}
