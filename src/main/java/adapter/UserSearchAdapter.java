/*
 * Lists user search results, one row per User with avatar and name; tapping a row opens
 * UserActivity for that user. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * hands each row to bindUser. bindUser reads the user at the bound index for every field and again
 * inside the click handler.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import valbevex.songs.video.R;
import valbevex.songs.video.model.User;
import valbevex.songs.video.ui.Activities.UserActivity;

import java.util.List;

public class UserSearchAdapter extends RecyclerView.Adapter {

    public List users;
    public Activity activity;

    public UserSearchAdapter(List users, Activity activity) {
        this.users = users;
        this.activity = activity;
    }

    /**
     * An empty image string loads the bundled profile drawable instead of a URL. That drawable is
     * also the placeholder and error image. getImage must not return null, because isEmpty is
     * called on it.
     */
    public void bindUser(UserViewHolder viewHolder, final int i) {


        if (!((User) this.users.get(i)).getImage().isEmpty()) {
            Picasso.get().load(((User) this.users.get(i)).getImage()).error(R.drawable.profile).placeholder(R.drawable.profile).into(viewHolder.avatar);

        } else {
            Picasso.get().load(R.drawable.profile).error(R.drawable.profile).placeholder(R.drawable.profile).into(viewHolder.avatar);
        }
        viewHolder.nameLabel.setText(((User) this.users.get(i)).getName());
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id, image and name travel as extras under those keys. The custom enter and
                // exit animations take effect because overridePendingTransition is called right
                // after startActivity.
                Intent intent = new Intent(activity.getApplicationContext(), UserActivity.class);
                intent.putExtra("id", ((User) users.get(i)).getId());
                intent.putExtra("image", ((User) users.get(i)).getImage());
                intent.putExtra("name", ((User) users.get(i)).getName());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindUser((UserViewHolder) viewHolder, i);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is ignored.
        return new UserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_search, null));
    }

    /**
     * Holds the row's container, avatar and name views; bindUser sets the click handler on the
     * container.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView nameLabel;
        public final RelativeLayout container;

        public UserViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.relative_layout_subscribte_item);
            this.avatar = view.findViewById(R.id.image_view_follow_iten);
            this.nameLabel = view.findViewById(R.id.text_view_follow_itme_label);
        }
    }

}
