package oblanex;

import android.content.Context;

import javax.inject.Provider;

/**
 * Holds the application context; the factories read it straight from the holder.
 */
public final class ContextHolder implements Provider {
  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }

  public final Context getContext() {
    return context;
  }

  @Override
  public final Object get() {
    return context;
  }
}
