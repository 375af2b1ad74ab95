/*
 * Drives one selectable language row in a RecyclerView. The constructor finds the card, label and
 * check mark and wires a card click. The click updates the row's Language and then reports it to
 * CategoryListener. The adapter must set language before the first click, because the handler
 * reads it.
 */
package adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import valbevex.songs.video.R;
import valbevex.songs.video.model.Language;

public class CategoryListeners extends RecyclerView.ViewHolder {



    public CategoryListener listener;
    public CardView cardView;
    public Language language;
    public TextView label;
    public CheckedTextView checkedText;

    public CategoryListeners(View itemView, CategoryListener listener1) {
        super(itemView);
       listener = listener1;
        cardView = itemView.findViewById(R.id.card_view_category_item_select);
        checkedText = itemView.findViewById(R.id.checked_text_item);
        label = itemView.findViewById(R.id.text_view_item_category_item_select);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a row that is already selected and has view type 2 is cleared. Every other
                // click selects, so a selected row of type 1 stays selected. The listener is
                // called after the flag changes.
                if (language.isSelected() && getItemViewType() == 2) {
                    applySelection(false);
                } else {
                    applySelection(true);
                }
                listener.onLanguageClick(language);
            }
        });

    }


    /**
     * Keeps the model flag and the check mark in step.
     */
    public void applySelection(boolean selected) {
        language.setSelected(selected);
        checkedText.setChecked(selected);
    }

    public interface CategoryListener {
        void onLanguageClick(Language category);
    }
}
