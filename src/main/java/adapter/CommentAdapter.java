/*
 * Binds each comment from the caller's list to one item_comment row. The holder looks up its views
 * once, when the row is inflated, and each bind fills them from the comment at that position. The
 * text is Base64-decoded as UTF-8 before display. The trusted badge shows only for the exact
 * string "true", and the avatar goes through StatusAdapter.loadImage.
 */
package adapter;

import android.app.Activity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.util.List;

import valbevex.songs.video.R;
import valbevex.songs.video.model.Comment;

/**
 * The comments of a status: author, avatar, trusted badge, time, and the text, which travels Base64 encoded.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * Stored as given, not copied, so the row count and contents follow whatever the caller later
     * puts in this list.
     */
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
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // Every field is set again on each bind because holders are recycled across positions.
        Comment comment = comments.get(position);
        holder.user.setText(comment.getUser());
        holder.created.setText(comment.getCreated());
        // Base64.DEFAULT tolerates line breaks in the encoded text. Content that is not valid
        // Base64 makes decode throw IllegalArgumentException during binding.
        holder.content.setText(new String(Base64.decode(comment.getContent(), Base64.DEFAULT), StandardCharsets.UTF_8));
        // Calling equals on the literal keeps a null value from throwing. Null, "false" or any
        // other text hides the badge with GONE, so it takes no space.
        holder.trusted.setVisibility("true".equals(comment.getTrusted()) ? View.VISIBLE : View.GONE);
        // A null or empty image URL shows the profile drawable without a network request.
        StatusAdapter.loadImage(comment.getImage(), holder.avatar, R.drawable.profile);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        public final TextView user;
        public final TextView created;
        public final TextView content;
        public final View trusted;
        public final ImageView avatar;

        public CommentViewHolder(View itemView) {
            super(itemView);
            user = itemView.findViewById(R.id.text_view_comment_user);
            created = itemView.findViewById(R.id.text_view_comment_created);
            content = itemView.findViewById(R.id.text_view_comment_content);
            trusted = itemView.findViewById(R.id.image_view_comment_trusted);
            avatar = itemView.findViewById(R.id.circle_image_view_comment_user);
        }
    }
}
