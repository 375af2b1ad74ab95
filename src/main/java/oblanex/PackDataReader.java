/*
 * Pairs a request provider with a Lazy sizes dependency, both fixed at construction.
 */
package oblanex;

import dagger.Lazy;

public final class PackDataReader {
  public final PackRequestProvider requestProvider;
  public final Lazy sizes;

  public PackDataReader(PackRequestProvider requestProvider, Lazy sizes) {
    this.requestProvider = requestProvider;
    this.sizes = sizes;
  }
}
