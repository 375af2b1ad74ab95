/*
 * Serializes a list to JSON with Gson and stores it under one key in the private MY_LANG
 * preferences, replacing any earlier value.
 */
package valbevex.songs.video.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import valbevex.songs.video.model.Language;

public class LanguageStorage {

    public SharedPreferences preferences;
    public Context context;
    public final String prefsName = "MY_LANG";

    public LanguageStorage(Context context) {
        this.context = context;
    }

    public void saveLanguages(List list) {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();

        String languagesJson = gson.toJson(list);
        editor.putString("LANG_LIST", languagesJson);
        editor.apply();
    }

    /**
     * Subclassing TypeToken captures ArrayList of Language as a full generic type that Gson can
     * use to read such a list back.
     */
    static class LanguageListType extends TypeToken<ArrayList<Language>> {
    }
}
