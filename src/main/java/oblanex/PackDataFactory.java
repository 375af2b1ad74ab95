/*
 * Provider that builds a new PackDataReader on each get() call.
 */
package oblanex;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PackDataFactory implements Provider {
  public final Provider dataProvider;

  public final Provider sizeProvider;

  public PackDataFactory(Provider dataProvider,
      Provider sizeProvider) {
    this.dataProvider = dataProvider;
    this.sizeProvider = sizeProvider;
  }

  /**
   * dataProvider must yield a PackRequestProvider; sizeProvider is wrapped lazily and resolved
   * only on first use.
   */
  @Override
  public final Object get() {
    return new PackDataReader((PackRequestProvider) dataProvider.get(), DoubleCheck.lazy(sizeProvider));
  }
}
