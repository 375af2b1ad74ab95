/*
 * Bundles a request provider, an extractor factory, a logger and two Lazy dependencies resolved on
 * first get; every field is final and assigned only in the constructor.
 */
package oblanex;

import dagger.Lazy;

public final class PackLoader {
  public final PackRequestProvider requestProvider;
  public final Lazy packs;
  public final Lazy requests;
  public final ExtractorFactory extractorFactory;
  public final PackLogger logger;

  public PackLoader(PackRequestProvider requestProvider, Lazy packs, Lazy requests, ExtractorFactory extractorFactory, PackLogger logger) {
    this.requestProvider = requestProvider;
    this.packs = packs;
    this.requests = requests;
    this.extractorFactory = extractorFactory;
    this.logger = logger;
  }
}
