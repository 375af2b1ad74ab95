package valbevex.songs.video.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import com.google.gson.Gson;

public class LanguageStorage {

    public SharedPreferences preferences;
    public Context context;
    public final String prefsName = "MY_LANG";

    public LanguageStorage(Context context) {
        this.context = context;
    }

    /**
     * Overwrites the entire list under LANG_LIST; apply commits asynchronously, so a read right
     * after may race the disk write.
     */
    public void saveLanguages(List list) {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();

        String downloadItemJson = gson.toJson(list);
        editor.putString("LANG_LIST", downloadItemJson);
        editor.apply();
    }
}
