/*
 * Checks that each asset-pack factory's get() builds its object from the values of the providers
 * it was given, without calling the counting provider during construction. One such value is
 * fetched once and kept. Other factories pass through the context or its package name.
 * AssetPackDownloadException puts its code in the message and refuses 0.
 */
package oblanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.inject.Provider;

import split.SplitInstallInfoProvider;
import split.SplitInstallInfoProviderFactory;

@RunWith(RobolectricTestRunner.class)
public class AssetPackTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void factoriesBuildTheGraph() {
        PackRequestProvider requests = new PackRequestProvider();
        ExtractorFactory extractors = new ExtractorFactory();
        PackLogger packLogger = new PackLogger();
        int[] lazyCalls = {0};
        // Every call returns the next count, so seeing the same number twice shows that a value
        // was kept rather than fetched again.
        Provider lazy = () -> ++lazyCalls[0];

        PackDownloader downloader = (PackDownloader) new PackDownloaderFactory(() -> requests, lazy, () -> extractors, lazy).get();
        assertSame(extractors, downloader.extractorFactory);
        // Building the downloader has not touched the counting provider yet.
        assertEquals(0, lazyCalls[0]);
        assertEquals(1, downloader.slices.get());
        // Still 1 on the second get: slices calls its provider once, on first use, and keeps the
        // result.
        assertEquals(1, downloader.slices.get());

        AssetPackService service = (AssetPackService) new AssetPackManagerFactory(new ContextHolder(context), () -> downloader,
                PackStorage::new, lazy, () -> extractors, PackSettings::new, lazy, lazy, () -> packLogger).get();
        assertSame(context, service.context);
        assertSame(downloader, service.downloader);
        assertSame(packLogger, service.logger);

        PackLoader loader = (PackLoader) new PackLoaderFactory(() -> requests, lazy, lazy, () -> extractors, () -> packLogger).get();
        assertSame(requests, loader.requestProvider);
        assertSame(requests, ((PackDataReader) new PackDataFactory(() -> requests, lazy).get()).requestProvider);
        // This factory yields the package name of the context it holds.
        assertEquals(context.getPackageName(), new ContextBoundFactory(new ContextHolder(context)).get());
        assertEquals(context.getPackageName(), ((SplitInstallInfoProvider) new SplitInstallInfoProviderFactory(() -> context).get()).packageName);
    }

    @Test
    public void downloadErrorNamesItsCodeAndRefusesZero() {
        // The code appears in parentheses in the message prefix, e.g. -6 gives "Asset Pack
        // Download Error(-6): ".
        assertTrue(new AssetPackDownloadException(-6).getMessage().startsWith("Asset Pack Download Error(-6): "));
        assertThrows(IllegalArgumentException.class, () -> new AssetPackDownloadException(0));
    }
}
