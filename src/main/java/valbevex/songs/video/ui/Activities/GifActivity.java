/*
 * Shows one GIF status taken from the launch intent's extras and lets the user react to it,
 * comment on it, follow its author, favorite it, report it, and download or share the file.
 * onCreate copies the extras into fields, binds the views, wires the listeners and fills the
 * screen. It then starts the network work: the author's follow state, related statuses, banners
 * and a one-time view record. Reaction, comment and follow requests run through Retrofit callbacks
 * that write server counts back into the fields and views, and the chosen reaction for each status
 * is kept in preferences under "reaction_<statusId>". Share and download taps set pendingAction
 * and may show an interstitial first; the action then runs either at once or from that ad's close
 * listener, and ends in DownloadTask, which fetches the file, records the share and the download,
 * and hands the file to a share intent.
 */
package valbevex.songs.video.ui.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CommentAdapter;
import adapter.StatusAdapter;

import api.ApiClient;
import api.ApiService;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.like.LikeButton;
import com.squareup.picasso.Picasso;
import com.whygraphics.gifview.gif.GIFView;

import de.hdodenhof.circleimageview.CircleImageView;

import dialog.LoadingDialog;

import valbevex.songs.video.App;
import valbevex.songs.video.Provider.DownloadStorage;
import valbevex.songs.video.Provider.FavoritesStorage;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.ApiResponse;
import valbevex.songs.video.model.Comment;
import valbevex.songs.video.model.Status;

import like.AnimationEndListener;
import like.LikeListener;

import toast.ToastHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the shown status as plain fields and keeps its live counts in them. Views are looked up
 * once in bindViews, and the network callbacks write their results back into these fields and
 * views.
 */
public class GifActivity extends AppCompatActivity {

    // ── Preferences ─────────────────────────────────────────────────────────
    public PreferenceStore prefs;

    // ── Status metadata fields ──────────────────────────────────────────────
    public int statusId;
    /**
     * Author id from the "userid" extra. loadUserState compares it with the viewer's id to decide
     * whether the follow button is shown, and it is the target of follow, block and report
     * actions.
     */
    public int userId;
    /**
     * Downloads and views (next line) are only carried into the Status snapshots that
     * toggleFavorite and saveDownload store.
     */
    public int downloads;
    public int views;
    /**
     * Starts from the "comments" extra and is replaced by the list size on each successful
     * loadComments. postComment adds one for each accepted comment, so the header stays in step
     * without a reload.
     */
    public int commentCount = 0;
    /**
     * The six reaction counts start from the intent extras and are overwritten by the number the
     * server returns after each add or delete request for that reaction.
     */
    public int woows;
    public int likes;
    public int loves;
    public int angries;
    public int sads;
    public int hahas;
    /**
     * Changed by one in each react and remove method as soon as the request starts, not from the
     * server reply. A change from one reaction to another nets to zero because the old reaction is
     * removed first.
     */
    public int reactionTotal;          // sum of all reaction counts

    public String title;
    public String description;
    public String thumbnailUrl;
    public String userName;
    public String userImage;
    /**
     * Used as the MIME type of every share intent; it comes from the "type" extra.
     */
    public String type;
    /**
     * URL of the GIF. It is loaded into the GIFView, stored with favorites and downloads, and
     * copied to originalLink as the download source.
     */
    public String originalUrl;
    public String extension;
    public String tags;
    public String created;
    /**
     * Path from the "local" extra. DownloadTask shares this file instead when its own download
     * leaves downloadedPath null.
     */
    public String localPath;
    /**
     * Language sent to getRandomStatuses; onCreate replaces this default with the
     * "LANGUAGE_DEFAULT" preference.
     */
    public String language = "0";
    public String originalLink;
    /**
     * Set by DownloadTask only after the whole background step has finished without an exception.
     * onPostExecute reads it to choose between the new file, localPath and a failure toast.
     */
    public String downloadedPath;
    public String kind;
    public String color;
    /**
     * Value of the "from" extra. When it is present, back and up open MainActivity instead of
     * returning to the previous screen.
     */
    public String fromScreen;

    /**
     * Decides whether the comment section is shown; it comes from the "comment" extra.
     */
    public boolean hasComment;
    public boolean review;
    /**
     * True while a DownloadTask runs, and startDownload refuses to start another while it is set.
     * setDownloading keeps this flag and the progress layout in step.
     */
    public Boolean downloading = false;

    // ── Ad + share pending action ───────────────────────────────────────────
    public AppLovinInterstitialAdDialog appLovinInterstitialDialog;
    /**
     * Null until loadMaxInterstitial creates it, and null again after each hide, so the next load
     * call builds a fresh instance.
     */
    public MaxInterstitialAd            maxInterstitial;
    /**
     * Ready AppLovin ad, or null. loadAppLovinInterstitial only does work while this is null, and
     * adHidden clears it after use.
     */
    public AppLovinAd                   appLovinAd;
    /**
     * Loaded AdMob interstitial. It is cleared when the ad shows, so the next
     * loadAdMobInterstitial call fetches a new one.
     */
    public InterstitialAd               admobInterstitial;
    /**
     * Action code (90001 to 90009) of the last share or download tap. The AdMob, AppLovin,
     * IronSource and MAX close listeners all read it, so the action runs after the ad is closed.
     */
    public Integer                      pendingAction;

    // ── List / data containers ──────────────────────────────────────────────
    public final List statusItems     = new ArrayList();
    /**
     * Backing list of commentAdapter. loadComments replaces its content and postComment appends to
     * it, and each change is followed by notifyDataSetChanged.
     */
    public ArrayList  comments        = new ArrayList();
    /**
     * Backing list handed to StatusAdapter. loadRelatedStatuses refills it after dropping statuses
     * whose author was blocked or whose status was reported.
     */
    public List       relatedStatuses = new ArrayList();
    public List       extraStatuses   = new ArrayList();

    // ── RecyclerViews ───────────────────────────────────────────────────────
    public RecyclerView         statusList;
    public RecyclerView         commentList;
    public LinearLayoutManager  statusLayoutManager;
    public LinearLayoutManager  commentLayoutManager;

    // ── Adapters ────────────────────────────────────────────────────────────
    public StatusAdapter  statusAdapter;
    public CommentAdapter commentAdapter;

    // ── Dialogs / loading indicators ────────────────────────────────────────
    public LoadingDialog popupDialog;
    /**
     * Bar inside progressLayout that setDownloadProgress moves while DownloadTask reads the file.
     */
    public ProgressBar   downloadProgress;
    public ProgressBar   commentProgress;
    public ProgressBar   commentListProgress;

    // ── Images ──────────────────────────────────────────────────────────────
    public ImageView     gifThumbnailView;
    public ImageView     sendCommentButton;
    public ImageView     loadVideoIcon;
    public ImageView     emptyCommentIcon;
    public ImageView     reportIcon;
    public ImageView     closeCommentButton;
    public ImageView     verifiedIcon;

    // ── Text views ──────────────────────────────────────────────────────────
    public TextView     downloadProgressText;
    public TextView     commentsTitleView;
    public TextView     commentsCountView;
    public TextView     likeCountView;
    public TextView     woowCountView;
    public TextView     loveCountView;
    public TextView     hahaCountView;
    public TextView     angryCountView;
    public TextView     sadCountView;
    /**
     * Shows reactionTotal; bindStatusDetails and updateReactionUi refresh it.
     */
    public TextView     reactionCountView;
    public TextView     userNameView;
    public TextView     titleView;
    public TextView     descriptionView;

    // ── Views ───────────────────────────────────────────────────────────────
    public GIFView         gifView;
    public EditText        commentInput;
    public CardView        reactionsCard;
    public ScrollView      mainScroll;
    public CircleImageView userAvatar;
    public RelativeLayout  progressLayout;
    public RelativeLayout  mainLayout;
    public RelativeLayout  commentsPanel;
    public RelativeLayout  thumbnailLayout;
    public RelativeLayout  commentSection;
    public RelativeLayout  userHeader;
    /**
     * Spinner shown while a reaction add or remove request runs; each callback hides it whether
     * the request succeeded or not.
     */
    public LinearLayout    reactionsLoading;
    /**
     * Label and enabled state are driven by loadUserState and toggleFollow. It is disabled while
     * either request runs.
     */
    public Button          followButton;

    // ── Like / reaction buttons ─────────────────────────────────────────────
    public LikeButton
            reactionButton,
            downloadButton,
            facebookButton,
            instagramButton,
            whatsappButton,
            messengerButton,
            twitterButton,
            snapchatButton,
            hikeButton,
            favButton,
            shareButton,
            likeButton,
            loveButton,
            woowButton,
            angryButton,
            sadButton,
            hahaButton,
            commentLikeButton;


    // ── Formatted number (k, M, G, T, P, E) ────────────────────────────────

    public static final NavigableMap UNIT_SUFFIXES = new TreeMap();

    static {
        // Each key is the lower bound of its unit, so floorEntry in formatCount picks the largest
        // unit not above the number. The top key, 10^18, lies below Long.MAX_VALUE, so every long
        // from 1000 up finds an entry.
        UNIT_SUFFIXES.put(1000L, "k");
        UNIT_SUFFIXES.put(1000_000L, "M");
        UNIT_SUFFIXES.put(1000_000_000L, "G");
        UNIT_SUFFIXES.put(1_000_000_000_000L, "T");
        UNIT_SUFFIXES.put(1_000_000_000_000_000L, "P");
        UNIT_SUFFIXES.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Shortens a count to whole units plus a suffix, keeping one decimal only below ten units. For
     * example, 999999 uses key 1000, gives 9999 tenths and is shown as "999k".
     */
    public static String formatCount(long number) {
        // Long.MIN_VALUE cannot be negated within a long, so it is replaced by the next value up
        // before the sign is handled.
        if (number == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        // Negative numbers format their magnitude and add a minus sign in front; for example,
        // -1500 gives "-1.5k".
        if (number < 0) return "-" + formatCount(-number);
        // Numbers below 1000 are shown whole, with no suffix.
        if (number < 1000) return Long.toString(number);

        Map.Entry<Long, String> entry = UNIT_SUFFIXES.floorEntry(number);
        Long key = entry.getKey();
        String suffix = entry.getValue();
        // Count in tenths of the chosen unit, truncated. For example, 1234 with key 1000 gives
        // 1234 / 100 = 12, which is 1.2k.
        long truncated = number / (key / 10);

        // One decimal is kept only under ten units and only when the tenth is not zero. 12 tenths
        // gives "1.2k". 10 tenths gives "1k" because 1.0 equals 1 once the long is widened to
        // double. 150 tenths (15000) gives "15k".
        boolean isOneDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return isOneDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }
    // ── Comment input TextWatcher (inner) ───────────────────────────────────

    public class CommentWatcher implements TextWatcher {
        /**
         * Text watcher for the comment box that holds the view it was attached to; after each edit
         * it recomputes whether the send button may be enabled.
         */
        public View view;

        public CommentWatcher(View v) { this.view = v; }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        public void afterTextChanged(Editable editable) {
            // The id check ties the watcher to the comment input; attached to any other view, it
            // does nothing.
            if (this.view.getId() == R.id.edit_text_comment_add) {
                GifActivity.this.updateSendButtonState();
            }
        }
    }
    /**
     * Adds an angry reaction. It first undoes whatever reaction is stored for the status, then
     * counts one more in reactionTotal and asks the server to add the reaction, showing the
     * reaction spinner until the server answers.
     */
    public void reactAngry(final Integer statusId) {
        // The previous reaction from preferences goes through applyReaction, which sends the
        // matching remove request; with "none" or any other unmatched value, nothing is removed.
        // For example, with "love" stored, tapping angry calls removeLove (total minus one) and
        // then adds one here, so the total stays the same.
        applyReaction(prefs.getString("reaction_" + statusId));
        reactionsLoading.setVisibility(View.VISIBLE);
        reactionTotal += 1;
        // The response body is the new server count for this reaction. Only on success does
        // updateReactionUi highlight angry and write "angry" as the status's stored reaction.
        ApiClient.getClient().create(ApiService.class).addAngryVideo(statusId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    angries = ((Integer) response.body()).intValue();
                    angryCountView.setText(formatCount(angries));
                    updateReactionUi("angry");
                }
                // Hidden on any HTTP answer, successful or not; onFailure hides it for network
                // errors.
                reactionsLoading.setVisibility(View.GONE);
            }

            public void onFailure(Call call, Throwable th) {
                reactionsLoading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Sends the comment text for the logged-in user; without a login it opens LoginActivity
     * instead. On an accepted answer it builds a Comment from the response's name/value pairs and
     * appends it locally rather than reloading the list.
     */
    public void postComment() {
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        // The login flag is the string "TRUE" in preferences; any other value sends the user to
        // log in.
        if (preferenceStore.getString("LOGGED").toString().equals("TRUE")) {
            String content;
            try {
                // Base64.DEFAULT wraps long output with line breaks. UTF-8 is
                // always available on Android, so the fallback to raw text does not occur in
                // practice.
                content = Base64.encodeToString(commentInput.getText().toString().getBytes("UTF-8"), Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                content = commentInput.getText().toString();
                e.printStackTrace();
            }
            // The send button is swapped for a spinner until a callback restores it, so it cannot
            // be tapped twice during one request.
            commentProgress.setVisibility(View.VISIBLE);
            sendCommentButton.setVisibility(View.GONE);
            ApiClient.getClient().create(ApiService.class).addComment(preferenceStore.getString("ID_USER").toString(), statusId, content).enqueue(new Callback() {
                public void onFailure(Call call, Throwable th) {
                    commentProgress.setVisibility(View.GONE);
                    sendCommentButton.setVisibility(View.VISIBLE);
                }

                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        // A successful HTTP answer can still refuse the comment. Code 200 in the
                        // body means accepted; any other code shows the body's message as an error
                        // toast and adds nothing.
                        if (((ApiResponse) response.body()).getCode().intValue() == 200) {
                            // The count and title are increased locally, and the list replaces the
                            // empty icon because there is now at least one comment.
                            commentCount++;
                            commentsCountView.setText("" + commentCount);
                            commentsTitleView.setText(commentsCountView.getText() + " " + getResources().getString(R.string.comments));
                            commentList.setVisibility(View.VISIBLE);
                            emptyCommentIcon.setVisibility(View.GONE);
                            ToastHelper.success(GifActivity.this, ((ApiResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                            commentInput.setText("");
                            // Defaults for fields the response may omit; trusted stays "false"
                            // unless the server sends a value.
                            String trusted = "false";
                            String content = "";
                            String name = "";
                            String image = "";
                            String id = "";
                            // Walks the name/value pairs and keeps the value of each known name;
                            // when a name repeats, the last value wins.
                            for (int i = 0; i < ((ApiResponse) response.body()).getValues().size(); i++) {
                                if (((ApiResponse) response.body()).getValues().get(i).getName().equals("id")) {
                                    id = ((ApiResponse) response.body()).getValues().get(i).getValue();
                                }
                                if (((ApiResponse) response.body()).getValues().get(i).getName().equals("content")) {
                                    content = ((ApiResponse) response.body()).getValues().get(i).getValue();
                                }
                                if (((ApiResponse) response.body()).getValues().get(i).getName().equals("user")) {
                                    name = ((ApiResponse) response.body()).getValues().get(i).getValue();
                                }
                                if (((ApiResponse) response.body()).getValues().get(i).getName().equals("trusted")) {
                                    trusted = ((ApiResponse) response.body()).getValues().get(i).getValue();
                                }
                                if (((ApiResponse) response.body()).getValues().get(i).getName().equals("image")) {
                                    image = ((ApiResponse) response.body()).getValues().get(i).getValue();
                                }
                            }
                            Comment comment = new Comment();
                            // The response must carry an "id" pair with a numeric value, since the
                            // empty default cannot be parsed.
                            comment.setId(Integer.parseInt(id));
                            comment.setUser(name);
                            comment.setContent(content);
                            comment.setImage(image);
                            comment.setEnabled(true);
                            comment.setTrusted(trusted);
                            // The creation time is the localized "now" label, not a server
                            // timestamp.
                            comment.setCreated(getResources().getString(R.string.now_time));
                            comments.add(comment);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            ToastHelper.error(GifActivity.this, ((ApiResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs for any HTTP answer: it scrolls to the last comment, refreshes the
                    // adapter and gives back the send button.
                    commentList.scrollToPosition(commentList.getAdapter().getItemCount() - 1);
                    commentList.scrollToPosition(commentList.getAdapter().getItemCount() - 1);
                    commentAdapter.notifyDataSetChanged();
                    commentProgress.setVisibility(View.GONE);
                    sendCommentButton.setVisibility(View.VISIBLE);
                }
            });
            return;
        }
        startActivity(new Intent(GifActivity.this, LoginActivity.class));
    }
    /**
     * Same flow as reactAngry, for haha: the stored reaction is removed, one is added to the
     * total, and haha is highlighted and stored when the server answers with success.
     */
    public void reactHaha(final Integer statusId) {
        reactionsLoading.setVisibility(View.VISIBLE);
        applyReaction(prefs.getString("reaction_" + statusId));
        reactionTotal += 1;
        ApiClient.getClient().create(ApiService.class).addHahaVideo(statusId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    hahas = ((Integer) response.body()).intValue();
                    hahaCountView.setText(formatCount(hahas));
                    updateReactionUi("haha");
                }
                reactionsLoading.setVisibility(View.GONE);
            }

            public void onFailure(Call call, Throwable th) {
                reactionsLoading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Same flow as reactAngry, for like: on success the returned count goes to likes and like
     * becomes the stored, highlighted reaction.
     */
    public void reactLike(final Integer statusId) {
        applyReaction(prefs.getString("reaction_" + statusId));
        reactionTotal += 1;
        reactionsLoading.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(ApiService.class).addLikeVideo(statusId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    likes = ((Integer) response.body()).intValue();
                    likeCountView.setText(formatCount(likes));
                    updateReactionUi("like");
                }
                reactionsLoading.setVisibility(View.GONE);
            }

            public void onFailure(Call call, Throwable th) {
                reactionsLoading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Same flow as reactAngry, for love: on success the server count replaces loves and love is
     * stored and highlighted.
     */
    public void reactLove(final Integer statusId) {
        applyReaction(prefs.getString("reaction_" + statusId));
        reactionsLoading.setVisibility(View.VISIBLE);
        reactionTotal += 1;
        ApiClient.getClient().create(ApiService.class).addLoveVideo(statusId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    loves = ((Integer) response.body()).intValue();
                    loveCountView.setText(formatCount(loves));
                    updateReactionUi("love");
                }
                reactionsLoading.setVisibility(View.GONE);
            }

            public void onFailure(Call call, Throwable th) {
                reactionsLoading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Same flow as reactAngry, for sad: on success the server count replaces sads and sad is
     * stored and highlighted.
     */
    public void reactSad(final Integer statusId) {
        applyReaction(prefs.getString("reaction_" + statusId));
        reactionsLoading.setVisibility(View.VISIBLE);
        reactionTotal += 1;
        ApiClient.getClient().create(ApiService.class).addSadVideo(statusId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    sads = ((Integer) response.body()).intValue();
                    sadCountView.setText(formatCount(sads));
                    updateReactionUi("sad");
                }
                reactionsLoading.setVisibility(View.GONE);
            }

            public void onFailure(Call call, Throwable th) {
                reactionsLoading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Reports a share at most once per status on this device. The "<statusId>_share" preference is
     * set to "true" before the request, so later calls for the same status send nothing, whatever
     * the first request's outcome.
     */
    public void recordShare(final Integer statusId) {
        PreferenceStore preferenceStore = new PreferenceStore(this);
        // Logged-out users are reported with user id 0 and an empty token.
        Integer userId = 0;
        String token = "";
        if (preferenceStore.getString("LOGGED").toString().equals("TRUE")) {
            userId = Integer.parseInt(preferenceStore.getString("ID_USER"));
            token = preferenceStore.getString("TOKEN_USER");
        }
        if (!(preferenceStore.getString(statusId + "_share").equals("true"))) {
            preferenceStore.putString(statusId + "_share", "true");
            ApiService api = ApiClient.getClient().create(ApiService.class);
            // Both callbacks are empty, so the reply has no effect on the screen.
            api.addShareStatus(statusId, userId, token).enqueue(new Callback() {
                public void onResponse(Call call, Response response) {
                }

                public void onFailure(Call call, Throwable th) {
                }
            });
        }
    }
    /**
     * Reports a view of the current status once per device, guarded by the "<statusId>_view"
     * preference the same way recordShare uses its share flag.
     */
    public void recordView() {
        PreferenceStore preferenceStore = new PreferenceStore(this);
        Integer userId = 0;
        String token = "";
        if (preferenceStore.getString("LOGGED").toString().equals("TRUE")) {
            userId = Integer.parseInt(preferenceStore.getString("ID_USER"));
            token = preferenceStore.getString("TOKEN_USER");
        }
        if (!(preferenceStore.getString(statusId + "_view").equals("true"))) {
            preferenceStore.putString(statusId + "_view", "true");
            ApiService api = ApiClient.getClient().create(ApiService.class);
            String s = "";
            try {
                // The status id is offset by a fixed constant and encoded before sending. It is
                // sent empty if encoding fails.
                s = VideoActivity.encodeBase64("" + (statusId + 55463938));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // The encoded id is sent with the viewer's id and token, or with 0 and an empty token
            // when logged out; the reply is ignored.
            api.addViewStatus(s, userId, token).enqueue(new Callback() {
                public void onResponse(Call call, Response response) {
                }

                public void onFailure(Call call, Throwable th) {
                }
            });
        }
    }
    /**
     * Same flow as reactAngry, for woow: on success the server count replaces woows and woow is
     * stored and highlighted.
     */
    public void reactWoow(final Integer statusId) {
        reactionsLoading.setVisibility(View.VISIBLE);
        applyReaction(prefs.getString("reaction_" + statusId));
        reactionTotal += 1;
        ApiClient.getClient().create(ApiService.class).addWoowVideo(statusId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    woows = ((Integer) response.body()).intValue();
                    woowCountView.setText(formatCount(woows));
                    updateReactionUi("woow");
                }
                reactionsLoading.setVisibility(View.GONE);
            }

            public void onFailure(Call call, Throwable th) {
                reactionsLoading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Returns at once before Android 6, or when write access to external storage is granted.
     * Otherwise both branches below open PermissionActivity with the enter/exit animation and
     * finish this activity.
     */
    public void checkStoragePermission() {
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        // Either result of this check leads to the same three steps.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            startActivity(new Intent(getApplicationContext(), PermissionActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
            return;
        }
        startActivity(new Intent(getApplicationContext(), PermissionActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }
    /**
     * True only when the "SUBSCRIBED" preference is exactly "TRUE". Subscribers get no
     * interstitials or banners, and their share actions run at once.
     */
    public boolean isSubscribed() {
        String string = new PreferenceStore(getApplicationContext()).getString("SUBSCRIBED");
        return string.equals("TRUE");
    }
    /**
     * Removes an angry reaction. It takes one from reactionTotal at once, shows the spinner, and
     * on success writes the server's new count into angries and its view. It does not touch the
     * stored reaction; callers write "none" or the new reaction themselves.
     */
    public void removeAngry(Integer statusId) {
        reactionTotal -= 1;
        ApiService api = ApiClient.getClient().create(ApiService.class);
        reactionsLoading.setVisibility(View.VISIBLE);
        api.deleteAngryVideo(statusId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    angries = ((Integer) response.body()).intValue();
                    angryCountView.setText(formatCount(angries));
                }
                reactionsLoading.setVisibility(View.GONE);
            }

            public void onFailure(Call call, Throwable th) {
                reactionsLoading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Same as removeAngry, for haha: on success the returned count replaces hahas and its label.
     */
    public void removeHaha(Integer statusId) {
        reactionTotal -= 1;
        ApiService api = ApiClient.getClient().create(ApiService.class);
        reactionsLoading.setVisibility(View.VISIBLE);
        api.deleteHahaVideo(statusId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    hahas = ((Integer) response.body()).intValue();
                    hahaCountView.setText(formatCount(hahas));
                }
                reactionsLoading.setVisibility(View.GONE);
            }

            public void onFailure(Call call, Throwable th) {
                reactionsLoading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Same as removeAngry, for like: on success the returned count replaces likes and its label.
     */
    public void removeLike(Integer statusId) {
        reactionTotal -= 1;
        ApiService api = ApiClient.getClient().create(ApiService.class);
        reactionsLoading.setVisibility(View.VISIBLE);
        api.deleteLikeVideo(statusId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    likes = ((Integer) response.body()).intValue();
                    likeCountView.setText(formatCount(likes));
                }
                reactionsLoading.setVisibility(View.GONE);
            }

            public void onFailure(Call call, Throwable th) {
                reactionsLoading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Same as removeAngry, for love: on success the returned count replaces loves and its label.
     */
    public void removeLove(Integer statusId) {
        reactionTotal -= 1;
        reactionsLoading.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(ApiService.class).deleteLoveVideo(statusId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    GifActivity.this.loves = ((Integer) response.body()).intValue();
                    loveCountView.setText(GifActivity.formatCount(GifActivity.this.loves));
                }
                GifActivity.this.reactionsLoading.setVisibility(View.GONE);
            }

            public void onFailure(Call call, Throwable th) {
                GifActivity.this.reactionsLoading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Same as removeAngry, for sad: on success the returned count replaces sads and its label.
     */
    public void removeSad(Integer statusId) {
        reactionTotal -= 1;
        reactionsLoading.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(ApiService.class).deleteSadVideo(statusId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    sads = ((Integer) response.body()).intValue();
                    sadCountView.setText(formatCount(sads));
                }
                reactionsLoading.setVisibility(View.GONE);
            }

            public void onFailure(Call call, Throwable th) {
                reactionsLoading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Same as removeAngry, for woow: the request is built before the spinner shows, and on success
     * the returned count replaces woows.
     */
    public void removeWoow(Integer statusId) {
        reactionTotal -= 1;
        Call call = ApiClient.getClient().create(ApiService.class).deleteWoowVideo(statusId);
        reactionsLoading.setVisibility(View.VISIBLE);
        call.enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    GifActivity.this.woows = ((Integer) response.body()).intValue();
                    woowCountView.setText(GifActivity.formatCount(GifActivity.this.woows));
                }
                GifActivity.this.reactionsLoading.setVisibility(View.GONE);
            }

            public void onFailure(Call call, Throwable th) {
                GifActivity.this.reactionsLoading.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Flips whether this status is in the stored favorites. If any entry has the same id, every
     * such entry is dropped; otherwise a Status snapshot built from the current fields is
     * appended. Either way the list is rebuilt into a new ArrayList and saved whole.
     */
    public void toggleFavorite() {
        FavoritesStorage favoritesStorage = new FavoritesStorage(getApplicationContext());
        List favorites = favoritesStorage.getFavorites();
        Boolean isFav = false;
        // A null list from storage is treated as an empty one.
        if (favorites == null) {
            favorites = new ArrayList();
        }
        // The scan does not stop at the first match; it only needs to know whether any entry
        // matches.
        for (int i = 0; i < favorites.size(); i++) {
            if (((Status) favorites.get(i)).getId().equals(statusId)) {
                isFav = true;
            }
        }
        if (!isFav) {
            List newFavs = new ArrayList();
            for (int i = 0; i < favorites.size(); i++) {
                newFavs.add((Status) favorites.get(i));
            }
            // The snapshot holds the counts as they are now, so later reaction changes do not
            // update a saved favorite.
            Status status = new Status();
            status.setId(statusId);
            status.setTitle(title);
            status.setDescription(description);
            status.setDownloads(downloads);
            status.setViews(views);
            status.setThumbnail(thumbnailUrl);
            status.setOriginal(originalUrl);
            status.setUserid(userId);
            status.setUser(userName);
            status.setTags(tags);
            status.setReview(review);
            status.setUserimage(userImage);
            status.setComments(commentCount);
            status.setComment(hasComment);
            status.setCreated(created);
            status.setExtension(extension);
            status.setType(type);
            status.setLike(likes);
            status.setKind(kind);
            status.setLove(loves);
            status.setAngry(angries);
            status.setSad(sads);
            status.setHaha(hahas);
            status.setWoow(woows);
            newFavs.add(status);
            favoritesStorage.saveFavorites(newFavs);
            return;
        }
        // Removal keeps the remaining favorites in their stored order.
        List filtered = new ArrayList();
        for (int i = 0; i < favorites.size(); i++) {
            if (!((Status) favorites.get(i)).getId().equals(statusId)) {
                filtered.add((Status) favorites.get(i));
            }
        }
        favoritesStorage.saveFavorites(filtered);
    }
    /**
     * Asks the server to follow or unfollow the author for the logged-in viewer, and the server
     * reply decides the new label. Without a login it opens LoginActivity.
     */
    public void toggleFollow() {
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        if (preferenceStore.getString("LOGGED").toString().equals("TRUE")) {
            // The button is disabled while the request runs, so repeated taps cannot send
            // overlapping requests. Both callbacks re-enable it.
            // A failed or unexpected answer puts back the label that the button had.
            final CharSequence label = followButton.getText();
            followButton.setText(getResources().getString(R.string.loading));
            followButton.setEnabled(false);
            String currentUserId = preferenceStore.getString("ID_USER");
            String userToken = preferenceStore.getString("TOKEN_USER");
            ApiService api = ApiClient.getClient().create(ApiService.class);
            api.followUser(userId, Integer.parseInt(currentUserId), userToken).enqueue(new Callback() {
                public void onResponse(Call call, Response response) {
                    GifActivity.this.followButton.setText(label);
                    if (response.isSuccessful()) {
                        // Code 200 means the viewer now follows, so the button offers "UnFollow".
                        // Code 202 means the viewer no longer follows. Any other code keeps the
                        // label restored just above.
                        if (((ApiResponse) response.body()).getCode().equals(200)) {
                            GifActivity.this.followButton.setText("UnFollow");
                        } else if (((ApiResponse) response.body()).getCode().equals(202)) {
                            GifActivity.this.followButton.setText("Follow");
                        }
                    }
                    GifActivity.this.followButton.setEnabled(true);
                }

                public void onFailure(Call call, Throwable th) {
                    GifActivity.this.followButton.setText(label);
                    GifActivity.this.followButton.setEnabled(true);
                }
            });
            return;
        }
        startActivity(new Intent(GifActivity.this, LoginActivity.class));
    }
    /**
     * Fetches all comments for the status. It hides the list and the empty icon while the request
     * runs, then shows the list, or the empty icon when the server returns none.
     */
    public void loadComments() {
        commentListProgress.setVisibility(View.VISIBLE);
        commentList.setVisibility(View.GONE);
        emptyCommentIcon.setVisibility(View.GONE);
        ApiClient.getClient().create(ApiService.class).getComments(statusId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // The list is cleared only on success. A failed request leaves the old
                    // comments in place and shows them without the spinner.
                    comments.clear();
                    // The size of the server list becomes the comment count, replacing whatever
                    // postComment had added locally.
                    GifActivity.this.commentCount = ((List) response.body()).size();
                    GifActivity.this.commentsCountView.setText("" + GifActivity.this.commentCount);
                    GifActivity.this.commentsTitleView.setText(GifActivity.this.commentCount + " " + GifActivity.this.getResources().getString(R.string.comments));
                    if (((List) response.body()).size() != 0) {
                        for (int i = 0; i < ((List) response.body()).size(); i++) {
                            comments.add((Comment) ((List) response.body()).get(i));
                        }
                        commentAdapter.notifyDataSetChanged();
                        GifActivity.this.commentListProgress.setVisibility(View.GONE);
                        GifActivity.this.commentList.setVisibility(View.VISIBLE);
                        GifActivity.this.emptyCommentIcon.setVisibility(View.GONE);
                    } else {
                        GifActivity.this.commentListProgress.setVisibility(View.GONE);
                        GifActivity.this.commentList.setVisibility(View.GONE);
                        GifActivity.this.emptyCommentIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A refused request shows the list as it was, without the spinner.
                    GifActivity.this.commentListProgress.setVisibility(View.GONE);
                    GifActivity.this.commentList.setVisibility(View.VISIBLE);
                }
                // Nested scrolling is turned off on any HTTP answer, so the comment RecyclerView
                // does not take part in nested scrolling with the page.
                commentList.setNestedScrollingEnabled(false);
            }

            public void onFailure(Call call, Throwable th) {
                GifActivity.this.commentListProgress.setVisibility(View.GONE);
                GifActivity.this.commentList.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Loads whether the author is verified and whether the viewer follows them. A logged-out
     * viewer is sent as id -1; for a logged-in viewer the follow button is disabled until the
     * answer arrives.
     */
    public final void loadUserState() {
        PreferenceStore ps = new PreferenceStore(getApplicationContext());
        Integer requestId = -1;
        if (ps.getString("LOGGED").toString().equals("TRUE")) {
            followButton.setEnabled(false);
            requestId = Integer.parseInt(ps.getString("ID_USER"));
        }
        // requestId.equals boxes userId, so the comparison is by value. The follow button appears
        // for anyone but the author, and this is decided before the request is sent.
        if (!requestId.equals(userId)) {
            followButton.setVisibility(View.VISIBLE);
        }
        ApiService api = ApiClient.getClient().create(ApiService.class);
        api.getUser(userId, requestId).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // Each name/value pair is checked for "trusted" (the verified icon) and
                    // "follow" (the button label); the value must be the string "true" to count.
                    for (int i = 0; i < ((ApiResponse) response.body()).getValues().size(); i++) {
                        if (((ApiResponse) response.body()).getValues().get(i).getName().equals("trusted")) {
                            if (((ApiResponse) response.body()).getValues().get(i).getValue().equals("true")) {
                                GifActivity.this.verifiedIcon.setVisibility(View.VISIBLE);
                            } else {
                                GifActivity.this.verifiedIcon.setVisibility(View.GONE);
                            }
                        }
                        if (((ApiResponse) response.body()).getValues().get(i).getName().equals("follow")) {
                            if (((ApiResponse) response.body()).getValues().get(i).getValue().equals("true")) {
                                GifActivity.this.followButton.setText("UnFollow");
                            } else {
                                GifActivity.this.followButton.setText("Follow");
                            }
                        }
                    }
                }
                // Re-enabled on any HTTP answer and on failure.
                followButton.setEnabled(true);
            }

            public void onFailure(Call call, Throwable th) {
                followButton.setEnabled(true);
            }
        });
    }

    /**
     * Wires the report menu, reactions, share and download buttons, favorites, comments and follow
     * controls to their handlers. bindViews must run first so the fields it reads are set.
     */
    public final void setupListeners() {
        this.reportIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The popup reports back through handleMenuAction, which blocks the author or
                // opens a report depending on the item id.
                PopupMenu popup = new PopupMenu(GifActivity.this.getApplicationContext(), view);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        handleMenuAction(item, GifActivity.this);
                        return true;
                    }
                });
                popup.inflate(R.menu.popup_menu);
                popup.show();
            }
        });
        // Each of the six reaction buttons works the same way: liking sends the add request, and
        // unliking sends the remove request, clears all highlights and stores "none". Both close
        // the reactions card.
        likeButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                reactLike(statusId);
                reactionsCard.setVisibility(View.GONE);
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                removeLike(statusId);
                updateReactionUi("none");
                // updateReactionUi("none") matches no branch and so writes no preference, which is
                // why "none" is stored here.
                prefs.putString(
                        "reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);
            }
        });

        this.loveButton.setOnLikeListener(new LikeListener() {
            public void onLike(LikeButton likeButton) {
                reactLove(statusId);
                GifActivity.this.reactionsCard.setVisibility(View.GONE);
            }

            public void onUnlike(LikeButton likeButton) {
                removeLove(statusId);
                updateReactionUi("none");
                prefs.putString("reaction_" + statusId, "none");
                GifActivity.this.reactionsCard.setVisibility(View.GONE);
            }
        });
        this.woowButton.setOnLikeListener(new LikeListener() {
            public void onLike(LikeButton likeButton) {
                reactWoow(statusId);
                GifActivity.this.reactionsCard.setVisibility(View.GONE);
            }

            public void onUnlike(LikeButton likeButton) {
                removeWoow(statusId);
                updateReactionUi("none");
                prefs.putString("reaction_" + statusId, "none");
                GifActivity.this.reactionsCard.setVisibility(View.GONE);
            }
        });
        this.angryButton.setOnLikeListener(new LikeListener() {
            public void onLike(LikeButton likeButton) {
                reactAngry(statusId);
                GifActivity.this.reactionsCard.setVisibility(View.GONE);
            }

            public void onUnlike(LikeButton likeButton) {
                removeAngry(statusId);
                updateReactionUi("none");
                prefs.putString("reaction_" + statusId, "none");
                GifActivity.this.reactionsCard.setVisibility(View.GONE);
            }
        });
        this.sadButton.setOnLikeListener(new LikeListener() {
            public void onLike(LikeButton likeButton) {
                reactSad(statusId);
                GifActivity.this.reactionsCard.setVisibility(View.GONE);
            }

            public void onUnlike(LikeButton likeButton) {
                removeSad(statusId);
                updateReactionUi("none");
                prefs.putString("reaction_" + statusId, "none");
                GifActivity.this.reactionsCard.setVisibility(View.GONE);
            }
        });

        this.hahaButton.setOnLikeListener(new LikeListener() {
            public void onUnlike(LikeButton likeButton) {
                removeHaha(statusId);
                updateReactionUi("none");
                prefs.putString("reaction_" + statusId, "none");
                GifActivity.this.reactionsCard.setVisibility(View.GONE);
            }

            public void onLike(LikeButton likeButton) {
                reactHaha(statusId);
                GifActivity.this.reactionsCard.setVisibility(View.GONE);
            }
        });

        this.closeCommentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                toggleCommentSection();
            }
        });
        this.followButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                toggleFollow();
            }
        });
        this.userHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The author's id, name and image go to UserActivity as the "id", "name" and
                // "image" extras.
                Intent intent = new Intent(GifActivity.this, UserActivity.class);
                intent.putExtra("id", userId);
                intent.putExtra("name", userName);
                intent.putExtra("image", userImage);
                startActivity(intent);
            }
        });
        // Share and download buttons act as one-shot triggers. When the like animation ends, the
        // button is reset and its action code goes through the interstitial gate; runPendingAction
        // maps each code to its target.
        this.whatsappButton.setOnAnimationEndListener(new AnimationEndListener() {
            public void onClick(LikeButton likeButton) {
                GifActivity.this.whatsappButton.setLiked(false);
                GifActivity.this.showInterstitialThenAction(90001);
            }
        });
        this.messengerButton.setOnAnimationEndListener(new AnimationEndListener() {
            public void onClick(LikeButton likeButton) {
                GifActivity.this.messengerButton.setLiked(false);
                GifActivity.this.showInterstitialThenAction(90002);
            }
        });
        this.facebookButton.setOnAnimationEndListener(new AnimationEndListener() {
            public void onClick(LikeButton likeButton) {
                GifActivity.this.facebookButton.setLiked(false);
                GifActivity.this.showInterstitialThenAction(90003);
            }
        });
        this.instagramButton.setOnAnimationEndListener(new AnimationEndListener() {
            public void onClick(LikeButton likeButton) {
                GifActivity.this.instagramButton.setLiked(false);
                GifActivity.this.showInterstitialThenAction(90004);
            }
        });
        this.twitterButton.setOnAnimationEndListener(new AnimationEndListener() {
            public void onClick(LikeButton likeButton) {
                GifActivity.this.twitterButton.setLiked(false);
                GifActivity.this.showInterstitialThenAction(90005);
            }
        });
        this.shareButton.setOnAnimationEndListener(new AnimationEndListener() {
            public void onClick(LikeButton likeButton) {
                GifActivity.this.shareButton.setLiked(false);
                GifActivity.this.showInterstitialThenAction(90006);
            }
        });
        this.downloadButton.setOnAnimationEndListener(new AnimationEndListener() {
            public void onClick(LikeButton likeButton) {
                GifActivity.this.downloadButton.setLiked(false);
                GifActivity.this.showInterstitialThenAction(90007);
            }
        });
        this.hikeButton.setOnAnimationEndListener(new AnimationEndListener() {
            public void onClick(LikeButton likeButton) {
                GifActivity.this.hikeButton.setLiked(false);
                GifActivity.this.showInterstitialThenAction(90008);
            }
        });
        this.snapchatButton.setOnAnimationEndListener(new AnimationEndListener() {
            public void onClick(LikeButton likeButton) {
                GifActivity.this.snapchatButton.setLiked(false);
                GifActivity.this.showInterstitialThenAction(90009);
            }
        });
        // Both states call toggleFavorite, which flips the stored entry. bindViews sets the
        // starting state from storage, so the button and the store agree.
        this.favButton.setOnLikeListener(new LikeListener() {
            public void onLike(LikeButton likeButton) {
                toggleFavorite();
            }

            public void onUnlike(LikeButton likeButton) {
                toggleFavorite();
            }
        });
        this.sendCommentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                postComment();
            }
        });
        // The watcher enables the send button only for non-blank text; bindViews starts it
        // disabled.
        this.commentInput.addTextChangedListener(new CommentWatcher(this.commentInput));
        // The comment button is reset at once and only toggles the comment panel, so it never
        // stays liked.
        this.commentLikeButton.setOnLikeListener(new LikeListener() {
            public void onLike(LikeButton likeButton) {
                commentLikeButton.setLiked(false);
                toggleCommentSection();
            }

            public void onUnlike(LikeButton likeButton) {
                commentLikeButton.setLiked(false);
                toggleCommentSection();
            }
        });
        // Tapping the reaction button opens the reactions card; its liked state is reset so every
        // tap behaves the same.
        this.reactionButton.setOnLikeListener(new LikeListener() {
            public void onLike(LikeButton likeButton) {
                GifActivity.this.reactionButton.setLiked(false);
                GifActivity.this.reactionsCard.setVisibility(View.VISIBLE);
            }

            public void onUnlike(LikeButton likeButton) {
                GifActivity.this.reactionButton.setLiked(false);
                GifActivity.this.reactionsCard.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the views from the status fields: images, GIF source, title, description, author name,
     * comment count and reaction counts. It reads reactionTotal, so onCreate sums the reaction
     * counts before calling it.
     */
    public final void bindStatusDetails() {
        // Picasso cancels an earlier request for the same ImageView when a new one starts, so the
        // thumbnail load below replaces this one on gifThumbnailView.
        Picasso.get().
                load(this.originalUrl)
                .error(R.drawable.bg_transparant)
                .placeholder(R.drawable.bg_transparant)
                .into(this.gifThumbnailView);
        Picasso.get().load(this.userImage)
                .error(R.drawable.profile)
                .placeholder(R.drawable.profile)
                .into(this.userAvatar);
        Picasso.get()
                .load(this.thumbnailUrl)
                .error(R.drawable.bg_transparant)
                .placeholder(R.drawable.bg_transparant)
                .into(this.gifThumbnailView);
        this.gifView.setVisibility(View.VISIBLE);
        this.gifView.setGifResource("url:" + this.originalUrl);
        // Of the two callbacks, only b acts: it hides the thumbnail layout, while a is empty.
        this.gifView.setOnSettingGifListener(new GIFView.h() {

            public void a(GIFView gIFView, Exception e) {
            }

            public void b(GIFView gIFView, Exception e) {
                GifActivity.this.thumbnailLayout.setVisibility(View.GONE);
            }
        });
        this.titleView.setText(this.title);
        // A null or empty description leaves the description view as the layout declares it.
        if (!(this.description == null || this.description.equals(""))) {
            this.descriptionView.setText(this.description);
            this.descriptionView.setVisibility(View.VISIBLE);
        }
        this.userNameView.setText(this.userName);
        this.commentsCountView.setText("" + this.commentCount);
        this.reactionCountView.setText(formatCount(this.reactionTotal));
        if (this.hasComment) {
            this.commentSection.setVisibility(View.VISIBLE);
        } else {
            this.commentSection.setVisibility(View.GONE);
        }
        this.commentsCountView.setText("" + this.commentCount);
        this.commentsTitleView.setText(this.commentCount + " " + getResources().getString(R.string.comments));
        if (this.hasComment) {
            this.commentSection.setVisibility(View.VISIBLE);
        } else {
            this.commentSection.setVisibility(View.GONE);
        }

        this.likeCountView.setText(formatCount(this.likes));
        this.loveCountView.setText(formatCount(this.loves));
        this.angryCountView.setText(formatCount(this.angries));
        this.hahaCountView.setText(formatCount(this.hahas));
        this.woowCountView.setText(formatCount(this.woows));
        this.sadCountView.setText(formatCount(this.sads));
    }

    /**
     * Looks up every view field and sets up both RecyclerViews with their adapters and vertical
     * layouts, then marks the favorite button from storage. The comment adapter gets the comments
     * list, the same list that loadComments and postComment change.
     */
    public final void bindViews() {
        this.reportIcon = findViewById(R.id.image_view_report);
        this.reactionsCard = findViewById(R.id.card_view_reactions);
        this.statusList = findViewById(R.id.recycler_view_status_load_more);
        // The loading dialog is tied to the related-statuses list and passed to StatusAdapter.
        this.popupDialog = new LoadingDialog.Builder(this)
                .setTargetView(this.statusList)
                .setLayout(R.layout.dialog_view).build();
        this.statusLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.statusAdapter = new StatusAdapter(this.relatedStatuses, this.extraStatuses, this, this.popupDialog);
        this.statusList.setHasFixedSize(true);
        this.statusList.setAdapter(this.statusAdapter);
        this.statusList.setLayoutManager(this.statusLayoutManager);
        this.verifiedIcon = findViewById(R.id.image_view_status_verified);
        this.gifView = findViewById(R.id.gif_view_image_view_activity_gif);
        this.gifThumbnailView = findViewById(R.id.image_view_activity_gif_original);
        this.loadVideoIcon = findViewById(R.id.image_view_load_video_item);
        this.thumbnailLayout = findViewById(R.id.relative_layout_activity_gif_thumbnail);
        this.reactionCountView = findViewById(R.id.text_view_reaction_count);
        this.reactionsLoading = findViewById(R.id.linear_layout_reactions_loading);
        this.reactionButton = findViewById(R.id.like_button_reaction_activity_gif);
        this.downloadButton = findViewById(R.id.like_button_download_activity_gif);
        this.facebookButton = findViewById(R.id.like_button_facebook_activity_gif);
        this.instagramButton = findViewById(R.id.like_button_instagram_activity_gif);
        this.downloadProgress = findViewById(R.id.progress_bar_activity_gif);
        this.downloadProgressText = findViewById(R.id.text_view_progress_activity_gif);
        this.progressLayout = findViewById(R.id.relative_layout_progress_activity_gif);
        this.angryButton = findViewById(R.id.like_button_angry_activity_gif);
        this.likeButton = findViewById(R.id.like_button_like_activity_gif);
        this.loveButton = findViewById(R.id.like_button_love_activity_gif);
        this.sadButton = findViewById(R.id.like_button_sad_activity_gif);
        this.woowButton = findViewById(R.id.like_button_woow_activity_gif);
        this.hahaButton = findViewById(R.id.like_button_haha_activity_gif);
        this.sadCountView = findViewById(R.id.text_view_sad_activity_gif);
        this.angryCountView = findViewById(R.id.text_view_angry_activity_gif);
        this.hahaCountView = findViewById(R.id.text_view_haha_activity_gif);
        this.loveCountView = findViewById(R.id.text_view_love_activity_gif);
        this.likeCountView = findViewById(R.id.text_view_like_activity_gif);
        this.woowCountView = findViewById(R.id.text_view_woow_activity_gif);
        this.closeCommentButton = findViewById(R.id.image_view_comment_box_close);
        this.commentsTitleView = findViewById(R.id.text_view_comment_box_count);
        this.mainScroll = findViewById(R.id.scroll_view_main);
        this.mainLayout = findViewById(R.id.relative_layout_main);
        this.whatsappButton = findViewById(R.id.like_button_whatsapp_activity_gif);
        this.messengerButton = findViewById(R.id.like_button_messenger_activity_gif);
        this.twitterButton = findViewById(R.id.like_button_twitter_activity_gif);
        this.snapchatButton = findViewById(R.id.like_button_snapshat_activity_gif);
        this.hikeButton = findViewById(R.id.like_button_hike_activity_gif);
        this.favButton = findViewById(R.id.like_button_fav_activity_gif);
        this.shareButton = findViewById(R.id.like_botton_share_activity_gif);
        this.userNameView = findViewById(R.id.text_view_activity_gif_name_user);
        this.titleView = findViewById(R.id.text_view_activity_gif_title);
        this.descriptionView = findViewById(R.id.text_view_activity_gif_description);
        this.userAvatar = findViewById(R.id.circle_image_view_activity_gif_user);
        this.statusLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.commentLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.commentsCountView = findViewById(R.id.text_view_wallpaper_comments_count);
        this.commentSection = findViewById(R.id.relative_layout_comment_section);
        this.commentInput = findViewById(R.id.edit_text_comment_add);
        this.commentProgress = findViewById(R.id.progress_bar_comment_add);
        this.commentListProgress = findViewById(R.id.progress_bar_comment_list);
        this.sendCommentButton = findViewById(R.id.image_button_comment_add);
        this.commentList = findViewById(R.id.recycle_view_comment);
        this.commentAdapter = new CommentAdapter(this.comments, this);
        this.commentList.setHasFixedSize(true);
        this.commentList.setAdapter(this.commentAdapter);
        this.commentList.setLayoutManager(this.commentLayoutManager);
        this.emptyCommentIcon = findViewById(R.id.imageView_empty_comment);
        this.commentLikeButton = findViewById(R.id.like_botton_comment_activity_gif);
        this.commentsPanel = findViewById(R.id.relative_layout_wallpaper_comments);
        // Send starts disabled; CommentWatcher enables it once the input holds non-blank text.
        this.sendCommentButton.setEnabled(false);
        this.followButton = findViewById(R.id.button_follow_user_activity);
        this.userHeader = findViewById(R.id.relative_layout_dialog_top);
        // Uses the same id lookup as toggleFavorite: the button starts liked only when a stored
        // favorite has this status's id. onCreate sets statusId before calling this method.
        FavoritesStorage favoritesStorage = new FavoritesStorage(getApplicationContext());
        List favorites = favoritesStorage.getFavorites();
        Boolean isFav = false;
        if (favorites == null) {
            favorites = new ArrayList();
        }
        for (int i = 0; i < favorites.size(); i++) {
            if (((Status) favorites.get(i)).getId().equals(this.statusId)) {
                isFav = true;
            }
        }
        if (!isFav) {
            this.favButton.setLiked(false);
        } else {
            this.favButton.setLiked(true);
        }
    }

    /**
     * Returns false when the author was blocked through the report menu ("user_reported_<userId>")
     * or when the status is marked under "status_reported_<id>". loadRelatedStatuses keeps only
     * statuses for which this returns true.
     */
    public boolean isNotReported(Status status) {
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        if ((preferenceStore.getString("user_reported_" + status.getUserid()).equals("TRUE") || preferenceStore.getString("status_reported_" + status.getId()).equals("TRUE"))) {
            return false;
        }
        return true;
    }
    /**
     * Requests the language list and ignores both outcomes; onCreate calls it once.
     */
    public void sendHeartbeat() {
        ApiClient.getClient().create(ApiService.class).getAllLanguages().enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
            }

            public void onFailure(Call call, Throwable th) {
            }
        });
    }
    /**
     * Fetches random statuses for the current language. A successful, non-empty answer replaces
     * relatedStatuses after the reported ones are filtered out; an empty or failed answer leaves
     * the list as it was.
     */
    public final void loadRelatedStatuses() {
        ApiClient.getClient().create(ApiService.class).getRandomStatuses(this.language).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && ((List) response.body()).size() != 0) {
                    relatedStatuses.clear();
                    for (int i = 0; i < ((List) response.body()).size(); i++) {
                        if (isNotReported((Status) ((List) response.body()).get(i))) {
                            relatedStatuses.add((Status) ((List) response.body()).get(i));
                        }
                    }
                    statusAdapter.notifyDataSetChanged();
                    statusList.setNestedScrollingEnabled(false);
                }
            }

            public void onFailure(Call call, Throwable th) {
            }
        });
    }
    /**
     * Sends the remove request for the given stored reaction name. Each of the six names maps to
     * its remove method, and any other value, such as "none", does nothing. The react methods use
     * it to clear the old reaction before adding a new one.
     */
    public void applyReaction(String reaction) {
        if (reaction.equals("like")) {
            removeLike(this.statusId);
        } else if (reaction.equals("woow")) {
            removeWoow(this.statusId);
        } else if (reaction.equals("love")) {
            removeLove(this.statusId);
        } else if (reaction.equals("angry")) {
            removeAngry(this.statusId);
        } else if (reaction.equals("sad")) {
            removeSad(this.statusId);
        } else if (reaction.equals("haha")) {
            removeHaha(this.statusId);
        }
    }
    /**
     * Loads an AdMob interstitial only when none is held. The ad unit id comes from
     * "ADMIN_INTERSTITIAL_ADMOB_ID", the same key the IronSource and MAX interstitial loaders
     * read.
     */
    public final void loadAdMobInterstitial() {
        if (this.admobInterstitial == null) {
            PreferenceStore preferenceStore = new PreferenceStore(this);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous, so a tap right after this call still sees a null ad and
            // runs its action without one.
            InterstitialAd.load(getApplicationContext(), preferenceStore.getString("ADMIN_INTERSTITIAL_ADMOB_ID"), adRequest,
                    new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    GifActivity.this.admobInterstitial = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    GifActivity.this.admobInterstitial = interstitialAd;
                    GifActivity.this.admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Closing the ad runs whichever action was pending when it was shown.
                            runPendingAction(GifActivity.this.pendingAction);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The reference is dropped once the ad shows, so the next load call
                            // fetches a new ad.
                            GifActivity.this.admobInterstitial = null;
                        }
                    });
                }
            });
        }
    }
    /**
     * Adds a Status snapshot with the local file path to the stored downloads unless an entry with
     * this id already exists. An existing entry keeps its old path and counts.
     */
    public void saveDownload(String path) {
        DownloadStorage downloadStorage = new DownloadStorage(getApplicationContext());
        List downloaded = downloadStorage.getDownloads();
        Boolean exists = false;
        if (downloaded == null) {
            downloaded = new ArrayList();
        }
        for (int i = 0; i < downloaded.size(); i++) {
            if (((Status) downloaded.get(i)).getId().equals(statusId)) {
                exists = true;
            }
        }
        if (!exists) {
            List newDownloads = new ArrayList();
            for (int i = 0; i < downloaded.size(); i++) {
                newDownloads.add((Status) downloaded.get(i));
            }
            Status status = new Status();
            status.setId(statusId);
            status.setTitle(title);
            status.setDescription(description);
            status.setDownloads(downloads);
            status.setViews(views);
            status.setThumbnail(thumbnailUrl);
            status.setOriginal(originalUrl);
            status.setUser(userName);
            status.setUserid(userId);
            status.setTags(tags);
            status.setReview(review);
            status.setUserimage(userImage);
            status.setComments(commentCount);
            status.setComment(hasComment);
            status.setCreated(created);
            status.setExtension(extension);
            status.setType(type);
            status.setKind(kind);
            status.setLike(likes);
            status.setLove(loves);
            status.setAngry(angries);
            status.setSad(sads);
            status.setHaha(hahas);
            status.setWoow(woows);
            status.setLocal(path);
            newDownloads.add(status);
            downloadStorage.saveDownloads(newDownloads);
        }
    }
    /**
     * Builds the AppLovin interstitial dialog and requests an ad, only while no ad is held. Both
     * load listeners store the received ad in appLovinAd, which showInterstitialThenAction checks
     * before showing.
     */
    public final void loadAppLovinInterstitial() {
        if (this.appLovinAd == null) {
            this.appLovinInterstitialDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
            this.appLovinInterstitialDialog.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    GifActivity.this.appLovinAd = ad;
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                }
            });
            this.appLovinInterstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adHidden(AppLovinAd ad) {
                    // Closing the AppLovin ad runs the pending action. It also preloads the
                    // next AppLovin ad in place of the spent one.
                    runPendingAction(GifActivity.this.pendingAction);
                    GifActivity.this.appLovinAd = null;
                    loadAppLovinInterstitial();
                }

                @Override
                public void adDisplayed(AppLovinAd ad) {
                }
            });
            // Clicks go to onAppLovinAdClicked, which is empty.
            this.appLovinInterstitialDialog.setAdClickListener(ad -> onAppLovinAdClicked(ad));
            this.appLovinInterstitialDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd ad) {
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                }
            });
            // The ad itself is requested through the SDK's ad service; the dialog only shows what
            // is later passed to showAndRender.
            AppLovinSdk.getInstance(getApplicationContext()).getAdService()
                    .loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    GifActivity.this.appLovinAd = ad;
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                }
            });
        }
    }
    /**
     * Starts a DownloadTask on the thread pool unless one is running. The params are, in order:
     * source URL, title (used as the file name base), extension, a code of 0 and the target
     * package.
     */
    public final void startDownload(String packageName) {
        if (!this.downloading) {
            new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, originalLink, title, extension, 0, packageName);
        }
    }
    /**
     * Only when no interstitial is ready, it initializes IronSource for interstitials with the key
     * from "ADMIN_INTERSTITIAL_ADMOB_ID", registers the listener and starts a load. Closing an ad
     * runs the pending action and calls this method again to load the next ad.
     */
    public final void loadIronSourceInterstitial() {
        if (!IronSource.isInterstitialReady()) {
            IronSource.init(this, new PreferenceStore(this).getString("ADMIN_INTERSTITIAL_ADMOB_ID"), IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                    runPendingAction(GifActivity.this.pendingAction);
                    loadIronSourceInterstitial();
                }

                @Override
                public void onInterstitialAdClicked() {
                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    // A failed load leaves no interstitial ready, so the next
                    // showInterstitialThenAction calls this loader again and that tap runs its
                    // action without an ad.
                    ironSourceError.getErrorMessage();
                }

                @Override
                public void onInterstitialAdOpened() {
                }

                @Override
                public void onInterstitialAdReady() {
                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                    ironSourceError.getErrorMessage();
                }

                @Override
                public void onInterstitialAdShowSucceeded() {
                }
            });
            IronSource.loadInterstitial();
        }
    }
    // Shows an interstitial every configured number of clicks, then runs the share/download action
    public void showInterstitialThenAction(Integer action) {
        // Stored first because, when an ad is shown, the action runs later from the ad's close
        // listener rather than here.
        this.pendingAction = action;
        PreferenceStore preferenceStore = new PreferenceStore(this);
        // Subscribers skip ads entirely. Otherwise "ADMIN_INTERSTITIAL_TYPE" picks the provider,
        // and an unrecognized type runs the action at once.
        if (isSubscribed()) {
            runPendingAction(action);
        } else if (preferenceStore.getString("ADMIN_INTERSTITIAL_TYPE").equals("ADMOB")) {
            loadAdMobInterstitial();
            // All four providers share this gate. The counter "ADMOB_INTERSTITIAL_COUNT_CLICKS"
            // grows by one each time an action runs below the threshold, and an ad is tried once
            // the counter reaches "ADMIN_INTERSTITIAL_CLICKS". With a threshold of 3, taps at
            // counts 0, 1 and 2 run at once; the fourth tap shows an ad if one is loaded and
            // resets the counter to 0.
            if (preferenceStore.getInt("ADMIN_INTERSTITIAL_CLICKS") <= preferenceStore.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                if (this.admobInterstitial != null) {
                    preferenceStore.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                    this.admobInterstitial.show(this);
                } else {
                    // With no loaded ad, the action runs at once and the counter stays at the
                    // threshold, so the next tap tries again.
                    runPendingAction(action);
                }
            } else {
                runPendingAction(action);
                preferenceStore.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", preferenceStore.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
            }
        } else if (preferenceStore.getString("ADMIN_INTERSTITIAL_TYPE").equals("MAX")) {
            // MAX needs both an instance and isReady before it shows; the ad then runs the action
            // from onAdHidden.
            loadMaxInterstitial();
            if (preferenceStore.getInt("ADMIN_INTERSTITIAL_CLICKS") <= preferenceStore.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                if (this.maxInterstitial != null) {
                    if (this.maxInterstitial.isReady()) {
                        preferenceStore.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                        this.maxInterstitial.showAd();
                    } else {
                        runPendingAction(action);
                    }
                } else {
                    runPendingAction(action);
                }
            } else {
                runPendingAction(action);
                preferenceStore.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", preferenceStore.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
            }
        } else if (preferenceStore.getString("ADMIN_INTERSTITIAL_TYPE").equals("APPLOVIN")) {
            // AppLovin shows the held ad through the dialog, and adHidden then runs the action and
            // preloads another ad.
            loadAppLovinInterstitial();
            if (preferenceStore.getInt("ADMIN_INTERSTITIAL_CLICKS") <= preferenceStore.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                if (this.appLovinInterstitialDialog != null) {
                    if (this.appLovinAd != null) {
                        preferenceStore.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                        this.appLovinInterstitialDialog.showAndRender(this.appLovinAd);
                    }
                } else {
                    runPendingAction(action);
                }
            } else {
                runPendingAction(action);
                preferenceStore.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", preferenceStore.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
            }
        } else if (preferenceStore.getString("ADMIN_INTERSTITIAL_TYPE").equals("IS")) {
            loadIronSourceInterstitial();
            if (preferenceStore.getInt("ADMIN_INTERSTITIAL_CLICKS") <= preferenceStore.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                if (IronSource.isInterstitialReady()) {
                    preferenceStore.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                    // The action runs from the close listener.
                    IronSource.showInterstitial();
                } else {
                    runPendingAction(action);
                }
            } else {
                runPendingAction(action);
                preferenceStore.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", preferenceStore.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
            }
        } else {
            runPendingAction(action);
        }
    }
    /**
     * Creates and loads a MAX interstitial when none exists. After each hide it runs the pending
     * action, drops the instance and calls itself to load a replacement.
     */
    public final void loadMaxInterstitial() {
        if (this.maxInterstitial == null) {
            PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
            this.maxInterstitial = new MaxInterstitialAd(preferenceStore.getString("ADMIN_INTERSTITIAL_ADMOB_ID"), this);
            this.maxInterstitial.setListener(new MaxAdListener() {
                @Override
                public void onAdHidden(MaxAd maxAd) {
                    runPendingAction(GifActivity.this.pendingAction);
                    GifActivity.this.maxInterstitial = null;
                    loadMaxInterstitial();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    maxError.toString();
                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                }
            });
            this.maxInterstitial.loadAd();
        }
    }
    /**
     * Acts on the report popup. "block_user" stores "TRUE" under "user_reported_<userId>", so
     * isNotReported hides that author's statuses from later related lists. "report" and
     * "report_user" open SupportActivity with a prefilled message that names the status id or the
     * user id. Other items do nothing.
     */
    public final void handleMenuAction(MenuItem item, Activity activity) {
        PreferenceStore preferenceStore = new PreferenceStore(activity);
        int itemId = item.getItemId();
        if (itemId != R.id.block_user) {
            if (itemId != R.id.report) {
                if (itemId == R.id.report_user) {
                    Intent intent = new Intent(activity, SupportActivity.class);
                    intent.putExtra("message",
                            "Hi Admin, Please check this user i think should be removed user id : " + userId);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(activity, SupportActivity.class);
                intent.putExtra("message",
                        "Hi Admin, Please check this status i think should be removed status id : " + statusId);
                activity.startActivity(intent);
            }
        } else {
            preferenceStore.putString("user_reported_" + userId, "TRUE");
            ToastHelper.info(activity, "User : " + userId + " has been blocked !").show();
        }
    }
    /**
     * Maps an action code to a target package and starts the download for it; a null or unknown
     * code does nothing. "com.android.all" and "com.android.download" are markers read by
     * DownloadTask.onPostExecute: the first opens a chooser and the second shows a downloaded
     * toast.
     */
    public void runPendingAction(Integer action) {
        if (action != null) {
            switch (action) {
                case 90001:
                    startDownload("com.whatsapp");
                    break;
                case 90002:
                    startDownload("com.facebook.orca");
                    break;
                case 90003:
                    startDownload("com.facebook.katana");
                    break;
                case 90004:
                    startDownload("com.instagram.android");
                    break;
                case 90005:
                    startDownload("com.twitter.android");
                    break;
                case 90006:
                    startDownload("com.android.all");
                    break;
                case 90007:
                    startDownload("com.android.download");
                    break;
                case 90008:
                    startDownload("com.bsb.hike");
                    break;
                case 90009:
                    startDownload("com.snapchat.android");
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Enables send only when the input has non-whitespace text and returns that same answer, so
     * input of only spaces counts as empty.
     */
    public final boolean updateSendButtonState() {
        if (commentInput.getText().toString().trim().isEmpty()) {
            sendCommentButton.setEnabled(false);
            return false;
        }
        sendCommentButton.setEnabled(true);
        return true;
    }
    /**
     * Keeps the downloading flag and the progress layout in step. DownloadTask calls it when it
     * starts, on each new percent and at the end.
     */
    public void setDownloading(Boolean downloading) {
        if (downloading) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
        this.downloading = downloading;
    }
    /**
     * Shows the percent on the bar and as text; for example, 42 gives the localized downloading
     * label followed by " 42 %".
     */
    public void setDownloadProgress(int progress) {
        downloadProgress.setProgress(progress);
        downloadProgressText.setText(getResources().getString(R.string.downloading) + " " + progress + " %");
    }
    /**
     * Clears the highlight from all six counters and buttons, then highlights the named reaction
     * and stores it under "reaction_<statusId>". Any other name, such as "none", leaves everything
     * cleared and stores nothing. The total label is refreshed either way.
     */
    public void updateReactionUi(String reaction) {
        likeCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        loveCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        angryCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        sadCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        hahaCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        woowCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        likeCountView.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        woowCountView.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        loveCountView.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        sadCountView.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        angryCountView.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        hahaCountView.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        likeButton.setLiked(false);
        loveButton.setLiked(false);
        angryButton.setLiked(false);
        hahaButton.setLiked(false);
        sadButton.setLiked(false);
        woowButton.setLiked(false);
        if (reaction.equals("like")) {
            prefs.putString("reaction_" + statusId, "like");
            likeCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            likeCountView.setTextColor(getResources().getColor(R.color.white));
            likeButton.setLiked(true);
        } else if (reaction.equals("woow")) {
            prefs.putString("reaction_" + statusId, "woow");
            woowCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            woowCountView.setTextColor(getResources().getColor(R.color.white));
            woowButton.setLiked(true);
        } else if (reaction.equals("love")) {
            prefs.putString("reaction_" + statusId, "love");
            loveCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            loveCountView.setTextColor(getResources().getColor(R.color.white));
            loveButton.setLiked(true);
        } else if (reaction.equals("angry")) {
            prefs.putString("reaction_" + statusId, "angry");
            angryCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            angryCountView.setTextColor(getResources().getColor(R.color.white));
            angryButton.setLiked(true);
        } else if (reaction.equals("sad")) {
            prefs.putString("reaction_" + statusId, "sad");
            sadCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            sadCountView.setTextColor(getResources().getColor(R.color.white));
            sadButton.setLiked(true);
        } else if (reaction.equals("haha")) {
            prefs.putString("reaction_" + statusId, "haha");
            hahaCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            hahaCountView.setTextColor(getResources().getColor(R.color.white));
            hahaButton.setLiked(true);
        }
        reactionCountView.setText(formatCount(reactionTotal));
    }
    /**
     * Adds a smart-size AdMob banner to the adView container and makes it visible once an ad has
     * loaded.
     */
    public void loadAdMobBanner() {
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        ViewGroup adContainer = findViewById(R.id.adView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        // Unit id from "ADMIN_BANNER_ADMOB_ID", the key the MAX and IronSource banners read too.
        adView.setAdUnitId(preferenceStore.getString("ADMIN_BANNER_ADMOB_ID"));
        adView.loadAd(new AdRequest.Builder().build());
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * When the screen was opened with a "from" extra, back opens MainActivity and finishes this
     * screen; otherwise back works normally. Both paths use the back animation.
     */
    public void onBackPressed() {
        if (this.fromScreen != null) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            finish();
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }
    /**
     * Up (android.R.id.home) follows the same rule as back; other items go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        if (this.fromScreen != null) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        }
        return true;
    }
    /**
     * Sets up the screen in a fixed order: permission check, extras into fields, preferences,
     * toolbar, reaction total, interstitial preload, then views, listeners, content and network
     * loads.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gif);
        // May finish this activity and open PermissionActivity; the rest of onCreate still runs
        // afterwards.
        checkStoragePermission();
        sendHeartbeat();
        // Every field below comes from the launch intent's extras, which must be present. Missing
        // int and boolean keys read as 0 and false, and missing strings read as null.
        Bundle extras = getIntent().getExtras();
        this.fromScreen = extras.getString("from");
        this.statusId = extras.getInt("id");
        this.title = extras.getString("title");
        this.description = extras.getString("description");
        this.thumbnailUrl = extras.getString("thumbnail");
        this.userId = extras.getInt("userid");
        this.userName = extras.getString("user");
        this.userImage = extras.getString("userimage");
        this.type = extras.getString("type");
        this.originalUrl = extras.getString("original");
        this.extension = extras.getString("extension");
        this.hasComment = extras.getBoolean("comment");
        this.downloads = extras.getInt("downloads");
        this.views = extras.getInt("views");
        this.tags = extras.getString("tags");
        this.review = extras.getBoolean("review");
        this.commentCount = extras.getInt("comments");
        this.created = extras.getString("created");
        this.localPath = extras.getString("local");
        this.woows = extras.getInt("woow");
        this.likes = extras.getInt("like");
        this.loves = extras.getInt("love");
        this.angries = extras.getInt("angry");
        this.sads = extras.getInt("sad");
        this.hahas = extras.getInt("haha");
        this.kind = extras.getString("kind");
        this.color = extras.getString("color");
        // Downloads start from this copy of the original URL.
        this.originalLink = this.originalUrl;
        // Preferences must exist before updateReactionUi and the react methods read
        // "reaction_<statusId>".
        this.prefs = new PreferenceStore(getApplicationContext());
        this.language = this.prefs.getString("LANGUAGE_DEFAULT");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The total is summed here so that bindStatusDetails can show it.
        this.reactionTotal = this.hahas + this.likes + this.loves + this.woows + this.sads + this.angries;
        // Only the provider named by "ADMIN_INTERSTITIAL_TYPE" is preloaded, and none is preloaded
        // for subscribers.
        if (!isSubscribed()) {
            if (this.prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("ADMOB")) {
                loadAdMobInterstitial();
            }
            if (this.prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("APPLOVIN")) {
                loadAppLovinInterstitial();
            }
            if (this.prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("IS")) {
                loadIronSourceInterstitial();
            }
            if (this.prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("MAX")) {
                loadMaxInterstitial();
            }
        }
        // Views are bound before listeners and content use them. updateReactionUi then restores
        // the highlight saved for this status.
        bindViews();
        setupListeners();
        bindStatusDetails();
        loadUserState();
        updateReactionUi(this.prefs.getString("reaction_" + this.statusId));
        loadRelatedStatuses();
        loadBanners();
        recordView();
    }
    /**
     * Forwards the pause to the IronSource SDK; onResume forwards the resume.
     */
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
    public void onResume() {
        super.onResume();
        // The permission check repeats on each resume, so coming back without permission closes
        // the screen again.
        checkStoragePermission();
        IronSource.onResume(this);
    }
    public void onStart() {
        super.onStart();
    }
    public void onStop() {
        super.onStop();
    }
    /**
     * Adds a banner from the provider named by "ADMIN_BANNER_TYPE" to the adView container, unless
     * the user is subscribed. ADMOB, APPLOVIN, MAX and IS are the recognized values; any other
     * value adds nothing.
     */
    public void loadBanners() {
        if (!isSubscribed()) {
            PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
            if (preferenceStore.getString("ADMIN_BANNER_TYPE").equals("ADMOB")) {
                loadAdMobBanner();
            }
            if (preferenceStore.getString("ADMIN_BANNER_TYPE").equals("APPLOVIN")) {
                loadAppLovinBanner();
            }
            if (preferenceStore.getString("ADMIN_BANNER_TYPE").equals("MAX")) {
                loadMaxBanner();
            }
            if (preferenceStore.getString("ADMIN_BANNER_TYPE").equals("IS")) {
                loadIronSourceBanner();
            }
        }
    }
    /**
     * Adds an AppLovin banner to the adView container, hidden until an ad arrives. Its height is
     * 90 dp on tablets and 50 dp otherwise, converted to pixels.
     */
    public final void loadAppLovinBanner() {
        AppLovinAdView appLovinAdView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        int heightPx = AppLovinSdkUtils.dpToPx(this, AppLovinSdkUtils.isTablet(this) ? 90 : 50);
        appLovinAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        appLovinAdView.setVisibility(View.GONE);
        appLovinAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        appLovinAdView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                appLovinAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(int i) {
                appLovinAdView.setVisibility(View.GONE);
            }
        });
        ((LinearLayout) findViewById(R.id.adView)).addView(appLovinAdView);
        appLovinAdView.loadNextAd();
    }
    /**
     * Reloads comments, then slides the panel out if it is visible or in if not.
     */
    public void toggleCommentSection() {
        // Comments reload on every toggle, whether the panel opens or closes.
        loadComments();
        // The slide-down hides the panel only when the animation ends, so the panel stays visible
        // while it moves out.
        if (this.commentsPanel.getVisibility() == View.VISIBLE) {
            Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    GifActivity.this.commentsPanel.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            this.commentsPanel.startAnimation(slideDown);
            return;
        }
        Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // The slide-up makes the panel visible when the animation starts, so it can be seen
            // sliding in.
            public void onAnimationStart(Animation animation) {
                GifActivity.this.commentsPanel.setVisibility(View.VISIBLE);
            }
        });
        this.commentsPanel.startAnimation(slideUp);
    }
    /**
     * Initializes IronSource for banners with the key from "ADMIN_BANNER_ADMOB_ID", using the
     * advertiser id as the user id. It then adds a banner to the adView container and loads it.
     */
    public void loadIronSourceBanner() {
        final String advertiserId = IronSource.getAdvertiserId(this);
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        IronSource.setUserId(advertiserId);
        IronSource.init(this, preferenceStore.getString("ADMIN_BANNER_ADMOB_ID"), IronSource.AD_UNIT.BANNER);
        final LinearLayout linearLayout = findViewById(R.id.adView);
        final IronSourceBannerLayout bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        linearLayout.addView(bannerLayout);
        bannerLayout.setBannerListener(new BannerListener() {
            public void onBannerAdClicked() {
            }

            public void onBannerAdLeftApplication() {
            }

            public void onBannerAdScreenDismissed() {
            }

            public void onBannerAdScreenPresented() {
            }

            public void onBannerAdLoaded() {
                bannerLayout.setVisibility(View.VISIBLE);
            }

            // A failed load empties the whole ad container, and the removal is posted to the main
            // thread.
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                GifActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        linearLayout.removeAllViews();
                    }
                });
                ironSourceError.getErrorMessage();
            }
        });
        IronSource.loadBanner(bannerLayout);
    }
    /**
     * Adds a MAX banner that stays hidden until loaded. It spans the full width and takes the
     * adaptive banner height, converted from dp to pixels.
     */
    public void loadMaxBanner() {
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        final MaxAdView maxAdView = new MaxAdView(preferenceStore.getString("ADMIN_BANNER_ADMOB_ID"), this);
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                maxAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {
            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {
            }
        });
        maxAdView.setVisibility(View.GONE);
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight())));
        ((LinearLayout) findViewById(R.id.adView)).addView(maxAdView);
        maxAdView.loadAd();
    }

    /**
     * Empty click handler for AppLovin interstitials.
     */
    public static void onAppLovinAdClicked(AppLovinAd ad)   {}

    // ── Inner classes ────────────────────────────────────────────────────────

    public class DownloadTask extends AsyncTask<Object, String, String> {
        /**
         * Downloads the status file in the background and reports percent progress. It then
         * records and saves the download and hands the file to the share target named by
         * packageName. The activity's downloading flag and progress layout are driven from
         * onPreExecute, onProgressUpdate and onPostExecute, which AsyncTask runs on the main
         * thread.
         */
        public int reactionCode;
        public String packageName;
        /**
         * Last percent applied; onProgressUpdate skips repeats of it, so the views change only
         * when the whole percent changes.
         */
        public String lastPercent = "-100";
        public boolean running = true;

        public void onCancelled() {
            super.onCancelled();
            this.running = false;
        }

        /**
         * Marks the download as running before doInBackground starts, which is the flag
         * startDownload checks.
         */
        public void onPreExecute() {
            super.onPreExecute();
            setDownloading(true);
        }
        /**
         * True only for an existing directory; a plain file at that path counts as missing.
         */
        public boolean isExistingDirectory(String path) {
            File file = new File(path);
            return file.exists() && file.isDirectory();
        }

        /**
         * Params are the URL, title, extension, an Integer code and the target package, as
         * startDownload passes them. Any exception in the body is swallowed and leaves
         * downloadedPath unchanged, and onPostExecute treats that as a download that produced no
         * new file.
         */
        public String doInBackground(Object... params) {
            try {
                URL fileUrl = new URL((String) params[0]);
                String filename = (String) params[1];
                String extension = (String) params[2];
                this.reactionCode = (Integer) params[3];
                this.packageName = (String) params[4];

                URLConnection urlConnection = fileUrl.openConnection();
                // Asking for identity encoding keeps the reported content length in the same bytes
                // that are read, which the percent below divides by.
                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                urlConnection.connect();
                int filesize = urlConnection.getContentLength();

                InputStream input = new BufferedInputStream(fileUrl.openStream(), 8192);
                // Before Android 11, files go to a StatusVideos folder on external storage; from
                // Android 11 on, they go to the app's own Downloads folder.
                String filepathfinal = Environment.getExternalStorageDirectory().toString() + "/StatusVideos/";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    filepathfinal = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/";
                }


                // Creates the folder tree when it is missing.
                if (!(isExistingDirectory(filepathfinal))) {
                    File folder = new File(filepathfinal);
                    folder.mkdirs();
                    folder.mkdir();
                }

                // The file name is the title with "/" replaced, then "_<statusId>.<extension>".
                // For example, "a/b", 7 and "gif" give "a_b_7.gif". An existing file is reused
                // without downloading again; the download is written to a ".part" file that takes
                // the name only once it is complete.
                if (!(new File(filepathfinal + (filename.toString().replace("/", "_")) + "_" + statusId + "." + extension)).exists()) {
                    OutputStream output = new FileOutputStream(filepathfinal + filename.replace("/", "_") + "_" + statusId + "." + extension + ".part");
                    byte[] data = new byte[1024];
                    long countin = 0;
                    while (true) {
                        int count = input.read(data);
                        if (count == -1) {
                            break;
                        }
                        countin += count;
                        // The percent is bytes read over the reported length; for example, 1024 of
                        // 2048 bytes gives 50.
                        publishProgress("" + ((int) ((100 * countin) / filesize)));
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    new File(filepathfinal + filename.replace("/", "_") + "_" + statusId + "." + extension + ".part").renameTo(new File(filepathfinal + filename.replace("/", "_") + "_" + statusId + "." + extension));
                }
                // Closed on both paths; when the file already existed, the stream was opened but
                // never read.
                input.close();

                // The media scanner is told about the final file both through scanFile and through
                // the scan broadcast below.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filepathfinal + filename.replace("/", "_") + "_" + statusId + "." + extension}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                intent.setData(Uri.fromFile(new File(filepathfinal + filename.replace("/", "_") + "_" + statusId + "." + extension)));
                GifActivity.this.sendBroadcast(intent);
                // Set last, after every step above has completed.
                downloadedPath = filepathfinal + filename.replace("/", "_") + "_" + statusId + "." + extension;
            } catch (Exception e) {
            }
            return null;
        }

        public void onProgressUpdate(String... progress) {
            try {
                // Percent strings equal to the last one are skipped.
                if (!progress[0].equals(this.lastPercent)) {
                    this.lastPercent = progress[0];
                    GifActivity.this.setDownloading(true);
                    GifActivity.this.setDownloadProgress(Integer.parseInt(progress[0]));
                }
            } catch (Exception e) {
            }
        }

        /**
         * Hides the progress first. With a new file, it records the share and saves the download,
         * then dispatches by package. Without one, it falls back to localPath without recording
         * anything, or shows a warning when localPath is null.
         */
        public void onPostExecute(String unused) {
            GifActivity.this.setDownloading(false);

            if (downloadedPath == null) {
                if (localPath != null) {
                    // Same package-to-share mapping as the one below, applied to the file passed
                    // in the "local" extra.
                    switch (this.packageName) {
                        case "com.snapchat.android":
                            shareSnapchat(localPath);
                            break;
                        case "com.whatsapp":
                            shareWhatsapp(localPath);
                            break;
                        case "com.facebook.katana":
                            shareFacebook(localPath);
                            break;
                        case "com.facebook.orca":
                            shareMessenger(localPath);
                            break;
                        case "com.twitter.android":
                            shareTwitter(localPath);
                            break;
                        case "com.instagram.android":
                            shareInstagram(localPath);
                            break;
                        case "com.bsb.hike":
                            shareHike(localPath);
                            break;
                        case "com.android.all":
                            shareGeneric(localPath);
                            break;
                        case "com.android.download":
                            notifyImagesDownloaded();
                            break;
                    }
                } else {
                    try {
                        // The warning uses the context from App; any exception while showing it is
                        // ignored.
                        ToastHelper.warning(App.getContext(), GifActivity.this.getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                    }
                }
            } else {
                // recordShare and saveDownload run only for a file downloaded by this task.
                GifActivity.this.recordShare(statusId);
                GifActivity.this.saveDownload(downloadedPath);

                switch (this.packageName) {
                    case "com.snapchat.android":
                        shareSnapchat(downloadedPath);
                        break;
                    case "com.whatsapp":
                        shareWhatsapp(downloadedPath);
                        break;
                    case "com.facebook.katana":
                        shareFacebook(downloadedPath);
                        break;
                    case "com.facebook.orca":
                        shareMessenger(downloadedPath);
                        break;
                    case "com.twitter.android":
                        shareTwitter(downloadedPath);
                        break;
                    case "com.instagram.android":
                        shareInstagram(downloadedPath);
                        break;
                    case "com.bsb.hike":
                        shareHike(downloadedPath);
                        break;
                    case "com.android.all":
                        shareGeneric(downloadedPath);
                        break;
                    case "com.android.download":
                        notifyImagesDownloaded();
                        break;
                }
            }
        }

        /**
         * Each share method wraps the file in a content URI from this app's ".provider" authority.
         * The receiver is granted read access, and a missing target app produces a warning
         * instead of a crash.
         */
        public void shareSnapchat(String filepath) {
            // getUriForFile needs a FileProvider declared under this package name plus
            // ".provider", and it throws for paths that provider does not cover.
            Uri imageUri = FileProvider.getUriForFile(GifActivity.this, GifActivity.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.snapchat.android");
            shareIntent.putExtra(Intent.EXTRA_TEXT, GifActivity.this.getResources().getString(R.string.download_more_from_link));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The MIME type is the status's type field, shared by every share method.
            shareIntent.setType(type);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                GifActivity.this.startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                ToastHelper.warning(GifActivity.this.getApplicationContext(), GifActivity.this.getResources().getString(R.string.snapchat_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        public void shareWhatsapp(String filepath) {
            Uri imageUri = FileProvider.getUriForFile(GifActivity.this, GifActivity.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_TEXT, GifActivity.this.getResources().getString(R.string.download_more_from_link));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType(type);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                GifActivity.this.startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                ToastHelper.warning(GifActivity.this.getApplicationContext(), GifActivity.this.getResources().getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        public void shareFacebook(String filepath) {
            Uri imageUri = FileProvider.getUriForFile(GifActivity.this, GifActivity.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putExtra(Intent.EXTRA_TEXT, GifActivity.this.getResources().getString(R.string.download_more_from_link));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType(type);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                GifActivity.this.startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                ToastHelper.warning(GifActivity.this.getApplicationContext(), GifActivity.this.getResources().getString(R.string.facebook_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        public void shareHike(String filepath) {
            Uri imageUri = FileProvider.getUriForFile(GifActivity.this, GifActivity.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.bsb.hike");
            shareIntent.putExtra(Intent.EXTRA_TEXT, GifActivity.this.getResources().getString(R.string.download_more_from_link));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType(type);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                GifActivity.this.startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                ToastHelper.warning(GifActivity.this.getApplicationContext(), GifActivity.this.getResources().getString(R.string.hike_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        public void shareInstagram(String filepath) {
            Uri imageUri = FileProvider.getUriForFile(GifActivity.this, GifActivity.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.instagram.android");
            shareIntent.putExtra(Intent.EXTRA_TEXT, GifActivity.this.getResources().getString(R.string.download_more_from_link));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType(type);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                GifActivity.this.startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                ToastHelper.warning(GifActivity.this.getApplicationContext(), GifActivity.this.getResources().getString(R.string.instagram_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        public void shareMessenger(String filepath) {
            Uri imageUri = FileProvider.getUriForFile(GifActivity.this, GifActivity.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.facebook.orca");
            shareIntent.putExtra(Intent.EXTRA_TEXT, GifActivity.this.getResources().getString(R.string.download_more_from_link));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType(type);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                GifActivity.this.startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                ToastHelper.warning(GifActivity.this.getApplicationContext(), GifActivity.this.getResources().getString(R.string.messenger_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        public void shareTwitter(String filepath) {
            Uri imageUri = FileProvider.getUriForFile(GifActivity.this, GifActivity.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.twitter.android");
            shareIntent.putExtra(Intent.EXTRA_TEXT, GifActivity.this.getResources().getString(R.string.download_more_from_link));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType(type);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                GifActivity.this.startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                ToastHelper.warning(GifActivity.this.getApplicationContext(), GifActivity.this.getResources().getString(R.string.twitter_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        /**
         * Unlike the other share methods, no package is set; the intent goes through a chooser
         * titled with the share-via label and the app name.
         */
        public void shareGeneric(String filepath) {
            Uri imageUri = FileProvider.getUriForFile(GifActivity.this, GifActivity.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, GifActivity.this.getResources().getString(R.string.download_more_from_link));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType(type);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                GifActivity.this.startActivity(Intent.createChooser(shareIntent, GifActivity.this.getResources().getString(R.string.share_via) + " " + GifActivity.this.getResources().getString(R.string.app_name)));
            } catch (ActivityNotFoundException e) {
                ToastHelper.warning(GifActivity.this.getApplicationContext(), GifActivity.this.getResources().getString(R.string.app_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        /**
         * Used for the download-only action; the file is already saved and scanned, so only a
         * toast remains.
         */
        public final void notifyImagesDownloaded() {
            ToastHelper.info(GifActivity.this.getApplicationContext(), GifActivity.this.getResources().getString(R.string.images_downloaded)).show();
        }
    }
}
