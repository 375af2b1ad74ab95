/*
 * Lets the user pick default languages from a list fetched from the API and shown in a one-column
 * grid through LanguageAdapter. The ids already stored under "LANGUAGE_DEFAULT", as
 * comma-separated text, come back marked as selected. The select button writes the adapter's
 * chosen ids back in the same format, marks them in the local list, saves the whole list through
 * LanguageStorage and closes. The back button and the back key close the screen without saving.
 */
package valbevex.songs.video.ui.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LanguageAdapter;
import adapter.LanguageViewHolder;

import api.ApiClient;
import api.ApiService;

import com.leo.simplearcloader.SimpleArcLoader;

import valbevex.songs.video.Provider.LanguageStorage;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Language;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageActivity extends AppCompatActivity implements LanguageViewHolder.OnLanguageSelectedListener {

    public Toolbar toolbar;
    public Button backButton ;
    public Button selectButton ;
    public SimpleArcLoader loader ;
    public GridLayoutManager layoutManager ;
    public RecyclerView recyclerView;

    /**
     * Filled by the response callback and read by the select handler; it stays empty until a
     * successful response arrives.
     */
    public final List<Language> languages = new ArrayList<>();
    public LanguageAdapter adapter;
    public PreferenceStore preferences ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before loadLanguages, whose callback reads the stored default ids from it.
        preferences = new PreferenceStore(getApplicationContext());
        setContentView(R.layout.activity_language);
        // Stretches the window to the full screen width and height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        loadLanguages();
        setupListeners();

    }

    public final void initViews() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        backButton = findViewById(R.id.button_back_langauge);
        selectButton = findViewById(R.id.button_select_langauge);
        loader = findViewById(R.id.simple_arc_loader_lang);
        // A span count of 1 lays the grid out as a single column.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView = findViewById(R.id.selection_list);

    }

    public void loadLanguages(){

        recyclerView.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // so they may change views directly.
        Call<List<Language>> listCall = ApiClient.getClient().create(ApiService.class).getAllLanguages();
        listCall.enqueue(new Callback<List<Language>>() {
            @Override
            public void onResponse(Call<List<Language>> call, Response<List<Language>> response) {
                if(response.isSuccessful()){
                    for(int i =0; i<response.body().size();i++) {
                        languages.add(response.body().get(i));
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                    // Rebuild the list and mark the languages stored as default
                    if(response.isSuccessful()) {
                        // Clearing before the rebuild leaves each language in the list exactly
                        // once.
                        languages.clear();
                        String language_default = preferences.getString("LANGUAGE_DEFAULT");
                        // A stored value of "3,7" splits into "3" and "7", so the languages with
                        // ids 3 and 7 get marked. An empty value splits into one empty string, so
                        // the length check below keeps parseInt away from it.
                        String[] separated = language_default.split(",");

                        for (int i = 0; i < response.body().size(); i++) {
                            languages.add( response.body().get(i));
                            if (language_default.length() != 0) {
                                for (int j = 0; j < separated.length; j++) {
                                    // A stored entry that is not a number makes parseInt throw
                                    // NumberFormatException.
                                    if (languages.get(i).getId() == Integer.parseInt(separated[j])) {
                                        languages.get(i).setSelected(true);
                                    }
                                }
                            }
                        }
                    }
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new LanguageAdapter(LanguageActivity.this, languages, true, LanguageActivity.this);

                    recyclerView.setAdapter(adapter);
                }else{
                    recyclerView.setVisibility(View.GONE);
                    loader.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<Language>> call, Throwable t) {
                recyclerView.setVisibility(View.GONE);
                loader.setVisibility(View.GONE);
            }
        });
    }

    public void setupListeners() {

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the ids in the format the load parses. Selected ids 3 and then 7 give
                // "3,7", and no selection stores an empty string, which the load treats as none
                // selected.
                String language_id = "";

                // The adapter is only set after a successful load. Tapping select before that, or
                // after a failed load, keeps the stored languages.
                if (adapter == null) {
                    return;
                }
                for (int i =0; i<adapter.getSelectedLanguages().size(); i++){

                    if(i==0) {
                        language_id += adapter.getSelectedLanguages().get(i).getId().intValue();
                    }else{
                        language_id +=","+adapter.getSelectedLanguages().get(i).getId();
                    }

                    // Only sets flags to true, so a language marked earlier stays marked even when
                    // it is no longer selected in the adapter.
                    for (int j =0; j<languages.size();j++) {
                        if (languages.get(j).getId().equals(adapter.getSelectedLanguages().get(i).getId())) {
                            languages.get(j).setSelected(true);
                        }
                    }
                }


                adapter.notifyDataSetChanged();

                preferences.putString("LANGUAGE_DEFAULT",language_id);


                // A new list holding the same Language objects is handed to storage, and the
                // screen closes right after.
                LanguageStorage languageStorage = new LanguageStorage(getApplicationContext());
                List<Language> language = new ArrayList<>();

                for(int i =0; i<languages.size();i++) {
                    language.add( languages.get(i));
                }
                languageStorage.saveLanguages(language);
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void onLanguageSelected(Language language) {
    }

    @Override
    public void onBackPressed() {
        // Leaves without storing anything, like the back button.
        super.onBackPressed();
        finish();
    }

}
