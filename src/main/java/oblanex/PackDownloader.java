/*
 * Bundles a request provider, an extractor factory and two Lazy dependencies whose values are
 * created on first get; all four fields are final and set once.
 */
package oblanex;

import dagger.Lazy;

public final class PackDownloader {
  public final PackRequestProvider requestProvider;
  public final Lazy slices;
  public final ExtractorFactory extractorFactory;
  public final Lazy results;

  public PackDownloader(PackRequestProvider requestProvider, Lazy slices, ExtractorFactory extractorFactory, Lazy results) {
    this.requestProvider = requestProvider;
    this.slices = slices;
    this.extractorFactory = extractorFactory;
    this.results = results;
  }
}
