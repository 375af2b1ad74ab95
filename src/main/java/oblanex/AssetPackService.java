/*
 * Holds the collaborators of the asset-pack manager in final fields, each set once in the
 * constructor. The Lazy fields create their values only when get is first called on them; the
 * others arrive already built.
 */
package oblanex;

import android.content.Context;

import dagger.Lazy;

/**
 * The asset-pack manager as the graph builds it; the lazy parts resolve on first use.
 */
public final class AssetPackService {
  public final Context context;
  public final PackDownloader downloader;
  public final PackStorage storage;
  public final Lazy splits;
  public final ExtractorFactory extractorFactory;
  public final PackSettings settings;
  public final Lazy path;
  public final Lazy location;
  public final PackLogger logger;

  /**
   * Stores each argument as given; nothing here checks for null.
   */
  public AssetPackService(Context context, PackDownloader downloader, PackStorage storage, Lazy splits,
      ExtractorFactory extractorFactory, PackSettings settings, Lazy path, Lazy location, PackLogger logger) {
    this.context = context;
    this.downloader = downloader;
    this.storage = storage;
    this.splits = splits;
    this.extractorFactory = extractorFactory;
    this.settings = settings;
    this.path = path;
    this.location = location;
    this.logger = logger;
  }
}
