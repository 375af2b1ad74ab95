/*
 * Reuses StatusAdapter for a grid of cells. Rows of type 2 get a compact item_grid cell with a
 * title and a thumbnail that opens the status on tap. Every other type, including the 11 and 13 ad
 * rows, goes to the parent's creation and binding unchanged. Both overrides test the same type, so
 * a grid holder is only ever bound by the grid branch.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import valbevex.songs.video.R;
import valbevex.songs.video.model.Status;

/**
 * The two-column grid of fullscreen videos: type 2 cells, and the feed's 11 and 13 ad rows.
 */
public class StatusAdapter2 extends StatusAdapter {

    public StatusAdapter2(List items, Activity activity) {
        // There is no categories list or loading dialog. The parent turns the null categories into
        // an empty list and leaves from as "", so a strip row bound here would show no see-all
        // link.
        super(items, null, activity, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 2) {
            return super.onCreateViewHolder(parent, viewType);
        }
        return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checking the holder's type, not the item's, keeps the cast to GridViewHolder in step
        // with onCreateViewHolder.
        if (holder.getItemViewType() != 2) {
            super.onBindViewHolder(holder, position);
            return;
        }
        Status status = (Status) items.get(position);
        ((GridViewHolder) holder).title.setText(status.getTitle());
        loadImage(status.getThumbnail(), ((GridViewHolder) holder).thumbnail, R.drawable.placeholder);
        // Set on every bind so a recycled cell opens the status it now shows.
        holder.itemView.setOnClickListener(v -> openStatus(status));
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView thumbnail;

        public GridViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view_grid);
            thumbnail = itemView.findViewById(R.id.image_view_grid);
        }
    }
}
