/*
 * Provider whose get() builds a new SplitInstallInfoProvider on each call from the Context
 * supplied by the wrapped provider; a non-Context value fails at the cast with ClassCastException.
 */
package split;

import android.content.Context;

import javax.inject.Provider;

public final class SplitInstallInfoProviderFactory implements Provider {
  public final Provider contextProvider;

  @Override
  public final Object get() {
    final Context context = (Context) contextProvider.get();

    return new SplitInstallInfoProvider(context);
  }

  public SplitInstallInfoProviderFactory(Provider provider) {
    contextProvider = provider;
  }
}
