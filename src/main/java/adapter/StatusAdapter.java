/*
 * Drives one mixed RecyclerView from a list of Status objects whose view type picks each row: the
 * favorites header, a horizontal strip, a banner ad, or a status card for any other type. Strip
 * rows build a fresh nested TileAdapter over whichever list belongs to their type. Taps on cards
 * and tiles end in openStatus, openCategory or openUser, which start the matching screen with the
 * enter/exit animation. The id, name, image and from fields feed only the fullscreen strip's
 * see-all link. loadImage is shared with the package's other adapters.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import dialog.LoadingDialog;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Category;
import valbevex.songs.video.model.Slide;
import valbevex.songs.video.model.Status;
import valbevex.songs.video.model.User;
import valbevex.songs.video.ui.Activities.AllFullScreenCategoryActivity;
import valbevex.songs.video.ui.Activities.AllPortaitVideosActivity;
import valbevex.songs.video.ui.Activities.CategoryActivity;
import valbevex.songs.video.ui.Activities.GifActivity;
import valbevex.songs.video.ui.Activities.ImageActivity;
import valbevex.songs.video.ui.Activities.QuoteActivity;
import valbevex.songs.video.ui.Activities.UserActivity;
import valbevex.songs.video.ui.Activities.VideoActivity;

/**
 * The feed: status cards, and the marker rows its callers put between them (0 favorites header,
 * 1 categories strip, 7 followed-users strip, 8 slides strip, 10 fullscreen strip, 11 AdMob and
 * 13 MAX ad rows). The strips show the parallel lists the callers hand in and fill in place.
 */
public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType casts every element to Status, so marker rows are Status objects too,
     * carrying the view type that selects their row.
     */
    public final List items;
    /**
     * Tiles of the type 1 strip. A null argument becomes an empty list, so that strip simply shows
     * no tiles.
     */
    public final List categories;
    public final Activity activity;
    public final LoadingDialog dialog;
    public boolean favorites;
    /**
     * Tiles of the type 7 strip. The constructor that takes users replaces this with the caller's
     * list as given, so that list must be non-null whenever a type 7 row is bound.
     */
    public List users = new ArrayList();
    /**
     * Tiles of the type 8 strip; only the constructor taking slides sets it, and it turns null
     * into an empty list.
     */
    public List slides = new ArrayList();
    /**
     * Tiles of the type 10 strip. Both long constructors store the caller's list as given, so it
     * must be non-null whenever a type 10 row is bound.
     */
    public List fullscreen = new ArrayList();
    /**
     * The see-all screen receives id, name and image as the extras id, title and image.
     */
    public int id;
    public String name = "";
    public String image = "";
    /**
     * Compared with equals in bindStrip, so it must be non-null when a strip row is bound. "home"
     * and "category" show the see-all link, and "home" also decides which screen it opens.
     */
    public String from = "";

    public StatusAdapter(List items, List categories, Activity activity, LoadingDialog dialog) {
        this.items = items;
        this.categories = categories == null ? new ArrayList() : categories;
        this.activity = activity;
        this.dialog = dialog;
    }

    public StatusAdapter(List items, List categories, Activity activity, LoadingDialog dialog, boolean favorites) {
        // Chains to the first constructor, so categories gets the same null handling.
        this(items, categories, activity, dialog);
        this.favorites = favorites;
    }

    public StatusAdapter(List items, List categories, Activity activity, LoadingDialog dialog, boolean favorites, boolean downloads,
                         List users, List fullscreen, String name, String from) {
        // Leaves slides empty and id 0, so a see-all link opened from an adapter built this way
        // sends id 0.
        this(items, categories, activity, dialog, favorites);
        this.users = users;
        this.fullscreen = fullscreen;
        this.name = name;
        this.from = from;
    }

    public StatusAdapter(List items, List categories, Activity activity, LoadingDialog dialog, List slides, List fullscreen,
                         int id, String name, String image, String from) {
        // Leaves users empty and favorites false.
        this(items, categories, activity, dialog);
        // Only slides is null-checked here; fullscreen, name, image and from are stored exactly as
        // passed.
        this.slides = slides == null ? new ArrayList() : slides;
        this.fullscreen = fullscreen;
        this.id = id;
        this.name = name;
        this.image = image;
        this.from = from;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Marker rows and cards alike take their type from the Status at this position.
        return ((Status) items.get(position)).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 1, 7, 8 and 10 share one strip layout, and 11 and 13 share one ad layout. The
        // default branch covers every other value, so any type not listed still gets a status
        // card.
        switch (viewType) {
            case 0:
                // The header's text is fixed, so it needs no data from its Status.
                return new HeaderViewHolder(inflater.inflate(R.layout.item_header, parent, false));
            case 1:
            case 7:
            case 8:
            case 10:
                return new StripViewHolder(inflater.inflate(R.layout.item_strip, parent, false));
            case 11:
            case 13:
                return new AdViewHolder(inflater.inflate(R.layout.item_ad, parent, false));
            default:
                return new StatusViewHolder(inflater.inflate(R.layout.item_status, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the type the holder was created for, which RecyclerView keeps equal to the item's
        // type at this position. Each cast below therefore matches the holder class chosen in
        // onCreateViewHolder.
        int type = holder.getItemViewType();
        if (type == 0) {
            ((HeaderViewHolder) holder).title.setText(R.string.favorites);
        } else if (type == 1 || type == 7 || type == 8 || type == 10) {
            bindStrip((StripViewHolder) holder, type);
        } else if (type == 11 || type == 13) {
            bindAd(((AdViewHolder) holder).container, type);
        } else {
            bindStatus((StatusViewHolder) holder, (Status) items.get(position));
        }
    }

    public void bindStrip(StripViewHolder holder, int type) {
        // Type 8, the slides strip, hides its title entirely. Types 8 and 10 both fall through to
        // the fullscreen_videos text, so only type 10 actually shows it.
        holder.title.setVisibility(type == 8 ? View.GONE : View.VISIBLE);
        holder.title.setText(type == 1 ? R.string.categories : type == 7 ? R.string.following : R.string.fullscreen_videos);
        List tiles = new ArrayList();
        // Nulls are dropped so TileAdapter never receives one, since its last branch casts any
        // other tile to Status. The copy also means a later change to the source list shows only
        // after this row is bound again.
        for (Object tile : type == 1 ? categories : type == 7 ? users : type == 8 ? slides : fullscreen) {
            if (tile != null) {
                tiles.add(tile);
            }
        }
        // the fullscreen strip of Home and of a category leads to all their fullscreen videos
        holder.seeAll.setVisibility(type == 10 && (from.equals("home") || from.equals("category")) ? View.VISIBLE : View.GONE);
        // Set on every bind but reachable only while seeAll is visible. Any from other than
        // "home", in practice "category", opens the category's fullscreen screen.
        holder.seeAll.setOnClickListener(v -> {
            Intent intent = new Intent(activity, from.equals("home") ? AllPortaitVideosActivity.class : AllFullScreenCategoryActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", name);
            intent.putExtra("image", image);
            activity.startActivity(intent);
        });
        // A new adapter is set on each bind, so a recycled strip never shows the tiles of the row
        // it held before.
        holder.strip.setAdapter(new TileAdapter(tiles));
    }

    public void bindAd(LinearLayout container, int type) {
        // A recycled ad row keeps the ad view it already holds, so binding it again neither adds a
        // second banner nor starts another load. RecyclerView reuses holders only within one view
        // type, so a type 11 container never receives a type 13 ad.
        if (container.getChildCount() > 0) {
            return;
        }
        // Both ad networks read the same stored unit id.
        String unit = new PreferenceStore(activity.getApplicationContext()).getString("ADMIN_BANNER_ADMOB_ID");
        if (type == 11) {
            // Type 11 uses an AdMob banner; type 13 falls to the else branch and uses an AppLovin
            // MAX banner.
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(unit);
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            MaxAdView adView = new MaxAdView(unit, activity);
            container.addView(adView);
            adView.loadAd();
        }
    }

    public void bindStatus(StatusViewHolder holder, Status status) {
        // Listeners are set on every bind because holders are reused across positions. The lambdas
        // capture this status, so a tap acts on the row now shown.
        holder.itemView.setOnClickListener(v -> openStatus(status));
        holder.userLayout.setOnClickListener(v -> openUser(status.getUserid(), status.getUser(), status.getUserimage()));
        holder.userName.setText(status.getUser());
        loadImage(status.getUserimage(), holder.userImage, R.drawable.profile);
        // Quote cards show their decoded text on a coloured background instead of a thumbnail and
        // a title. Both branches set the visibility of all three views, so a recycled card never
        // keeps the other layout.
        if ("quote".equals(status.getKind())) {
            holder.quote.setVisibility(View.VISIBLE);
            // For quotes the title holds Base64 text, decoded as UTF-8. Text that is not valid
            // Base64 makes decode throw IllegalArgumentException.
            holder.quote.setText(new String(Base64.decode(status.getTitle(), Base64.DEFAULT), StandardCharsets.UTF_8));
            // The colour is stored without its hash, so "FF5722" becomes "#FF5722". A value
            // parseColor cannot read throws IllegalArgumentException.
            holder.quote.setBackgroundColor(Color.parseColor("#" + status.getColor()));
            holder.thumbnail.setVisibility(View.GONE);
            holder.title.setVisibility(View.GONE);
        } else {
            holder.quote.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            loadImage(status.getThumbnail(), holder.thumbnail, R.drawable.placeholder);
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(status.getTitle());
        }
        // Example: like 3, love 2 and the other four 0 give 5, shown between views and comments.
        int reactions = status.getLike() + status.getLove() + status.getWoow() + status.getAngry() + status.getSad() + status.getHaha();
        // status_counts takes views, reactions and comments in that order.
        holder.counts.setText(activity.getString(R.string.status_counts, status.getViews(), reactions, status.getComments()));
    }

    /**
     * Opens the status on the screen of its kind, with the extras that screen reads.
     */
    public void openStatus(Status status) {
        String kind = status.getKind();
        // Any kind other than gif, image or quote, null included, opens the video screen. Calling
        // equals on the literal keeps a null kind from throwing.
        Intent intent = new Intent(activity, "gif".equals(kind) ? GifActivity.class : "image".equals(kind) ? ImageActivity.class
                : "quote".equals(kind) ? QuoteActivity.class : VideoActivity.class);
        // getId and getUserid are unboxed, so a status missing either throws NullPointerException
        // here.
        intent.putExtra("id", status.getId().intValue());
        intent.putExtra("userid", status.getUserid().intValue());
        intent.putExtra("kind", status.getKind());
        intent.putExtra("title", status.getTitle());
        intent.putExtra("description", status.getDescription());
        intent.putExtra("thumbnail", status.getThumbnail());
        intent.putExtra("original", status.getOriginal());
        intent.putExtra("extension", status.getExtension());
        intent.putExtra("type", status.getType());
        intent.putExtra("color", status.getColor());
        intent.putExtra("font", status.getFont());
        intent.putExtra("tags", status.getTags());
        intent.putExtra("created", status.getCreated());
        intent.putExtra("user", status.getUser());
        intent.putExtra("userimage", status.getUserimage());
        intent.putExtra("local", status.getLocal());
        intent.putExtra("review", status.isReview());
        intent.putExtra("comment", status.isComment());
        intent.putExtra("comments", status.getComments());
        intent.putExtra("downloads", status.getDownloads());
        intent.putExtra("views", status.getViews());
        intent.putExtra("like", status.getLike());
        intent.putExtra("love", status.getLove());
        intent.putExtra("woow", status.getWoow());
        intent.putExtra("angry", status.getAngry());
        intent.putExtra("sad", status.getSad());
        intent.putExtra("haha", status.getHaha());
        activity.startActivity(intent);
        // Called right after startActivity so the enter/exit animations replace the default
        // transition for this launch.
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Used by category tiles and, through their category, by slide tiles. The id is unboxed, so a
     * category without one throws.
     */
    public void openCategory(Category category) {
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("id", category.getId().intValue());
        intent.putExtra("title", category.getTitle());
        intent.putExtra("image", category.getImage());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Shared by the user area of status cards and by followed-user tiles.
     */
    public void openUser(int id, String name, String image) {
        Intent intent = new Intent(activity, UserActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("image", image);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Used by every adapter in this package. A null or empty URL sets the placeholder directly,
     * since Picasso rejects an empty path. Otherwise the placeholder shows while the image loads
     * and stays if the load fails.
     */
    public static void loadImage(String url, ImageView view, int placeholder) {
        if (url == null || url.isEmpty()) {
            view.setImageResource(placeholder);
        } else {
            Picasso.get().load(url).placeholder(placeholder).error(placeholder).into(view);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The item_header root is itself the TextView, so this cast fails for any other root.
            title = (TextView) itemView;
        }
    }

    /**
     * Not static, because its constructor reads the outer activity for the layout manager.
     */
    public class StripViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final View seeAll;
        public final RecyclerView strip;

        public StripViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view_strip_title);
            seeAll = itemView.findViewById(R.id.text_view_strip_see_all);
            strip = itemView.findViewById(R.id.recycler_view_strip);
            // Set once per holder, so binding only has to swap the adapter.
            strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout container;

        public AdViewHolder(View itemView) {
            super(itemView);
            // The item_ad root must be a LinearLayout, because bindAd adds the banner directly to
            // it.
            container = (LinearLayout) itemView;
        }
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {

        public final View userLayout;
        public final TextView userName;
        public final ImageView userImage;
        public final TextView quote;
        public final TextView title;
        public final ImageView thumbnail;
        public final TextView counts;

        public StatusViewHolder(View itemView) {
            super(itemView);
            userLayout = itemView.findViewById(R.id.linear_layout_status_user);
            userName = itemView.findViewById(R.id.text_view_status_user);
            userImage = itemView.findViewById(R.id.circle_image_view_status_user);
            quote = itemView.findViewById(R.id.text_view_status_quote);
            title = itemView.findViewById(R.id.text_view_status_title);
            thumbnail = itemView.findViewById(R.id.image_view_status_thumbnail);
            counts = itemView.findViewById(R.id.text_view_status_counts);
        }
    }

    /**
     * One tile of a strip: a category, a followed user, a slide or a fullscreen status.
     */
    public class TileAdapter extends RecyclerView.Adapter<TileAdapter.TileViewHolder> {

        /**
         * Already stripped of nulls by bindStrip.
         */
        public final List tiles;

        public TileAdapter(List tiles) {
            this.tiles = tiles;
        }

        @Override
        public int getItemCount() {
            return tiles.size();
        }

        @Override
        public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile, parent, false));
        }

        @Override
        public void onBindViewHolder(TileViewHolder holder, int position) {
            Object tile = tiles.get(position);
            // Slides open their category rather than a screen of their own. A tile of any other
            // class does nothing when tapped.
            holder.itemView.setOnClickListener(v -> {
                if (tile instanceof Category) {
                    openCategory((Category) tile);
                } else if (tile instanceof Slide) {
                    openCategory(((Slide) tile).getCategory());
                } else if (tile instanceof User) {
                    openUser(((User) tile).getId(), ((User) tile).getName(), ((User) tile).getImage());
                } else if (tile instanceof Status) {
                    openStatus((Status) tile);
                }
            });
            // The last branch treats every tile that is not a Category, User or Slide as a Status,
            // so strip lists may hold only these four types.
            if (tile instanceof Category) {
                holder.text.setText(((Category) tile).getTitle());
                loadImage(((Category) tile).getImage(), holder.image, R.drawable.placeholder);
            } else if (tile instanceof User) {
                holder.text.setText(((User) tile).getName());
                // User tiles fall back to the profile drawable; the others use the generic
                // placeholder.
                loadImage(((User) tile).getImage(), holder.image, R.drawable.profile);
            } else if (tile instanceof Slide) {
                holder.text.setText(((Slide) tile).getTitle());
                loadImage(((Slide) tile).getImage(), holder.image, R.drawable.placeholder);
            } else {
                holder.text.setText(((Status) tile).getTitle());
                loadImage(((Status) tile).getThumbnail(), holder.image, R.drawable.placeholder);
            }
        }

        public class TileViewHolder extends RecyclerView.ViewHolder {

            public final ImageView image;
            public final TextView text;

            public TileViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image_view_tile);
                text = itemView.findViewById(R.id.text_view_tile);
            }
        }
    }
}
