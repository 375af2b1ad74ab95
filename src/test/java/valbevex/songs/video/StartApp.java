/*
 * Runs the app under Robolectric from a single test. It starts the backend on a free port and
 * points api.url at it, then launches whatever activity the manifest marks as the launcher. After
 * the looper runs for a while, it draws the window into target/start.png, prints the activity's
 * name and stops the backend.
 */
package valbevex.songs.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

/**
 * Starts the app, which runs on Robolectric here: the stand-in backend on a free port, then the launcher
 * activity, whose screen it draws into target/start.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; url() reports the address that was chosen.
        Backend backend = Backend.start(0);
        System.setProperty("api.url", backend.url());
        App app = (App) RuntimeEnvironment.getApplication();
        // Robolectric does not create the manifest's content providers itself, so Picasso's is set
        // up before any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is taken from the launch intent at run time, so this follows whatever
        // the manifest names.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Two seconds of main-looper time lets posted and delayed work run before the screen is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View screen = activity.getWindow().getDecorView();
        // Under the NATIVE graphics mode this draw produces real pixels for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " is shown in target/start.png");
        backend.stop();
    }
}
