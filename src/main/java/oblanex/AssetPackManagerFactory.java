/*
 * Dagger-style provider that builds a new AssetPackService on every get() from nine injected
 * providers, casting each eagerly resolved result to the type the constructor expects.
 */
package oblanex;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AssetPackManagerFactory implements Provider {
  public final Provider contextProvider;

  public final Provider storageProvider;

  public final Provider settingsProvider;

  public final Provider splitsProvider;

  public final Provider fileProvider;

  public final Provider executorProvider;

  public final Provider pathProvider;

  public final Provider locationProvider;

  public final Provider configProvider;

  public AssetPackManagerFactory(Provider contextProvider,
      Provider storageProvider, Provider settingsProvider,
      Provider splitsProvider, Provider fileProvider,
      Provider executorProvider, Provider pathProvider,
      Provider locationProvider, Provider configProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
    this.splitsProvider = splitsProvider;
    this.fileProvider = fileProvider;
    this.executorProvider = executorProvider;
    this.pathProvider = pathProvider;
    this.locationProvider = locationProvider;
    this.configProvider = configProvider;
  }

  /**
   * Argument types follow position, not field names: storageProvider must yield a PackDownloader,
   * settingsProvider a PackStorage, fileProvider an ExtractorFactory, executorProvider
   * PackSettings and configProvider a PackLogger, or the cast throws. The splits, path and
   * location providers are wrapped with DoubleCheck.lazy, so each is resolved on first use and
   * then reused.
   */
  @Override
  public final Object get() {
    // The context comes straight from the holder itself, not through get().
    return new AssetPackService(((ContextHolder) contextProvider).getContext(), (PackDownloader) storageProvider.get(), (PackStorage) settingsProvider.get(), DoubleCheck.lazy(splitsProvider), (ExtractorFactory) fileProvider.get(), (PackSettings) executorProvider.get(), DoubleCheck.lazy(pathProvider), DoubleCheck.lazy(locationProvider), (PackLogger) configProvider.get());
  }
}
