/*
 * Stores a list of Status objects as one JSON string in private shared preferences and reads it
 * back with Gson. Each call reopens the preferences file, so the two methods share only the file
 * name and the key.
 */
package valbevex.songs.video.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import valbevex.songs.video.model.Status;

public class FavoritesStorage {

    public SharedPreferences preferences;
    public Context context;
    public final String prefsName = "MY_FAVORITES";

    public FavoritesStorage(Context context) {
        this.context = context;
    }

    /**
     * Null until a list has been saved.
     */
    public List<Status> getFavorites() {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = preferences.getString("FavoritesList", null);
        // The TypeToken keeps the generic element type, so Gson builds Status objects rather than
        // maps.
        return new Gson().fromJson(json, new TypeToken<List<Status>>() {
        }.getType());
    }

    public void saveFavorites(List<Status> list) {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // apply writes in the background, and each save replaces the whole list.
        preferences.edit().putString("FavoritesList", new Gson().toJson(list)).apply();
    }
}
