/*
 * Drives one selectable category row in a RecyclerView and reports clicks through
 * CategorySelectListener. On a card click, applySelection updates the row's Category and its look
 * before the listener is called, so the listener sees the new state. The adapter must set category
 * before the first click.
 */
package adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import valbevex.songs.video.R;
import valbevex.songs.video.model.Category;

public class CategorySelectHolder extends RecyclerView.ViewHolder {



    public CategorySelectListener listener;
    public CardView cardView;
    public Category category ;
    public TextView label;
    public CheckedTextView checkedText;

    public CategorySelectHolder(View itemView, CategorySelectListener listener1) {
        super(itemView);
       listener = listener1;
        cardView = itemView.findViewById(R.id.card_view_category_item_select);
        checkedText = itemView.findViewById(R.id.checked_text_item);
        label = itemView.findViewById(R.id.text_view_item_category_item_select);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a row that is already selected and has view type 2 is cleared. Any other
                // click selects, so a selected row of another view type stays selected.
                if (category.isSelected() && getItemViewType() == 2) {
                    applySelection(false);
                } else {
                    applySelection(true);
                }
                listener.onCategoryClick(category);
            }
        });

    }


    /**
     * Keeps the card colour, the model flag and the check mark in step: semi-transparent black
     * background when selected, opaque grey when not.
     */
    public void applySelection(boolean selected) {
        if(selected)
        {
            cardView.setCardBackgroundColor(Color.parseColor("#66000000"));
        }
        else {
            cardView.setCardBackgroundColor(Color.parseColor("#606060"));
        }
        category.setSelected(selected);
        checkedText.setChecked(selected);

    }
    public interface CategorySelectListener {
        void onCategoryClick(Category category);
    }

}
