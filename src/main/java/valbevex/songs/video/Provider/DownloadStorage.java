/*
 * Keeps a list of Status items as one JSON string in private shared preferences. saveDownloads
 * serializes the whole list with Gson and replaces the stored value, and getDownloads reads it
 * back into an ArrayList of Status. Both methods use the same file and key, so a get returns what
 * the last save wrote.
 */
package valbevex.songs.video.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import valbevex.songs.video.model.Status;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class DownloadStorage {

    public SharedPreferences preferences;
    public Context context;
    public final String prefsName = "MY_Download_IMAGE";

    public DownloadStorage(Context context) {
        this.context = context;
    }

    public ArrayList getDownloads() {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String defaultValue = null;
        String json = preferences.getString("DownloadsListImage", defaultValue);
        // The anonymous TypeToken keeps the element type, so Gson builds Status objects rather
        // than generic maps.
        TypeToken<ArrayList<Status>> token = new TypeToken<ArrayList<Status>>() {
        };
        // With no saved list the stored value is null, and Gson.fromJson gives null for it.
        return (ArrayList) gson.fromJson(json, token.getType());
    }

    public void saveDownloads(List list) {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String downloadItemJson = gson.toJson(list);
        editor.putString("DownloadsListImage", downloadItemJson);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
