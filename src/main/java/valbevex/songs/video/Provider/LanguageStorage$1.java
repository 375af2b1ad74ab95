package valbevex.songs.video.Provider;

import com.google.gson.reflect.TypeToken;

import valbevex.songs.video.model.Language;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList<Language>, which a plain Class object cannot carry.
 */
class LanguageStorage$1 extends TypeToken<ArrayList<Language>> {
}
