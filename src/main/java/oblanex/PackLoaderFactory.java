/*
 * Provider that builds a new PackLoader on each get() call, resolving three dependencies eagerly
 * and two lazily.
 */
package oblanex;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PackLoaderFactory implements Provider {
  public final Provider contextProvider;

  public final Provider packProvider;

  public final Provider requestProvider;

  public final Provider stateProvider;

  public final Provider resultProvider;

  public PackLoaderFactory(Provider contextProvider,
      Provider packProvider,
      Provider requestProvider,
      Provider stateProvider,
      Provider resultProvider) {
    this.contextProvider = contextProvider;
    this.packProvider = packProvider;
    this.requestProvider = requestProvider;
    this.stateProvider = stateProvider;
    this.resultProvider = resultProvider;
  }

  @Override
  public final Object get() {
    // Despite its name, contextProvider must yield a PackRequestProvider here; stateProvider gives
    // an ExtractorFactory and resultProvider a PackLogger. packProvider and requestProvider are
    // only wrapped, not called, until the loader needs them.
    return new PackLoader((PackRequestProvider) contextProvider.get(), DoubleCheck.lazy(packProvider), DoubleCheck.lazy(requestProvider), (ExtractorFactory) stateProvider.get(), (PackLogger) resultProvider.get());
  }
}
