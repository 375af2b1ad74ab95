package valbevex.songs.video;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.ironsource.mediationsdk.IronSource;
import com.squareup.picasso.PicassoProvider;

import backend.Backend;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.ui.Activities.MainActivity;

/**
 * Runs each test against a fresh stand-in backend on a free port, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendCase {

    protected Backend backend;
    protected App app;
    protected PreferenceStore prefs;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("api.url", backend.url());
        app = (App) RuntimeEnvironment.getApplication();
        prefs = new PreferenceStore(app);
        // A device creates the manifest's content providers; Robolectric leaves that to the test. FileProvider
        // keeps the roots it found first, in folders that only that test had.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                .resolveContentProvider(app.getPackageName() + ".provider", PackageManager.GET_META_DATA));
        // the IronSource stand-in keeps its interstitial in static state, as the SDK does
        ReflectionHelpers.setStaticField(IronSource.class, "interstitialReady", false);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Starts the app's main screen, which stores the shipped settings that every other screen reads.
     */
    protected MainActivity startApp() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    protected void logIn(int id, String token) {
        prefs.putString("LOGGED", "TRUE");
        prefs.putString("ID_USER", String.valueOf(id));
        prefs.putString("TOKEN_USER", token);
    }

    /**
     * Runs the main looper until the condition holds, while the backend answers on its own threads.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /**
     * Copies one of the stand-in backend's media files to a local file.
     */
    protected void media(String name, File into) throws Exception {
        try (InputStream in = new URL(backend.url().replace("api/", "media/" + name)).openStream()) {
            Files.write(into.toPath(), in.readAllBytes());
        }
    }

    /**
     * Whether Picasso has put a loaded picture in the view, not its placeholder or error drawable.
     */
    public static boolean showsPicture(ImageView view) {
        return "PicassoDrawable".equals(view.getDrawable().getClass().getSimpleName());
    }

    protected Intent nextStarted() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /**
     * Every view below the root, depth first.
     */
    public static List<View> allViews(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(allViews(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }
}
