package oblanex;

import javax.inject.Provider;

public final class ContextBoundFactory implements Provider {
  public final Provider contextProvider;

  public ContextBoundFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * A new result per call; contextProvider must be a ContextHolder or the cast throws.
   */
  @Override
  public final Object get() {
    // The context comes straight from the holder itself, not through get().
    return PackUtils.forContext(((ContextHolder) contextProvider).getContext());
  }
}
