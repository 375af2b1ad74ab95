package api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import valbevex.songs.video.App;
import valbevex.songs.video.R;

/**
 * The backend's Retrofit. Its address is the api_url setting, which the system property api.url overrides
 * (the tests and the start point it at the stand-in backend).
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        String url = System.getProperty("api.url", App.getContext().getString(R.string.api_url));
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Logs a response that the backend refused, with the screen it was for.
     */
    public static void checkResponse(Activity activity, Response<?> response) {
        if (!response.isSuccessful()) {
            Log.w("ApiClient", activity.getClass().getSimpleName() + ": HTTP " + response.code() + " for " + response.raw().request().url());
        }
    }
}
