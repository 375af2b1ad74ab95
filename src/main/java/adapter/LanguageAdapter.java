/*
 * Lists languages with an image and a name, and tracks selection through each Language's own
 * selected flag. getSelectedLanguages reads those flags back in list order. Every row shares one
 * view type: 2 in multi-select mode, 1 otherwise. All rows use the item_language layout and the
 * one listener passed in.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import valbevex.songs.video.R;
import valbevex.songs.video.model.Language;

/**
 * The language rows. With multiSelect the rows are of view type 2, which a second tap deselects.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {

    public final Activity activity;
    public final List<Language> languages;
    public final boolean multiSelect;
    public final LanguageViewHolder.OnLanguageSelectedListener listener;

    public LanguageAdapter(Activity activity, List<Language> languages, boolean multiSelect, LanguageViewHolder.OnLanguageSelectedListener listener) {
        this.activity = activity;
        this.languages = languages;
        this.multiSelect = multiSelect;
        this.listener = listener;
    }

    /**
     * Builds a new list of the flagged entries in adapter order. The list is empty when none is
     * selected.
     */
    public List<Language> getSelectedLanguages() {
        List<Language> selected = new ArrayList<>();
        for (Language language : languages) {
            if (language.isSelected()) {
                selected.add(language);
            }
        }
        return selected;
    }

    @Override
    public int getItemViewType(int position) {
        // The value is the same for every position. onCreateViewHolder here inflates one layout
        // whatever the type.
        return multiSelect ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        // Every holder gets the same listener instance given to the constructor.
        return new LanguageViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        // Stored on the holder so that, after recycling, it refers to the language now at this
        // position rather than the one bound before.
        holder.language = languages.get(position);
        holder.languageText.setText(holder.language.getLanguage());
        StatusAdapter.loadImage(holder.language.getImage(), holder.languageImage, R.drawable.placeholder);
        // Both the selection styling and the vote mark are reset from the flag on every bind, so a
        // recycled row never keeps the previous language's selected look.
        holder.applySelection(holder.language.isSelected());
        holder.voteImage.setVisibility(holder.language.isSelected() ? View.VISIBLE : View.GONE);
    }
}
