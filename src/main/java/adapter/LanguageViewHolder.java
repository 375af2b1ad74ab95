/*
 * Holds the views of one language row and handles taps on it. A tap selects the bound Language, or
 * deselects it for view type 2 only, and updates the check state, background tint and vote icon.
 * It then passes the Language to the listener.
 */
package adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import valbevex.songs.video.R;
import valbevex.songs.video.model.Language;

public class LanguageViewHolder  extends RecyclerView.ViewHolder{

    public interface OnLanguageSelectedListener{
        void onLanguageSelected(Language language);
    }

    public TextView languageText;
    public CheckedTextView checkedText;
    public ImageView languageImage;
    public RelativeLayout itemLayout;
    public LanguageViewHolder.OnLanguageSelectedListener listener;
    /**
     * Must be assigned before the row can be tapped, since the click handler and applySelection
     * both dereference it.
     */
    public Language language;
    public ImageView voteImage;

    public LanguageViewHolder(View itemView,LanguageViewHolder.OnLanguageSelectedListener listener) {
        super(itemView);
        this.listener = listener;
        languageText = itemView.findViewById(R.id.text_view_item_language);
        checkedText = itemView.findViewById(R.id.checked_text_item);
        languageImage = itemView.findViewById(R.id.image_view_iten_language);
        itemLayout = itemView.findViewById(R.id.relative_layout_item_question_choice_global);
        voteImage = itemView.findViewById(R.id.image_view_item_vote_choice);


        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only items of view type 2 can be deselected by tapping again
                if(language.isSelected() && getItemViewType() == 2) {
                    applySelection(false);
                    voteImage.setVisibility(View.GONE);
                }
                else {
                    // For any other view type, a tap on an already selected item selects it again
                    // rather than toggling.
                    applySelection(true);
                    voteImage.setVisibility(View.VISIBLE);
                }
                // Runs on every tap, deselection included, so the listener should read
                // isSelected() to tell the cases apart.
                listener.onLanguageSelected(language);
            }
        });
    }

    /**
     * Keeps the model's selected flag, the checkbox state and the background in step for the given
     * value.
     */
    public void applySelection(boolean action){
        if(action){
            checkedText.setBackgroundColor(Color.parseColor("#6F36B2E2"));
        }else {
            checkedText.setBackground(null);
        }
        language.setSelected(action);
        checkedText.setChecked(action);
    }
}
