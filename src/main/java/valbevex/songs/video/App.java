/*
 * Keeps the application context in a static field when the app starts, so code with no context of
 * its own can get one through getContext.
 */
package valbevex.songs.video;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
