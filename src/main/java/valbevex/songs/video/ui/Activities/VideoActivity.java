/*
 * Shows one posted status, usually a video, from the launching intent's extras, and lets the
 * viewer play it, react, comment, follow its author, save it as a favorite, report it and share a
 * short link to it. onCreate copies the extras into fields, finds the views, wires listeners and
 * starts the network loads; onResume builds an ExoPlayer each time, and onPause and onStop release
 * it. Reactions, comments, follow state and related statuses go through Retrofit calls whose
 * callbacks write server values back into fields and views. The chosen reaction, favorites, view
 * marks and block flags persist through PreferenceStore and FavoritesStorage. Share actions pass
 * through runActionAfterAd, which may first show an interstitial, and the ad's close callback then
 * runs the stored pendingAction.
 */
package valbevex.songs.video.ui.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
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
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.leo.simplearcloader.SimpleArcLoader;
import com.like.LikeButton;
import like.AnimationEndListener;
import like.LikeListener;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import valbevex.songs.video.Provider.FavoritesStorage;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.ApiResponse;
import valbevex.songs.video.model.Comment;
import valbevex.songs.video.model.Status;

import dialog.LoadingDialog;

import toast.ToastHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Nearly all state sits in public fields: the status details copied from the extras, the counters
 * that reaction callbacks overwrite, and the view references that findViews fills, which must be
 * set before any method that touches a view runs.
 */
public class VideoActivity extends AppCompatActivity {

    // thresholds and suffixes used by formatCount
    public static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    /**
     * Id of the shown status; it is the suffix of the stored reaction, view and favorite keys and
     * the argument of every status request.
     */
    public int statusId;
    public ProgressDialog progressDialog;
    public Button followButton;
    public EditText commentEditText;
    public ImageView addCommentButton;
    public LinearLayout reactionsLoadingLayout;
    public ProgressBar addCommentProgress;
    public RelativeLayout commentSectionLayout;
    public ScrollView mainScrollView;
    public TextView titleText;
    public CardView reactionsCard;
    public LinearLayoutManager commentsLayoutManager;
    public RecyclerView commentsRecycler;
    public StatusAdapter statusAdapter;
    public CommentAdapter commentAdapter;
    /**
     * Dialog that shows appLovinAd; loadAppLovinInterstitial creates it, and its hide callback
     * clears appLovinAd.
     */
    public AppLovinInterstitialAdDialog appLovinInterstitialDialog;
    /**
     * Created once by loadMaxInterstitial and set to null after each hidden ad, so the next call
     * builds and loads a fresh one.
     */
    public MaxInterstitialAd maxInterstitialAd;
    public AppLovinAd appLovinAd;
    public PlayerView playerView;
    /**
     * Holds a loaded AdMob interstitial; it is set to null once the ad is shown or when loading
     * fails, which lets loadAdmobInterstitial request another.
     */
    public InterstitialAd admobInterstitialAd;
    public SimpleArcLoader playerLoader;
    public LikeButton whatsappButton;
    public Timeline.Window timelineWindow;
    public ExoPlayer player;
    public CircleImageView userImage;
    public PreferenceStore preferences;
    public LoadingDialog loadingDialog;
    /**
     * Action code from the latest runActionAfterAd call; the ad close callbacks pass it to
     * runPendingAction, so a later click overwrites what an open ad will run.
     */
    public Integer pendingAction;
    public String userName;
    public DefaultTrackSelector trackSelector;
    public BandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    /**
     * Filled from the extra named comment; decides whether bindStatusDetails shows the comment
     * section.
     */
    public boolean commentsEnabled;
    public int userId;
    public ImageView emptyCommentsImage;
    public LinearLayout replayLayout;
    public ProgressBar commentsProgress;
    public RelativeLayout commentsPanel;
    public TextView userNameText;
    public LinearLayoutManager statusesLayoutManager;
    public RecyclerView statusesRecycler;
    public SimpleArcLoader exoLoader;
    public LikeButton messengerButton;
    public String userImageUrl;
    public boolean review;
    public ImageView closeCommentsButton;
    public ProgressBar videoProgress;
    public RelativeLayout userHeaderLayout;
    public TextView commentsCountText;
    public LikeButton twitterButton;
    public String created;
    /**
     * Carried across player rebuilds: releasePlayer saves the player's flag here and setupPlayer
     * gives it to the next player; findViews starts it at true.
     */
    public boolean playWhenReady;
    public ImageView fullscreenButton;
    public RelativeLayout mainLayout;
    public TextView commentBoxCountText;
    public LikeButton snapchatButton;
    /**
     * Any non-null value makes back and Up open MainActivity and finish, instead of returning to
     * the previous screen.
     */
    public String from;
    public ImageView loadVideoButton;
    public RelativeLayout progressLayout;
    public TextView sadText;
    public LikeButton hikeButton;
    public String title;
    public int downloads;
    public ImageView thumbnailImage;
    public RelativeLayout thumbnailLayout;
    public TextView angryText;
    public LikeButton favoriteButton;
    public String kind;
    public int views;
    public ImageView verifiedImage;
    public TextView hahaText;
    public LikeButton shareButton;
    public String original;
    public int likeCount;
    public ImageView pauseButton;
    public TextView loveText;
    public LikeButton commentButton;
    public String thumbnail;
    public int loveCount;
    public ImageView playButton;
    public TextView likeText;
    public LikeButton sadButton;
    public String type;
    public int angryCount;
    public ImageView shareWhatsappImage;
    public TextView woowText;
    public LikeButton angryButton;
    public String extension;
    public int hahaCount;
    public ImageView shareFacebookImage;
    public TextView progressText;
    public LikeButton woowButton;
    public String tags;
    public int woowCount;
    public ImageView replayButton;
    public TextView reactionCountText;
    public LikeButton likeButton;
    public String color;
    public int sadCount;
    public ImageView reportButton;
    public TextView descriptionText;
    public LikeButton hahaButton;
    public String videoUrl;
    /**
     * Local total of the six reaction counts, summed in onCreate; each send adds one and each
     * retract removes one at once, without waiting for the server, and setReaction displays it.
     */
    public int reactionCount;
    public LikeButton loveButton;
    public LikeButton instagramButton;
    /**
     * Path of a downloaded copy; when it is set, setupPlayer plays that file instead of the remote
     * original.
     */
    public String localPath;
    public LikeButton downloadButton;
    public String description;
    public LikeButton facebookButton;
    public LikeButton reactionButton;
    /**
     * Starts from the extra, then loadComments replaces it with the size of the fetched list, and
     * each accepted new comment adds one.
     */
    public int commentsCount = 0;
    public int currentPage = 1;
    public int itemOffset = 0;
    public Boolean loading = false;
    public final List items = new ArrayList<>();
    /**
     * Overwritten in onCreate from the LANGUAGE_DEFAULT preference and sent with the related
     * statuses request.
     */
    public String language = "0";
    /**
     * Backing list of commentAdapter; it is changed in place, so the adapter is notified after
     * every change.
     */
    public ArrayList<Comment> comments = new ArrayList<>();
    /**
     * Backing list of statusAdapter; loadRelatedStatuses clears and refills it.
     */
    public List<Status> statuses = new ArrayList<>();
    public List extraItems = new ArrayList<>();
    // true once playback has ended
    public boolean videoEnded = false;

    static {
        // Each key is the smallest count that takes its suffix; floorEntry in formatCount picks
        // the largest key not above the count.
        suffixes.put(1000L, "k");
        suffixes.put(1000000L, "M");
        suffixes.put(1000000000L, "G");
        suffixes.put(1000000000000L, "T");
        suffixes.put(1000000000000000L, "P");
        suffixes.put(1000000000000000000L, "E");
    }

    /**
     * Shortens a count to at most one decimal with a power-of-1000 suffix. It scales the count so
     * one decimal digit survives, then drops that digit when it is zero or when two or more
     * integer digits remain. For 1500, floorEntry gives 1000 and k, truncated is 1500 / 100 = 15,
     * so the result is 1.5k; for 12345 truncated is 123, giving 12k; for 1000 truncated is 10, and
     * since 1.0 equals 1 the result is 1k.
     */
    public static String formatCount(long count) {
        // Long.MIN_VALUE has no positive counterpart, so negating it would overflow; it is
        // formatted as the next value up instead.
        if (count == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        // Negative counts are formatted by magnitude with a leading minus, so -1500 gives -1.5k.
        if (count < 0) return "-" + formatCount(-count);
        if (count < 1000) return Long.toString(count); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(count);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // divideBy / 10 keeps one decimal digit in the integer, for example 1000000 / 10 = 100000
        // for the M range.
        long truncated = count / (divideBy / 10); //the number part of the output times 10
        // The integer division is promoted to double for the comparison, so it differs only when
        // the tenths digit is not zero; truncated below 100 means a single integer digit.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Opens the post menu anchored at the tapped view; every item goes to onMenuAction and is
     * reported as handled.
     */
    private void showPopupMenu(View view) {

        // inflate menu
        PopupMenu popup = new PopupMenu(getApplicationContext(), view);
        popup.setOnMenuItemClickListener(item -> {
            onMenuAction(item, this);
            return true;
        });
        popup.inflate(R.menu.menu_post);
        popup.show();

    }

    /**
     * Returns the UTF-8 bytes of txt in Base64 with the DEFAULT flag, which adds a trailing line
     * break; on the encoding exception it returns an empty string.
     */
    public static String encodeBase64(String txt) {
        String encode_txt = "";
        try {
            encode_txt = Base64.encodeToString(txt.toString().getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode_txt;
    }


    /**
     * Adds an AppLovin banner to the adView container, 90 dp high on tablets and 50 dp otherwise,
     * converted to pixels for the layout params.
     */
    public final void loadAppLovinBanner() {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        int height = AppLovinSdkUtils.isTablet(this) ? 90 : 50;

        // Convert dp to pixels
        int heightPx = AppLovinSdkUtils.dpToPx(this, height);

        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        // The banner stays hidden until an ad arrives, and the load listener hides it again if a
        // load fails.
        adView.setVisibility(View.GONE);

        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));

        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(final int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });
        LinearLayout bannerContainer = findViewById(R.id.adView);
        bannerContainer.addView(adView);

        // The request starts only after the listener is set and the view is in the container.
        adView.loadNextAd();

    }

    /**
     * Reloads the comments on every toggle, closing included, then slides the panel down or up
     * depending on whether it is visible now.
     */
    public void toggleCommentPanel() {
        loadComments();
        if (commentsPanel.getVisibility() == View.VISIBLE) {

            // The panel stays VISIBLE while sliding down and is hidden only when the animation
            // ends, so a second toggle during the slide still treats it as open.
            Animation bottomDown = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down);

            bottomDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {


                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    commentsPanel.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {


                }
            });
            commentsPanel.startAnimation(bottomDown);


        } else {

            // Visibility is set when the slide up starts, because a GONE view would not show the
            // animation.
            Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_up);
            bottomUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    commentsPanel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            commentsPanel.startAnimation(bottomUp);
        }
    }

    /**
     * Sets the advertiser id as the IronSource user id, initialises IronSource for banners with
     * the key stored under ADMIN_BANNER_ADMOB_ID, then adds a banner layout to the adView
     * container and loads it.
     */
    public void loadIronSourceBanner() {
        String id = IronSource.getAdvertiserId(this);
//app unique user id to report to IronSource
        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        IronSource.setUserId(id);

//Network Initilization call
        IronSource.init(this, prefs.getString("ADMIN_BANNER_ADMOB_ID"), IronSource.AD_UNIT.BANNER);
        LinearLayout adViewLayout = findViewById(R.id.adView);
        IronSourceBannerLayout bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        adViewLayout.addView(bannerLayout);

        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // Called after a banner ad has been successfully loaded
                bannerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // Called after a banner has attempted to load an ad but failed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adViewLayout.removeAllViews();
                    }
                });
                error.getErrorMessage();

            }

            @Override
            public void onBannerAdClicked() {
                // Called after a banner has been clicked.
            }

            @Override
            public void onBannerAdScreenPresented() {
            }

            @Override
            public void onBannerAdScreenDismissed() {
                // Called after a full screen content has been dismissed
            }

            @Override
            public void onBannerAdLeftApplication() {
                // Called when a user would be taken out of the application context.
            }
        });

        IronSource.loadBanner(bannerLayout);
    }

    /**
     * Builds a MAX banner from the ad unit under ADMIN_BANNER_ADMOB_ID and shows it only after its
     * first successful load.
     */
    public void loadMaxBanner() {

        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        MaxAdView adView = new MaxAdView(prefs.getString("ADMIN_BANNER_ADMOB_ID"), this);

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            // A failed load changes nothing, so the banner keeps the GONE state it is given below.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }
        });

        adView.setVisibility(View.GONE);
        // The height is the adaptive banner height in dp for this context, converted to pixels.
        int heightPx = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());

        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        // Load the ad
        LinearLayout bannerContainer = findViewById(R.id.adView);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Replaces the viewer's stored reaction with angry. retractStoredReaction first sends a delete
     * for the previous choice and lowers reactionCount, then the total is raised and the add
     * request is sent; the server answers with the new angry total.
     */
    public void sendAngry(final Integer id) {
        String stored = preferences.getString("reaction_" + id);
        retractStoredReaction(stored);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);

        reactionCount++;
        //sending the reaction to the server
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call call = apiService.addAngryVideo(id);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // The body is the new count as an Integer. setReaction then highlights angry,
                    // stores it under reaction_ plus the id and redraws the total; only a
                    // successful answer does this, so after a failure the previous choice stays
                    // stored.
                    angryCount = (Integer) response.body();
                    angryText.setText(formatCount(angryCount));
                    setReaction("angry");


                }
                // The loading overlay is hidden on every outcome: accepted, refused or failed.
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Posts the comment box text for statusId as the logged-in user, or opens LoginActivity when
     * the LOGGED preference is not TRUE.
     */
    public void submitComment() {
        final PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        if ((prefs.getString("LOGGED").toString()).equals("TRUE")) {
            String encodedComment;

            try {
                // The text is sent Base64 encoded from UTF-8; if that encoding were unavailable
                // the plain text would be sent instead.
                encodedComment = Base64.encodeToString(commentEditText.getText().toString().getBytes("UTF-8"), Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                encodedComment = commentEditText.getText().toString();
                e.printStackTrace();
            }
            // The send button is swapped for a spinner for the whole request, so a second send
            // cannot start while one is pending.
            addCommentProgress.setVisibility(View.VISIBLE);
            addCommentButton.setVisibility(View.GONE);
            //sending the message and waiting of the response and listing to the respons
            Call msgCall = ApiClient.getClient().create(ApiService.class).addComment((prefs.getString("ID_USER")).toString(), statusId, encodedComment);
            msgCall.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    if (response.isSuccessful()) {
                        // Code 200 means the comment was stored; any other code shows the server
                        // message as an error toast and keeps the typed text.
                        if (((ApiResponse) response.body()).getCode() == 200) {
                            commentsCount++;
                            commentsCountText.setText(commentsCount + "");
                            commentBoxCountText.setText(commentsCountText.getText() + " " + getResources().getString(R.string.comments));

                            commentsRecycler.setVisibility(View.VISIBLE);
                            emptyCommentsImage.setVisibility(View.GONE);
                            ToastHelper.success(VideoActivity.this, ((ApiResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                            commentEditText.setText("");
                            String comment_id = "";
                            String comment_content = "", image = "";
                            String comment_user = "", comment_trusted = "false";
                            // The answer carries name and value pairs; the loop picks id, content,
                            // user, trusted and image, and trusted stays false when the pair is
                            // absent.
                            for (int i = 0; i < ((ApiResponse) response.body()).getValues().size(); i++) {
                                if (((ApiResponse) response.body()).getValues().get(i).getName().equals("id")) {
                                    comment_id = ((ApiResponse) response.body()).getValues().get(i).getValue();
                                }
                                if (((ApiResponse) response.body()).getValues().get(i).getName().equals("content")) {
                                    comment_content = ((ApiResponse) response.body()).getValues().get(i).getValue();
                                }
                                if (((ApiResponse) response.body()).getValues().get(i).getName().equals("user")) {
                                    comment_user = ((ApiResponse) response.body()).getValues().get(i).getValue();
                                }
                                if (((ApiResponse) response.body()).getValues().get(i).getName().equals("trusted")) {
                                    comment_trusted = ((ApiResponse) response.body()).getValues().get(i).getValue();
                                }
                                if (((ApiResponse) response.body()).getValues().get(i).getName().equals("image")) {
                                    image = ((ApiResponse) response.body()).getValues().get(i).getValue();
                                }

                            }
                            Comment comment = new Comment();
                            // parseInt requires the answer to carry a numeric id pair.
                            comment.setId(Integer.parseInt(comment_id));
                            comment.setUser(comment_user);
                            comment.setContent(comment_content);
                            comment.setImage(image);
                            comment.setEnabled(true);
                            comment.setTrusted(comment_trusted);
                            // The new comment shows the localised now text as its time, not a
                            // server date, and goes to the end of the list.
                            comment.setCreated(getResources().getString(R.string.now_time));
                            comments.add(comment);
                            commentAdapter.notifyDataSetChanged();
                        } else
                            ToastHelper.error(VideoActivity.this, ((ApiResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after any answer that arrives, accepted or refused, scrolling to the
                    // last comment so a new one is in view.
                    commentsRecycler.scrollToPosition(commentsRecycler.getAdapter().getItemCount() - 1);
                    commentsRecycler.scrollToPosition(commentsRecycler.getAdapter().getItemCount() - 1);

                    commentAdapter.notifyDataSetChanged();
                    addCommentProgress.setVisibility(View.GONE);
                    addCommentButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    addCommentProgress.setVisibility(View.GONE);
                    addCommentButton.setVisibility(View.VISIBLE);
                }
            });
        } else {
            startActivityChecked(VideoActivity.this, new Intent(VideoActivity.this, LoginActivity.class));

        }

    }

    /**
     * Same sequence as sendAngry for haha, except that the loading overlay appears before the
     * previous reaction is retracted.
     */
    public void sendHaha(final Integer id) {
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        String stored = preferences.getString("reaction_" + id);
        retractStoredReaction(stored);
        reactionCount++;
        //sending the reaction to the server
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call call = apiService.addHahaVideo(id);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // The returned total replaces hahaCount and its label; setReaction then stores
                    // haha as the viewer's choice.
                    hahaCount = (Integer) response.body();
                    hahaText.setText(formatCount(hahaCount));
                    setReaction("haha");
                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Like counterpart of sendAngry; the overlay appears after the local total has already been
     * adjusted.
     */
    public void sendLike(final Integer id) {
        String stored = preferences.getString("reaction_" + id);
        retractStoredReaction(stored);
        reactionCount++;
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        //sending the reaction to the server
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call call = apiService.addLikeVideo(id);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // The returned total replaces likeCount; setReaction then marks like and
                    // redraws reactionCount.
                    likeCount = (Integer) response.body();
                    likeText.setText(formatCount(likeCount));
                    setReaction("like");


                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Love counterpart of sendAngry: retract the stored choice, raise the total, post the add and
     * take the server's love total.
     */
    public void sendLove(final Integer id) {
        String stored = preferences.getString("reaction_" + id);
        retractStoredReaction(stored);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);

        reactionCount++;
        //sending the reaction to the server
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call call = apiService.addLoveVideo(id);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    loveCount = (Integer) response.body();
                    loveText.setText(formatCount(loveCount));
                    setReaction("love");

                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Sad counterpart of sendAngry; only a successful answer stores sad as the viewer's reaction.
     */
    public void sendSad(final Integer id) {
        String stored = preferences.getString("reaction_" + id);
        retractStoredReaction(stored);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        reactionCount++;
        //sending the reaction to the server
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call call = apiService.addSadVideo(id);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    sadCount = (Integer) response.body();
                    sadText.setText(formatCount(sadCount));
                    setReaction("sad");


                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Reports one view of the status per stored flag: the statusId_view preference is set before
     * the request, so a failed request is not retried and later READY states skip the call.
     */
    public void recordView() {
        //get the logged in user
        final PreferenceStore prefs = new PreferenceStore(this);
        Integer last_id = 0;
        String last_token = "";
        // A logged-in viewer sends their user id and token; anyone else sends 0 and an empty
        // token.
        if ((prefs.getString("LOGGED").toString()).equals("TRUE")) {
            last_id = Integer.parseInt((prefs.getString("ID_USER")));
            last_token = prefs.getString("TOKEN_USER");
        }
        //check and compare with the unique id to make sure the watch is recorded once
        if (!((prefs.getString(statusId + "_view")).equals("true"))) {
            prefs.putString(statusId + "_view", "true");
            final ApiService apiService = ApiClient.getClient().create(ApiService.class);
            // The id sent is statusId plus a fixed offset, written in decimal and Base64 encoded;
            // for statusId 7 the raw text is 55463945.
            String rawViewId = statusId + 55463938 + "";
            String encodedViewId = encodeBase64(rawViewId);
            final Call call = apiService.addViewStatus(encodedViewId, last_id, last_token);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                }

                @Override
                public void onFailure(Call call, Throwable t) {

                }
            });
        }
    }

    /**
     * Woow counterpart of sendHaha, with the overlay shown first and the server's woow total taken
     * on success.
     */
    public void sendWoow(final Integer id) {
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        String stored = preferences.getString("reaction_" + id);
        retractStoredReaction(stored);
        reactionCount++;
        //sending the reaction to the server
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call call = apiService.addWoowVideo(id);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    woowCount = (Integer) response.body();
                    woowText.setText(formatCount(woowCount));
                    setReaction("woow");

                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * On API 23 and later, when WRITE_EXTERNAL_STORAGE is not granted, either branch opens
     * PermissionActivity and finishes this screen. finish() does not stop the caller, so onCreate
     * and onResume go on after it returns.
     */
    public void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Permission is not granted
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_CONTACTS)) {

                    startActivityChecked(this, new Intent(getApplicationContext(), PermissionActivity.class));

                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();

                } else {

                    startActivityChecked(this, new Intent(getApplicationContext(), PermissionActivity.class));

                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
            }
        }
    }

    /**
     * True only when the SUBSCRIBED preference is exactly TRUE; subscribers get no interstitials
     * and no banners.
     */
    public boolean isSubscribed() {
        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        boolean isSubscribed = true;
        String subbed = prefs.getString("SUBSCRIBED");
        if (!subbed.equals("TRUE")) {
            isSubscribed = false;
        }
        return isSubscribed;
    }

    /**
     * Lowers the local total at once and asks the server to remove one angry reaction; the
     * returned total replaces angryCount. It does not touch the stored reaction or the highlighted
     * button, which callers change through setReaction.
     */
    public void retractAngry(final Integer id) {
        reactionCount--;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call call = apiService.deleteAngryVideo(id);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    angryCount = (Integer) response.body();
                    angryText.setText(formatCount(angryCount));

                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Removes one haha reaction on the server and takes the returned haha total; the local total
     * drops before the answer.
     */
    public void retractHaha(final Integer id) {
        reactionCount--;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call call = apiService.deleteHahaVideo(id);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    hahaCount = (Integer) response.body();
                    hahaText.setText(formatCount(hahaCount));
                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Removes one like on the server; a refused or failed answer leaves likeCount as it was,
     * though reactionCount has already dropped.
     */
    public void retractLike(final Integer id) {
        reactionCount--;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call call = apiService.deleteLikeVideo(id);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    likeCount = (Integer) response.body();
                    likeText.setText(formatCount(likeCount));

                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Removes one love reaction and updates loveCount from the answer; the overlay shows before
     * the request is built.
     */
    public void retractLove(final Integer id) {
        reactionCount--;
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call call = apiService.deleteLoveVideo(id);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    loveCount = (Integer) response.body();
                    loveText.setText(formatCount(loveCount));

                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Removes one sad reaction and updates sadCount from the answer.
     */
    public void retractSad(final Integer id) {
        reactionCount--;
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call call = apiService.deleteSadVideo(id);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    sadCount = (Integer) response.body();
                    sadText.setText(formatCount(sadCount));

                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Removes one woow reaction and updates woowCount from the answer.
     */
    public void retractWoow(final Integer id) {
        reactionCount--;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call call = apiService.deleteWoowVideo(id);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    woowCount = (Integer) response.body();
                    woowText.setText(formatCount(woowCount));

                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    // adds this status to the stored favorites, or removes it if already there
    public void toggleFavorite() {
        // Adds this status to the stored favorites when no entry has its id, and removes every
        // entry with its id otherwise.
        FavoritesStorage storage = new FavoritesStorage(getApplicationContext());
        List<Status> favorites = storage.getFavorites();
        Boolean exists = false;
        // A null result from storage is treated as an empty list.
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        // Membership is decided by id alone, so the flip follows storage whatever the button
        // shows.
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).getId().equals(statusId)) {
                exists = true;
            }
        }
        if (!exists) {
            ArrayList<Status> updated = new ArrayList<>();
            for (int i = 0; i < favorites.size(); i++) {
                updated.add(favorites.get(i));
            }
            // The saved entry is a snapshot of the current fields, including the reaction counts
            // as they stand now.
            Status status = new Status();
            status.setId(statusId);
            status.setTitle(title);
            status.setDescription(description);
            status.setDownloads(downloads);
            status.setViews(views);
            status.setThumbnail(thumbnail);
            status.setOriginal(original);
            status.setUserid(userId);
            status.setUser(userName);
            status.setTags(tags);
            status.setReview(review);
            status.setUserimage(userImageUrl);
            status.setComments(commentsCount);
            status.setComment(commentsEnabled);
            status.setCreated(created);
            status.setExtension(extension);
            status.setType(type);
            status.setLike(likeCount);
            status.setKind(kind);
            status.setLove(loveCount);
            status.setAngry(angryCount);
            status.setSad(sadCount);
            status.setHaha(hahaCount);
            status.setWoow(woowCount);
            updated.add(status);
            storage.saveFavorites(updated);
        } else {
            // Removal keeps every entry with a different id, so duplicates of this id are all
            // dropped.
            ArrayList<Status> updated = new ArrayList<>();
            for (int i = 0; i < favorites.size(); i++) {
                if (!favorites.get(i).getId().equals(statusId)) {
                    updated.add(favorites.get(i));
                }
            }
            storage.saveFavorites(updated);
        }
    }

    /**
     * Toggles following the status owner for the logged-in user; the button shows a loading label
     * and stays disabled until the answer arrives. Anyone not logged in is sent to LoginActivity.
     */
    public void followUser() {
        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        if (prefs.getString("LOGGED").toString().equals("TRUE")) {
            // A failed or unexpected answer puts back the label that the button had.
            final CharSequence label = followButton.getText();
            followButton.setText(getResources().getString(R.string.loading));
            followButton.setEnabled(false);
            String currentUserId = prefs.getString("ID_USER");
            String token = prefs.getString("TOKEN_USER");
            Call call = ApiClient.getClient().create(ApiService.class).followUser(userId, Integer.parseInt(currentUserId), token);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    followButton.setText(label);
                    if (response.isSuccessful()) {
                        // 200 means the user now follows and 202 means the user no longer follows;
                        // any other code keeps the label restored just above.
                        if (((ApiResponse) response.body()).getCode().equals(200)) {
                            followButton.setText("UnFollow");
                        } else if (((ApiResponse) response.body()).getCode().equals(202)) {
                            followButton.setText("Follow");
                        }
                    }
                    followButton.setEnabled(true);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    followButton.setText(label);
                    followButton.setEnabled(true);
                }
            });
        } else {
            startActivityChecked(this, new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Fetches every comment for statusId and replaces the local list and count; the spinner shows
     * meanwhile, and an empty answer shows the empty-state image instead of the list.
     */
    public void loadComments() {
        commentsProgress.setVisibility(View.VISIBLE);
        commentsRecycler.setVisibility(View.GONE);
        emptyCommentsImage.setVisibility(View.GONE);
        Call call = ApiClient.getClient().create(ApiService.class).getComments(statusId);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    comments.clear();
                    // The count comes from the size of the answer, so it overrides the count
                    // passed in the extras.
                    commentsCount = ((List) response.body()).size();
                    commentsCountText.setText("" + commentsCount);
                    commentBoxCountText.setText(commentsCount + " " + getResources().getString(R.string.comments));
                    if (((List) response.body()).size() != 0) {
                        for (int i = 0; i < ((List) response.body()).size(); i++) {
                            comments.add((Comment) ((List) response.body()).get(i));
                        }
                        commentAdapter.notifyDataSetChanged();
                        commentsProgress.setVisibility(View.GONE);
                        commentsRecycler.setVisibility(View.VISIBLE);
                        emptyCommentsImage.setVisibility(View.GONE);
                    } else {
                        commentsProgress.setVisibility(View.GONE);
                        commentsRecycler.setVisibility(View.GONE);
                        emptyCommentsImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A refused request shows the list as it was, without the spinner.
                    commentsProgress.setVisibility(View.GONE);
                    commentsRecycler.setVisibility(View.VISIBLE);
                }
                commentsRecycler.setNestedScrollingEnabled(false);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                commentsProgress.setVisibility(View.GONE);
                commentsRecycler.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Asks the server about the owner as seen by the viewer, whose id is -1 when nobody is logged
     * in, and sets the verified badge and the follow label from the trusted and follow pairs.
     */
    public final void loadFollowState() {
        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        Integer currentUserId = -1;
        if (prefs.getString("LOGGED").toString().equals("TRUE")) {
            // The button is disabled only for a logged-in viewer, and both callbacks enable it
            // again.
            followButton.setEnabled(false);
            currentUserId = Integer.parseInt(prefs.getString("ID_USER"));
        }
        // The button is shown when the viewer id differs from userId; this method never hides it.
        if (currentUserId.intValue() != userId) {
            followButton.setVisibility(View.VISIBLE);
        }
        Call call = ApiClient.getClient().create(ApiService.class).getUser(userId, currentUserId);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    for (int i = 0; i < ((ApiResponse) response.body()).getValues().size(); i++) {
                        if (((ApiResponse) response.body()).getValues().get(i).getName().equals("trusted")) {
                            if (((ApiResponse) response.body()).getValues().get(i).getValue().equals("true")) {
                                verifiedImage.setVisibility(View.VISIBLE);
                            } else {
                                verifiedImage.setVisibility(View.GONE);
                            }
                        }
                        if (((ApiResponse) response.body()).getValues().get(i).getName().equals("follow")) {
                            if (((ApiResponse) response.body()).getValues().get(i).getValue().equals("true")) {
                                followButton.setText("UnFollow");
                            } else {
                                followButton.setText("Follow");
                            }
                        }
                    }
                }
                followButton.setEnabled(true);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                followButton.setEnabled(true);
            }
        });
    }

    /**
     * Returns false when the preference user_reported_ plus the author id, or status_reported_
     * plus the status id, is TRUE; loadRelatedStatuses uses this to drop such statuses.
     */
    public boolean isNotReported(Status status) {
        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        String user_reported = prefs.getString("user_reported_" + status.getUserid());
        if (user_reported.equals("TRUE")) {
            return false;
        }
        String status_reported = prefs.getString("status_reported_" + status.getId());
        if (status_reported.equals("TRUE")) {
            return false;
        }
        return true;
    }

    /**
     * Runs the action at once for subscribers; otherwise the network named by
     * ADMIN_INTERSTITIAL_TYPE decides. Each call first asks that network to load, then compares a
     * click counter with the ADMIN_INTERSTITIAL_CLICKS threshold: below it the action runs now and
     * the counter rises, at or above it a ready ad is shown, the counter resets to 0 and the ad's
     * close callback later runs pendingAction. With a threshold of 2, clicks one and two run
     * directly and the third shows an ad.
     */
    public void runActionAfterAd(Integer action) {
        // Stored before any branch, because the ad callbacks read this field rather than the
        // argument.
        pendingAction = action;
        PreferenceStore prefs = new PreferenceStore(this);
        if (isSubscribed()) {
            runPendingAction(action);
        } else {
            if (prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("ADMOB")) {
                loadAdmobInterstitial();
                // One counter key serves all four networks, so switching networks keeps the count.
                if (prefs.getInt("ADMIN_INTERSTITIAL_CLICKS") <= prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                    if (admobInterstitialAd != null) {
                        prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                        admobInterstitialAd.show(this);
                    } else {
                        // With no ad ready the action runs anyway and the counter is not reset, so
                        // the next click tries to show an ad again.
                        runPendingAction(action);
                    }
                } else {
                    // Below the threshold the action runs first and the counter is raised
                    // afterwards.
                    runPendingAction(action);
                    int currentCount = prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS");
                    prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", currentCount + 1);
                }
            } else if (prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("MAX")) {
                loadMaxInterstitial();
                if (prefs.getInt("ADMIN_INTERSTITIAL_CLICKS") <= prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                    if (maxInterstitialAd != null) {
                        // A MAX ad is shown only when isReady reports true; otherwise the action
                        // runs at once.
                        if (maxInterstitialAd.isReady()) {
                            prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                            maxInterstitialAd.showAd();
                        } else {
                            runPendingAction(action);
                        }
                    } else {
                        runPendingAction(action);
                    }
                } else {
                    runPendingAction(action);
                    int currentCount = prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS");
                    prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", currentCount + 1);
                }
            } else if (prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("APPLOVIN")) {
                loadAppLovinInterstitial();
                if (prefs.getInt("ADMIN_INTERSTITIAL_CLICKS") <= prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                    if (appLovinInterstitialDialog != null) {
                        // AppLovin needs both the dialog and a received ad before anything is
                        // shown.
                        if (appLovinAd != null) {
                            prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                            appLovinInterstitialDialog.showAndRender(appLovinAd);
                        } else {
                            runPendingAction(action);
                        }
                    } else {
                        runPendingAction(action);
                    }
                } else {
                    runPendingAction(action);
                    int currentCount = prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS");
                    prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", currentCount + 1);
                }
            } else if (prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("IS")) {
                loadIronSourceInterstitial();
                if (prefs.getInt("ADMIN_INTERSTITIAL_CLICKS") <= prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                    // IronSource holds its own readiness, so no field is checked here.
                    if (IronSource.isInterstitialReady()) {
                        prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                        IronSource.showInterstitial();
                    } else {
                        runPendingAction(action);
                    }
                } else {
                    runPendingAction(action);
                    int currentCount = prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS");
                    prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", currentCount + 1);
                }
            } else {
                // Any other interstitial type never shows an ad and runs the action directly.
                runPendingAction(action);
            }
        }
    }

    /**
     * Handles the post menu: block_user stores a flag that isNotReported reads later, and the two
     * report items open SupportActivity with a prefilled message naming the status id or the user
     * id.
     */
    public final void onMenuAction(MenuItem item, final Activity activity) {
        PreferenceStore prefs = new PreferenceStore(activity);
        int itemId = item.getItemId();
        if (itemId == R.id.block_user) {
            // Blocking affects related statuses on their next load; the current list is not
            // filtered again here.
            prefs.putString("user_reported_" + userId, "TRUE");
            ToastHelper.info(activity, "User : " + userId + " has been blocked !").show();
        } else if (itemId == R.id.report) {
            Intent intent = new Intent(activity, SupportActivity.class);
            intent.putExtra("message", "Hi Admin, Please check this status i think should be removed status id : " + statusId);
            startActivityFromActivityChecked(activity, intent);
        } else if (itemId == R.id.report_user) {
            Intent intent = new Intent(activity, SupportActivity.class);
            intent.putExtra("message", "Hi Admin, Please check this user i think should be removed user id : " + userId);
            startActivityChecked(this, intent);
        }
    }


    /**
     * Enables the send button only when the comment text contains something other than whitespace,
     * and returns whether it did.
     */
    public final boolean updateSendState() {
        if (commentEditText.getText().toString().trim().isEmpty()) {
            addCommentButton.setEnabled(false);
            return false;
        } else {
            addCommentButton.setEnabled(true);
            return true;
        }
    }

    /**
     * Requests the language list; both callbacks ignore the result, so nothing on this screen
     * depends on it.
     */
    public void prefetchData() {

        final Call call = ApiClient.getClient().create(ApiService.class).getAllLanguages();
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable t) {


            }
        });
    }

    /**
     * Loads random statuses for the stored language into the lower list, leaving out blocked
     * authors and reported statuses; an empty, refused or failed answer leaves the list as it was.
     */
    public final void loadRelatedStatuses() {


        Call<List<Status>> langCall = ApiClient.getClient().create(ApiService.class).getRandomStatuses(language);
        langCall.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                if (response.isSuccessful()) {
                    if (!(response.body().size() == 0)) {
                        statuses.clear();
                        for (int i = 0; i < response.body().size(); i++) {
                            if (isNotReported(response.body().get(i))) {
                                statuses.add(response.body().get(i));

                            }
                        }

                        statusAdapter.notifyDataSetChanged();
                        statusesRecycler.setNestedScrollingEnabled(false);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {


            }
        });

    }

    /**
     * Saves whether the player was set to play, then releases it and drops the player and track
     * selector; the null check makes a second call, such as onStop after onPause, do nothing.
     */
    public final void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (from != null) {
            startActivityChecked(this, new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);

        }
    }

    /**
     * Order matters here: preferences must exist before setReaction writes to them, findViews must
     * run before the listeners and bindings that use its views, and the interstitial is requested
     * early so it may be ready by the first share.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressDialog = new ProgressDialog(VideoActivity.this);
        checkStoragePermission();
        prefetchData();

        // The extras must be present and must carry kind and extension, which bindStatusDetails
        // and setupPlayer call methods on.
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from");
        statusId = bundle.getInt("id");
        title = bundle.getString("title");
        description = bundle.getString("description");
        thumbnail = bundle.getString("thumbnail");
        userId = bundle.getInt("userid");
        userName = bundle.getString("user");
        userImageUrl = bundle.getString("userimage");
        type = bundle.getString("type");
        original = bundle.getString("original");
        extension = bundle.getString("extension");
        // This extra is a flag for whether comments are allowed, not comment text.
        commentsEnabled = bundle.getBoolean("comment");
        downloads = bundle.getInt("downloads");
        views = bundle.getInt("views");
        tags = bundle.getString("tags");
        review = bundle.getBoolean("review");
        commentsCount = bundle.getInt("comments");
        created = bundle.getString("created");
        localPath = bundle.getString("local");
        woowCount = bundle.getInt("woow");
        likeCount = bundle.getInt("like");
        loveCount = bundle.getInt("love");
        angryCount = bundle.getInt("angry");
        sadCount = bundle.getInt("sad");
        hahaCount = bundle.getInt("haha");
        kind = bundle.getString("kind");
        color = bundle.getString("color");
        videoUrl = original;


        preferences = new PreferenceStore(getApplicationContext());
        language = preferences.getString("LANGUAGE_DEFAULT");
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        //set new toolbar
        setSupportActionBar(toolbar);
        //to make the back the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //total of all reactions
        reactionCount = hahaCount + likeCount + loveCount + woowCount + sadCount + angryCount;
        // Non-subscribers get an interstitial requested right away from the configured network;
        // each loader returns early when it already holds or has ready an ad.
        if (!isSubscribed()) {
            if (preferences.getString("ADMIN_INTERSTITIAL_TYPE").equals("ADMOB")) {
                loadAdmobInterstitial();
            }
            if (preferences.getString("ADMIN_INTERSTITIAL_TYPE").equals("APPLOVIN")) {
                loadAppLovinInterstitial();
            }
            if (preferences.getString("ADMIN_INTERSTITIAL_TYPE").equals("IS")) {
                loadIronSourceInterstitial();
            }
            if (preferences.getString("ADMIN_INTERSTITIAL_TYPE").equals("MAX")) {
                loadMaxInterstitial();
            }

        }
        findViews();
        setupListeners();
        bindStatusDetails();
        loadFollowState();
        // Restores this viewer's saved reaction, which rewrites the same preference, and redraws
        // the total.
        String reaction = preferences.getString("reaction_" + statusId);
        setReaction(reaction);
        loadRelatedStatuses();
        loadBanner();
    }

    /**
     * Looks up every view, attaches both recycler adapters to the shared lists, sets the favorite
     * button from storage and creates the bandwidth meter, data source factory and timeline window
     * used for playback.
     */
    public final void findViews() {
        //define elemnt from id's
        reportButton = findViewById(R.id.image_view_report);
        reactionsCard = findViewById(R.id.card_view_reactions);
        statusesRecycler = findViewById(R.id.recycler_view_status_load_more);
        loadingDialog = new LoadingDialog.Builder(this)
                .setTargetView(statusesRecycler)
                .setLayout(R.layout.dialog_view)
                .build();
        statusesLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);


        statusAdapter = new StatusAdapter(statuses, extraItems, this, loadingDialog);

        statusesRecycler.setHasFixedSize(true);
        statusesRecycler.setAdapter(statusAdapter);
        statusesRecycler.setLayoutManager(statusesLayoutManager);
        playerLoader = findViewById(R.id.simple_arc_loader_lang_player);
        thumbnailImage = findViewById(R.id.image_view_video_activity_video);
        verifiedImage = findViewById(R.id.image_view_status_verified);
        loadVideoButton = findViewById(R.id.image_view_load_video_item);
        thumbnailLayout = findViewById(R.id.relative_layout_activity_video_thum);
        //player setup
        fullscreenButton = findViewById(R.id.exo_controller_full);
        shareWhatsappImage = findViewById(R.id.exo_share_whatsapp);
        shareFacebookImage = findViewById(R.id.exo_share_facebook);
        replayButton = findViewById(R.id.exo_replay);
        RelativeLayout controllerLayout = findViewById(R.id.relative_layout_controller);
        controllerLayout.setVisibility(View.VISIBLE);
        replayLayout = findViewById(R.id.linear_layout_exo_replay);
        reactionCountText = findViewById(R.id.text_view_reaction_count);
        reactionsLoadingLayout = findViewById(R.id.linear_layout_reactions_loading);

        //find reation botons
        reactionButton = findViewById(R.id.like_button_reaction_activity_video);
        downloadButton = findViewById(R.id.like_button_download_activity_video);
        facebookButton = findViewById(R.id.like_button_facebook_activity_video);
        instagramButton = findViewById(R.id.like_button_instagram_activity_video);
        videoProgress = findViewById(R.id.progress_bar_activity_video);
        progressText = findViewById(R.id.text_view_progress_activity_video);
        progressLayout = findViewById(R.id.relative_layout_progress_activity_video);
        angryButton = findViewById(R.id.like_button_angry_activity_video);
        likeButton = findViewById(R.id.like_button_like_activity_video);
        loveButton = findViewById(R.id.like_button_love_activity_video);
        sadButton = findViewById(R.id.like_button_sad_activity_video);
        woowButton = findViewById(R.id.like_button_woow_activity_video);
        hahaButton = findViewById(R.id.like_button_haha_activity_video);
        sadText = findViewById(R.id.text_view_sad_activity_video);
        angryText = findViewById(R.id.text_view_angry_activity_video);
        hahaText = findViewById(R.id.text_view_haha_activity_video);
        loveText = findViewById(R.id.text_view_love_activity_video);
        likeText = findViewById(R.id.text_view_like_activity_video);
        woowText = findViewById(R.id.text_view_woow_activity_video);
        //coments
        closeCommentsButton = findViewById(R.id.image_view_comment_box_close);
        commentBoxCountText = findViewById(R.id.text_view_comment_box_count);
        mainScrollView = findViewById(R.id.scroll_view_main);
        mainLayout = findViewById(R.id.relative_layout_main);
        //share buttons
        whatsappButton = findViewById(R.id.like_button_whatsapp_activity_video);
        messengerButton = findViewById(R.id.like_button_messenger_activity_video);
        twitterButton = findViewById(R.id.like_button_twitter_activity_video);
        snapchatButton = findViewById(R.id.like_button_snapshat_activity_video);
        hikeButton = findViewById(R.id.like_button_hike_activity_video);
        favoriteButton = findViewById(R.id.like_button_fav_activity_video);
        shareButton = findViewById(R.id.like_botton_share_activity_video);
        userNameText = findViewById(R.id.text_view_activity_video_name_user);
        titleText = findViewById(R.id.text_view_activity_video_title);
        descriptionText = findViewById(R.id.text_view_activity_video_description);
        userImage = findViewById(R.id.circle_image_view_activity_video_user);
        statusesLayoutManager = new LinearLayoutManager(this);
        statusesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentsLayoutManager = new LinearLayoutManager(this);
        commentsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentsCountText = findViewById(R.id.text_view_wallpaper_comments_count);
        commentSectionLayout = findViewById(R.id.relative_layout_comment_section);
        commentEditText = findViewById(R.id.edit_text_comment_add);
        addCommentProgress = findViewById(R.id.progress_bar_comment_add);
        commentsProgress = findViewById(R.id.progress_bar_comment_list);
        addCommentButton = findViewById(R.id.image_button_comment_add);
        commentsRecycler = findViewById(R.id.recycle_view_comment);
        commentAdapter = new CommentAdapter(comments, this);
        commentsRecycler.setHasFixedSize(true);
        commentsRecycler.setAdapter(commentAdapter);
        commentsRecycler.setLayoutManager(commentsLayoutManager);
        emptyCommentsImage = findViewById(R.id.imageView_empty_comment);
        commentButton = findViewById(R.id.like_botton_comment_activity_gif);
        commentsPanel = findViewById(R.id.relative_layout_wallpaper_comments);

        // Send starts disabled; CommentTextWatcher enables it once non-blank text is typed.
        addCommentButton.setEnabled(false);
        followButton = findViewById(R.id.button_follow_user_activity);
        userHeaderLayout = findViewById(R.id.relative_layout_dialog_top);

        // The favorite button starts liked only if storage already holds an entry with this status
        // id.
        FavoritesStorage favoritesStorage = new FavoritesStorage(getApplicationContext());
        List<Status> favorites = favoritesStorage.getFavorites();
        if (favorites == null)
            favorites = new ArrayList<>();
        Boolean isFavorite = false;
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).getId().equals(statusId)) {
                isFavorite = true;
            }
        }
        if (!isFavorite) {
            favoriteButton.setLiked(false);
        } else {
            favoriteButton.setLiked(true);
        }
        playWhenReady = true;
        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        // This factory serves progressive sources in setupPlayer, the local file included; HLS
        // builds its own factory.
        dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), "mediaPlayerSample"));
        timelineWindow = new Timeline.Window();
        fullscreenButton = findViewById(R.id.exo_controller_full);
        exoLoader = findViewById(R.id.simple_arc_loader_exo);
        pauseButton = findViewById(R.id.exo_pause);
        playButton = findViewById(R.id.exo_play);
    }

    /**
     * Builds a fresh ExoPlayer for the status and binds it to the player view. onResume calls this
     * each time the screen comes back, and the replay and load buttons call it again; only the
     * play flag survives from the previous player, not its position.
     */
    public final void setupPlayer() {
        // Restores the white tint that the ended state turns transparent.
        pauseButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                android.graphics.PorterDuff.Mode.SRC_IN);
        playButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white),
                android.graphics.PorterDuff.Mode.SRC_IN);
        thumbnailLayout.setVisibility(View.GONE);
        playerView = findViewById(R.id.video_view_activity_video);
        playerView.requestFocus();
        playerView.setVisibility(View.VISIBLE);
        new AdaptiveTrackSelection.Factory();

        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {

                // Right after playback ends the controller is forced back on screen once, so the
                // replay controls stay up, and the flag is cleared.
                if (videoEnded) {
                    playerView.showController();
                    videoEnded = false;
                    pauseButton.setVisibility(View.GONE);
                }
            }
        });

        trackSelector = new DefaultTrackSelector(getApplicationContext());

        playerView.setControllerShowTimeoutMs(3000);

        // A replay or a tap on the thumbnail builds a new player; the one it replaces is released.
        if (player != null) player.release();
        player = new ExoPlayer.Builder(getApplication()).setTrackSelector(trackSelector).build();
        playerView.setPlayer(player);
        playerView.setControllerAutoShow(false);
        // The flag saved by releasePlayer decides whether playback starts by itself.
        player.setPlayWhenReady(this.playWhenReady);
        MediaSource mediaSource;
        // An extension containing m3u8 is played as HLS; anything else goes through the
        // progressive extractors.
        if (extension.contains("m3u8")) {
            DefaultBandwidthMeter hlsBandwidthMeter
                    = new DefaultBandwidthMeter.Builder(this).build();
            DefaultDataSourceFactory hlsDataSourceFactory =
                    new DefaultDataSourceFactory(
                            this,
                            Util.getUserAgent(this, "ExoPlayer2"),
                            hlsBandwidthMeter);

            mediaSource = new HlsMediaSource.Factory(hlsDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(original)));

        } else {
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(original)));
        }

        // a downloaded copy takes precedence over the remote source
        if (localPath != null) {
            // The file is shared through the app's FileProvider, whose authority is the package
            // name plus .provider and must match the provider declared in the manifest.
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            Uri localUri = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".provider",
                    new File(localPath));
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .createMediaSource(MediaItem.fromUri(localUri));
        }

        player.prepare(mediaSource);

        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean isPlayWhenReady, int playbackState) {
                // READY also calls recordView, which sends at most one view per status because of
                // its stored flag.
                if (playbackState == Player.STATE_READY) {
                    exoLoader.setVisibility(View.GONE);
                    replayLayout.setVisibility(View.GONE);
                    playerView.setControllerShowTimeoutMs(3000);
                    recordView();
                }
                if (playbackState == Player.STATE_BUFFERING) {
                    exoLoader.setVisibility(View.VISIBLE);
                    replayLayout.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.GONE);
                }
                // At the end the controller stays up with no timeout, the replay layout shows, and
                // play and pause are tinted transparent so only replay is visible.
                if (playbackState == Player.STATE_ENDED) {

                    replayLayout.setVisibility(View.VISIBLE);
                    exoLoader.setVisibility(View.GONE);

                    playerView.showController();
                    playerView.setControllerAutoShow(false);
                    pauseButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.transparent),
                            android.graphics.PorterDuff.Mode.SRC_IN);
                    playButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.transparent),
                            android.graphics.PorterDuff.Mode.SRC_IN);
                    playerView.setControllerShowTimeoutMs(0);


                    videoEnded = true;

                }

            }
        });

        // When we open zoom screen

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent full_screen_intent = new Intent(VideoActivity.this, FullscreenActivity.class);
                // The current position is passed as a string, under the name "duration".
                full_screen_intent.putExtra("duration", "" + player.getCurrentPosition());
                full_screen_intent.putExtra("video", original);
                full_screen_intent.putExtra("local", localPath);
                startActivityChecked(VideoActivity.this, full_screen_intent);
            }
        });
    }

    /**
     * Wires every control to its action. The six reaction buttons send or retract on like and
     * unlike and close the reaction card; the nine share-style buttons reset their liked look and
     * pass codes 90001 to 90009 to runActionAfterAd.
     */
    public final void setupListeners() {
        reportButton.setOnClickListener(view -> showPopupMenu(view));
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupPlayer();
            }
        });
        loadVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thumbnailLayout.setVisibility(View.GONE);
                setupPlayer();
            }
        });

        loadVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thumbnailLayout.setVisibility(View.GONE);
                setupPlayer();
            }
        });
        likeButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton button) {
                sendLike(statusId);
                reactionsCard.setVisibility(View.GONE);


            }

            @Override
            public void onUnlike(LikeButton button) {
                retractLike(statusId);
                // setReaction with none clears every highlight but stores nothing, so the none
                // value is written explicitly on the next line.
                setReaction("none");
                preferences.putString("reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);


            }
        });
        loveButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton button) {
                sendLove(statusId);
                reactionsCard.setVisibility(View.GONE);


            }

            @Override
            public void onUnlike(LikeButton button) {
                retractLove(statusId);
                setReaction("none");
                preferences.putString("reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);


            }
        });
        woowButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton button) {
                sendWoow(statusId);
                reactionsCard.setVisibility(View.GONE);


            }

            @Override
            public void onUnlike(LikeButton button) {
                retractWoow(statusId);
                setReaction("none");
                preferences.putString("reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);


            }
        });
        angryButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton button) {
                sendAngry(statusId);
                reactionsCard.setVisibility(View.GONE);


            }

            @Override
            public void onUnlike(LikeButton button) {
                retractAngry(statusId);
                setReaction("none");
                preferences.putString("reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);


            }
        });
        sadButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton button) {
                sendSad(statusId);
                reactionsCard.setVisibility(View.GONE);


            }

            @Override
            public void onUnlike(LikeButton button) {
                retractSad(statusId);
                setReaction("none");
                preferences.putString("reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);


            }
        });
        hahaButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton button) {
                sendHaha(statusId);
                reactionsCard.setVisibility(View.GONE);


            }

            @Override
            public void onUnlike(LikeButton button) {
                retractHaha(statusId);
                setReaction("none");
                preferences.putString("reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);


            }
        });

        closeCommentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleCommentPanel();
            }

        });

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followUser();

            }
        });


        //open the user profile
        userHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent user = new Intent(VideoActivity.this, UserActivity.class);
                user.putExtra("id", userId);
                user.putExtra("name", userName);
                user.putExtra("image", userImageUrl);
                startActivityChecked(VideoActivity.this, user);


            }
        });

        shareWhatsappImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runActionAfterAd(90001);
            }
        });
        // The action runs after the like animation ends; setLiked(false) returns the button to its
        // idle look for the next tap.
        whatsappButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton button) {

                whatsappButton.setLiked(false);
                runActionAfterAd(90001);

            }
        });
        messengerButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton button) {
                messengerButton.setLiked(false);
                runActionAfterAd(90002);
            }
        });
        shareFacebookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runActionAfterAd(90003);
            }
        });
        facebookButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton button) {
                facebookButton.setLiked(false);
                runActionAfterAd(90003);
            }
        });
        instagramButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton button) {
                instagramButton.setLiked(false);
                runActionAfterAd(90004);
            }
        });
        twitterButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton button) {
                twitterButton.setLiked(false);
                runActionAfterAd(90005);
            }
        });
        shareButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton button) {

                shareButton.setLiked(false);
                runActionAfterAd(90006);
            }
        });
        downloadButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton button) {
                downloadButton.setLiked(false);
                runActionAfterAd(90007);
            }
        });
        hikeButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton button) {

                hikeButton.setLiked(false);
                runActionAfterAd(90008);
            }
        });
        snapchatButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton button) {

                snapchatButton.setLiked(false);
                runActionAfterAd(90009);
            }
        });

        // Like and unlike both flip the stored favorite, so storage, not the button state, decides
        // whether it is added or removed.
        favoriteButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton button) {
                toggleFavorite();
            }

            @Override
            public void onUnlike(LikeButton button) {
                toggleFavorite();
            }
        });
        addCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });

        commentEditText.addTextChangedListener(new CommentTextWatcher(commentEditText));
        // Either state of the comment button toggles the panel, and the button is reset to unliked
        // each time.
        commentButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton button) {
                commentButton.setLiked(false);
                toggleCommentPanel();
            }

            @Override
            public void onUnlike(LikeButton button) {
                commentButton.setLiked(false);
                toggleCommentPanel();
            }
        });
        // This button only opens the reaction card; each reaction button closes it again.
        reactionButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton button) {
                reactionButton.setLiked(false);
                reactionsCard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUnlike(LikeButton button) {
                reactionButton.setLiked(false);
                reactionsCard.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Fills the header, text, counts and comment section from the fields. A video loads its
     * thumbnail and an image loads the original into the same view; other kinds load nothing into
     * it.
     */
    public final void bindStatusDetails() {
        if (kind.equals("video")) {
            Picasso.get().load(thumbnail).error(R.drawable.bg_transparant).placeholder(R.drawable.bg_transparant).into(thumbnailImage);

        } else if (kind.equals("image")){
            Picasso.get().load(original).error(R.drawable.bg_transparant).placeholder(R.drawable.bg_transparant).into(thumbnailImage);

        }
        Picasso.get().load(userImageUrl).error(R.drawable.profile).placeholder(R.drawable.profile).into(userImage);
        titleText.setText(title);
        // The description view is only made visible here and never hidden, so its layout default
        // applies when there is no description.
        if (!(description == null || description.equals(""))) {
            descriptionText.setText(description);
            descriptionText.setVisibility(View.VISIBLE);
        }
        userNameText.setText(userName);
        commentsCountText.setText(commentsCount + "");
        reactionCountText.setText(formatCount(reactionCount));


        if (commentsEnabled) {
            commentSectionLayout.setVisibility(View.VISIBLE);
        } else {
            commentSectionLayout.setVisibility(View.GONE);
        }
        commentsCountText.setText(commentsCount + "");
        commentBoxCountText.setText(commentsCount + " " + getResources().getString(R.string.comments));
        if (commentsEnabled) {
            commentSectionLayout.setVisibility(View.VISIBLE);
        } else {
            commentSectionLayout.setVisibility(View.GONE);
        }
        likeText.setText(formatCount(likeCount));
        loveText.setText(formatCount(loveCount));
        angryText.setText(formatCount(angryCount));
        hahaText.setText(formatCount(hahaCount));
        woowText.setText(formatCount(woowCount));
        sadText.setText(formatCount(sadCount));
    }

    /**
     * The player is released on every pause and rebuilt by onResume, and IronSource is told about
     * the pause.
     */
    @Override
    public void onPause() {
        super.onPause();

        releasePlayer();
        IronSource.onPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Rechecks the permission, which may finish the screen, then builds the player even before the
     * load button is tapped.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkStoragePermission();

        setupPlayer();
        IronSource.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    /**
     * Sends the delete that matches the stored reaction name; none or any other value sends
     * nothing.
     */
    public void retractStoredReaction(String retract) {
        if (retract.equals("like")) {
            retractLike(statusId);
        } else if (retract.equals("woow")) {
            retractWoow(statusId);
        } else if (retract.equals("love")) {
            retractLove(statusId);
        } else if (retract.equals("angry")) {
            retractAngry(statusId);
        } else if (retract.equals("sad")) {
            retractSad(statusId);
        } else if (retract.equals("haha")) {
            retractHaha(statusId);
        }
    }

    /**
     * Requests an AdMob interstitial only while none is held. The loaded ad gets a callback that
     * runs pendingAction when dismissed and clears the field when shown, so the next call loads a
     * replacement.
     */
    public final void loadAdmobInterstitial() {
        if (admobInterstitialAd == null) {
            final PreferenceStore prefs = new PreferenceStore(this);
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(getApplicationContext(), prefs.getString("ADMIN_INTERSTITIAL_ADMOB_ID"), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    admobInterstitialAd = interstitialAd;
                    admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            runPendingAction(pendingAction);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Cleared on show rather than on dismiss, so any load request after
                            // this point fetches a new ad.
                            admobInterstitialAd = null;
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    admobInterstitialAd = null;
                    String error =
                            String.format(
                                    "onAdFailedToLoad: %s", loadAdError.getMessage());
                }
            });
        }
    }

    /**
     * Creates the AppLovin interstitial dialog with its listeners and asks the ad service for the
     * next interstitial, which is stored in appLovinAd when it arrives.
     */
    public final void loadAppLovinInterstitial() {
        // The AppLovin dialog and listeners are set up only while no ad has been received. After
        // that, appLovinAd stays set, and no further request is made, until its ad has been shown.
        if (appLovinAd == null) {

            appLovinInterstitialDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this),
                    this
            );

            appLovinInterstitialDialog.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(final AppLovinAd ad) {
                    appLovinAd = ad;
                }

                @Override
                public void failedToReceiveAd(final int errorCode) {

                }
            });

            appLovinInterstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {

                @Override
                public void adDisplayed(AppLovinAd ad) {


                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    // The pending action runs only after the ad is closed.
                    runPendingAction(pendingAction);

                    // the shown ad is spent: the next one is loaded in its place
                    appLovinAd = null;
                    loadAppLovinInterstitial();
                }
            });
            appLovinInterstitialDialog.setAdClickListener(ad -> {
                // Ad was clicked.
            });
            appLovinInterstitialDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd ad) {
                    //  Video playback began for the ad.
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                    // Video playback ended for the ad.
                }
            });

            // The ad service request fills appLovinAd; the dialog's own load listener above does
            // the same if it fires.
            AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(final AppLovinAd ad) {
                    appLovinAd = ad;
                    // Ad loaded successfully
                }

                @Override
                public void failedToReceiveAd(final int errorCode) {

                }
            });
        }
    }

    /**
     * Initialises IronSource for interstitials and starts a load unless one is already ready; the
     * close callback runs pendingAction and starts the next load through this method.
     */
    public final void loadIronSourceInterstitial() {

        if (!IronSource.isInterstitialReady()) {
            final PreferenceStore prefs = new PreferenceStore(this);
//Network Initilization call
            IronSource.init(this, prefs.getString("ADMIN_INTERSTITIAL_ADMOB_ID"), IronSource.AD_UNIT.INTERSTITIAL);

//Interstilal ads Events
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {

                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError error) {
                    error.getErrorMessage();
                }

                @Override
                public void onInterstitialAdOpened() {

                }

                @Override
                public void onInterstitialAdClosed() {
                    runPendingAction(pendingAction);
                    loadIronSourceInterstitial();
                }

                @Override
                public void onInterstitialAdShowSucceeded() {

                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError error) {
                    error.getErrorMessage();

                }

                @Override
                public void onInterstitialAdClicked() {

                }
            });
            //after setting listener the interstilar loading can be
            IronSource.loadInterstitial();
        }
    }

    /**
     * Creates the MAX interstitial once and starts its load; after the ad is hidden the action
     * runs, the field is cleared and a new one is created and loaded.
     */
    public final void loadMaxInterstitial() {
        if (maxInterstitialAd == null) {
            final PreferenceStore prefs = new PreferenceStore(getApplicationContext());
            maxInterstitialAd = new MaxInterstitialAd(prefs.getString("ADMIN_INTERSTITIAL_ADMOB_ID"), this);
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    runPendingAction(pendingAction);
                    maxInterstitialAd = null;
                    loadMaxInterstitial();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    String toks = error.toString();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });

// Load the first ad
            maxInterstitialAd.loadAd();
        }
    }

    /**
     * Dispatches an action code: every code from 90001 to 90009 opens the same shareStatus flow,
     * and null or any other code does nothing.
     */
    public void runPendingAction(Integer action) {
        if (action != null) {

            switch (action) {
                case 90001: {
                    shareStatus();
                    break;
                }
                case 90002: {

                    shareStatus();

                    break;
                }
                case 90003: {
                    shareStatus();
                    break;
                }
                case 90004: {
                    shareStatus();
                    break;

                }
                case 90005: {
                    shareStatus();

                    break;
                }
                case 90006: {

                    shareStatus();
                    break;
                }
                case 90007: {
                    shareStatus();
                    break;
                }
                case 90008: {

                    shareStatus();
                    break;
                }
                case 90009: {
                    shareStatus();
                    break;
                }
            }
        }
    }

    /**
     * Resets all six counters and buttons to the unselected look, then highlights the named
     * reaction and stores it under reaction_ plus statusId. Any other name, such as none, leaves
     * all unselected and stores nothing; the method ends by showing reactionCount.
     */
    public void setReaction(String reaction) {
        likeText.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        loveText.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        angryText.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        sadText.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        hahaText.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        woowText.setBackground(getResources().getDrawable(R.drawable.bg_card_count));

        likeText.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        woowText.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        loveText.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        sadText.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        angryText.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        hahaText.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        likeButton.setLiked(false);
        loveButton.setLiked(false);
        angryButton.setLiked(false);
        hahaButton.setLiked(false);
        sadButton.setLiked(false);
        woowButton.setLiked(false);

        if (reaction.equals("like")) {
            preferences.putString("reaction_" + statusId, "like");
            likeText.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            likeText.setTextColor(getResources().getColor(R.color.white));
            likeButton.setLiked(true);
        } else if (reaction.equals("woow")) {
            preferences.putString("reaction_" + statusId, "woow");
            woowText.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            woowText.setTextColor(getResources().getColor(R.color.white));
            woowButton.setLiked(true);
        } else if (reaction.equals("love")) {
            preferences.putString("reaction_" + statusId, "love");
            loveText.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            loveText.setTextColor(getResources().getColor(R.color.white));
            loveButton.setLiked(true);
        } else if (reaction.equals("angry")) {
            preferences.putString("reaction_" + statusId, "angry");
            angryText.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            angryText.setTextColor(getResources().getColor(R.color.white));
            angryButton.setLiked(true);
        } else if (reaction.equals("sad")) {
            preferences.putString("reaction_" + statusId, "sad");
            sadText.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            sadText.setTextColor(getResources().getColor(R.color.white));
            sadButton.setLiked(true);
        } else if (reaction.equals("haha")) {
            preferences.putString("reaction_" + statusId, "haha");
            hahaText.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            hahaText.setTextColor(getResources().getColor(R.color.white));
            hahaButton.setLiked(true);
        }

        reactionCountText.setText(formatCount(reactionCount));
    }

    /**
     * The Up arrow follows the same rule as onBackPressed; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (from != null) {
                    startActivityChecked(this, new Intent(this, MainActivity.class));
                    overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                    finish();
                } else {
                    super.onBackPressed();
                    overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, builds a short Firebase dynamic link to
     * the status with preview title, text and image, and on success sends the link in a plain text
     * ACTION_SEND intent. On failure the dialog is only dismissed.
     */
    public void shareStatus() {
        progressDialog.setMessage("Ganarating Link.....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
        String link = "https://posts.example/postview.php/" + statusId;
        String image;
        String content;

        // For a quote the title holds Base64 text, decoded from UTF-8 for the preview and share
        // text, and the author image serves as the preview image.
        if (kind.equals("quote")){
            image = userImageUrl;
            try {
                byte[] data = Base64.decode(title, Base64.DEFAULT);
                content = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                content = null;
            }
        } else {
            image = thumbnail;
            content = title;
        }
        // The preview title is the author name followed by a fixed text.
        final String desc = userName.toString() + " \u0928\u0947 \u092a\u094b\u0938\u094d\u091f \u0915\u093f\u092f\u093e ";
        final String shareTitle = content;
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(link))
                .setDomainUriPrefix("https://links.example")
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("valbevex.songs.video")
                                .setMinimumVersion(0)
                                .build())
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(desc)
                                .setDescription(content)
                                .setImageUrl(Uri.parse(image))
                                .build())
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {

                            progressDialog.dismiss();
                            progressDialog.cancel();
                            Uri shortLink = task.getResult().getShortLink();
                            task.getResult().getPreviewLink();

                            // The shared text is the title, the short link and a fixed closing
                            // message with the store address of the app.
                            String subject = shareTitle + "   \n" +
                                    shortLink + " \n   \n  \u0906\u0926\u093f\u0935\u093e\u0938\u0940 \u092e\u0928\u094b\u0930\u0902\u091c\u0928  \u0935\u0940\u0921\u093f\u092f\u094b \u0914\u0930 \u0917\u093e\u0928\u0947 \u0926\u0947\u0916\u0928\u0947 \u0939\u0947\u0924\u0941 \u095a\u094b\u0902\u0921\u0940 \u0938\u093e\u0902\u0917\u094d\u0938 \u090f\u0935\u092e \u0935\u093f\u0921\u0940\u092f\u094b \u090f\u092a \u0915\u093e \u0909\u092a\u092f\u094b\u0917 \u0915\u0930 \u0930\u0939\u093e \u0939\u0941 !\u0906\u092a \u092d\u0940 \u0905\u092d\u0940 \u0915\u0930\u0947 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \n https://play.google.com/store/apps/details?id=valbevex.songs.video";

                            //  For Sharing
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_SEND);
                            i.putExtra(Intent.EXTRA_TEXT, subject);
                            i.setType("text/plain");
                            startActivityChecked(VideoActivity.this, i);

                        } else {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Adds a smart-size AdMob banner, with the unit id under ADMIN_BANNER_ADMOB_ID, to the adView
     * container.
     */
    public void loadAdmobBanner() {
        final PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        LinearLayout adContainerView = findViewById(R.id.adView);
// Create an AdView and set the ad unit ID on it.
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(prefs.getString("ADMIN_BANNER_ADMOB_ID"));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adContainerView.addView(adView);
// Triggered when an ad is loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

        });

    }

    /**
     * For non-subscribers, adds the banner of the network named in ADMIN_BANNER_TYPE; every loader
     * appends to the same adView container, and an unknown type adds none.
     */
    public void loadBanner() {

        if (!isSubscribed()) {
            final PreferenceStore prefs = new PreferenceStore(getApplicationContext());
//check is their is admob
            if (prefs.getString("ADMIN_BANNER_TYPE").equals("ADMOB")) {
                loadAdmobBanner();
            }
//          // check wether is their is applovin
            if (prefs.getString("ADMIN_BANNER_TYPE").equals("APPLOVIN")) {
                loadAppLovinBanner();
            }
            if (prefs.getString("ADMIN_BANNER_TYPE").equals("MAX")) {
                loadMaxBanner();
            }
            if (prefs.getString("ADMIN_BANNER_TYPE").equals("IS")) {
                loadIronSourceBanner();
            }

        }

    }

    /**
     * Starts the activity from the given Activity after logging the call through Logger; a null
     * intent is ignored.
     */
    public static void startActivityFromActivityChecked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Starts the activity from any Context after logging the call through Logger; a null intent is
     * ignored.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Keeps the send button in step with the comment box; only afterTextChanged acts, and only
     * when the watched view is the comment edit text.
     */
    public class CommentTextWatcher implements TextWatcher {

        public View view;

        public CommentTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (view.getId() == R.id.edit_text_comment_add) {
                updateSendState();
            }
        }
    }
}
