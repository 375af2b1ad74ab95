package valbevex.songs.video.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import valbevex.songs.video.model.Status;

import java.util.ArrayList;

import u5.d_2;

public class DownloadStorage {

    public SharedPreferences preferences;
    public Context context;
    public final String prefsName = "MY_Download_IMAGE";

    public DownloadStorage(Context context) {
        this.context = context;
    }

    public ArrayList getDownloads() {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        d_2 gson = new d_2();
        String defaultValue = null;
        String json = preferences.getString("DownloadsListImage", defaultValue);
        TypeToken<ArrayList<Status>> token = new TypeToken<ArrayList<Status>>() {
        };
        // With no saved list the stored value is null, so what comes back for an empty store rests
        // on d_2.k.
        return (ArrayList) gson.k(json, token.d());
    }

    /**
     * Replaces the whole stored list under the same key getDownloads reads; apply writes
     * asynchronously.
     */
    public void saveDownloads(ArrayList list) {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        d_2 gson = new d_2();
        String downloadItemJson = gson.r(list);
        editor.putString("DownloadsListImage", downloadItemJson);
        editor.apply();
    }
}
