package adapter;

import android.app.Activity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.util.List;

import valbevex.songs.video.R;
import valbevex.songs.video.model.Comment;

/**
 * The comments of a status: author, avatar, trusted badge, time, and the text, which travels Base64 encoded.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Comment> comments;
    public final Activity activity;

    public CommentAdapter(List<Comment> comments, Activity activity) {
        this.comments = comments;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = comments.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.text_view_comment_user)).setText(comment.getUser());
        ((TextView) view.findViewById(R.id.text_view_comment_created)).setText(comment.getCreated());
        ((TextView) view.findViewById(R.id.text_view_comment_content)).setText(
                new String(Base64.decode(comment.getContent(), Base64.DEFAULT), StandardCharsets.UTF_8));
        view.findViewById(R.id.image_view_comment_trusted).setVisibility("true".equals(comment.getTrusted()) ? View.VISIBLE : View.GONE);
        StatusAdapter.loadImage(comment.getImage(), view.findViewById(R.id.circle_image_view_comment_user), R.drawable.profile);
    }
}
