/*
 * Provider that builds a new PackDownloader on each get() call from four injected providers.
 */
package oblanex;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PackDownloaderFactory implements Provider {
  public final Provider responseProvider;

  public final Provider sliceProvider;

  public final Provider errorProvider;

  public final Provider resultProvider;

  public PackDownloaderFactory(Provider responseProvider,
      Provider sliceProvider,
      Provider errorProvider, Provider resultProvider) {
    this.responseProvider = responseProvider;
    this.sliceProvider = sliceProvider;
    this.errorProvider = errorProvider;
    this.resultProvider = resultProvider;
  }

  @Override
  public final Object get() {
    // responseProvider must yield a PackRequestProvider and errorProvider an ExtractorFactory, or
    // the cast throws; sliceProvider and resultProvider are wrapped with DoubleCheck.lazy, so each
    // is resolved on first use and cached.
    return new PackDownloader((PackRequestProvider) responseProvider.get(), DoubleCheck.lazy(sliceProvider), (ExtractorFactory) errorProvider.get(), DoubleCheck.lazy(resultProvider));
  }
}
