/*
 * Shows one status post passed in through the launching intent's extras, and lets the viewer react
 * to it, comment on it, follow the poster, keep it as a favorite and share it, with related posts
 * listed below. onCreate copies the extras into fields, creates the shared prefs store, binds
 * views, attaches listeners and fills the views before it starts the network loads, and later code
 * relies on that order. The six reaction counts, totalReactions and the reaction stored per status
 * in prefs are kept in step by the add and remove request methods and by updateReactionSelection.
 * Share taps go through showInterstitialAd, which may first show an interstitial from the
 * configured ad network and then runs the share through onInterstitialFinished using
 * pendingRequestCode.
 */
package valbevex.songs.video.ui.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.like.LikeButton;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import like.AnimationEndListener;

import valbevex.songs.video.Provider.FavoritesStorage;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.ApiResponse;
import valbevex.songs.video.model.Comment;
import valbevex.songs.video.model.Language;
import valbevex.songs.video.model.Status;

import dialog.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.ToastHelper;

/**
 * Most fields are public and are filled either from the extras in onCreate or by bindViews. The
 * Retrofit callbacks below write back into them and into the views they hold.
 */
public class ImageActivity extends AppCompatActivity {

    /**
     * Shared store assigned in onCreate. The reaction methods, updateReactionSelection,
     * loadRelatedStatuses and the reaction listeners read this field, so none of them may run
     * before that assignment. The other methods build their own PreferenceStore instance instead.
     */
    public PreferenceStore prefs;
    public TextView userNameView,reactionCountView,titleView;
    public TextView likeCountView, loveCountView, angryCountView, hahaCountView, woowCountView, sadCountView, descriptionView;
    public CircleImageView userImageView;
    public ImageView verifiedBadge, reportButton, originalImageView, videoLoadIcon, commentCloseButton;
    public RelativeLayout mainLayout, thumbnailLayout, progressLayout;
    public RelativeLayout commentSection,commentsPanel;
    public TextView progressTextView,commentsCountView,commentsLabel;
    public ScrollView mainScroll;
    public LinearLayout reactionsLoadingLayout;
    public CardView reactionsCard;

    public LinearLayoutManager commentLayoutManager;
    /**
     * Number of comments shown in the badge and in the panel label. It starts from the "comments"
     * extra, is replaced by the size of each list that loadComments receives, and goes up by one
     * for each comment that postComment sees accepted.
     */
    public int commentCount = 0;

    public LinearLayoutManager statusLayoutManager;
    public RecyclerView commentRecycler, statusRecycler;
    public ProgressBar commentAddProgress, commentListProgress, progressBar;
    public ImageView commentSendButton, emptyCommentImage;
    public StatusAdapter statusAdapter;
    public EditText commentInput;
    public CommentAdapter commentAdapter;
    public LoadingDialog actionDialog;
    public Button followButton;
    public RelativeLayout userLayout;
    public LikeButton whatsappShareButton, messengerShareButton, facebookShareButton, instagramShareButton,
            twitterShareButton, shareButton, downloadShareButton, hikeShareButton, snapchatShareButton,commentGifButton;
    public LikeButton reactionButton;
    public LikeButton favoriteButton;
    public LikeButton angryButton, likeButton, loveButton, woowButton, sadButton, hahaButton;

    public java.lang.String title,description,thumbnailUrl,userName,userImage,type,originalUrlCopy,originalUrl,
            localPath,tags,createdDate,kind,extension,color;
    /**
     * The per-reaction counts start from the extras. After that, each one is replaced by the
     * number that an add or delete request for that reaction returns, so after a reply it holds
     * the server's figure rather than a local sum.
     */
    public int views,downloads,userId,statusId,woowCount,likeCount,loveCount,angryCount,sadCount,hahaCount;
    public boolean isReview,hasComments = false;
    /**
     * Sum of the six counts, computed once in onCreate and then moved locally: each add request
     * raises it by one and each remove lowers it by one, before any reply arrives.
     * bindStatusDetails and updateReactionSelection display it.
     */
    public int totalReactions;
    public AppLovinAd appLovinAd;
    public AppLovinInterstitialAdDialog appLovinInterstitial;
    public InterstitialAd admobInterstitial;
    /**
     * One suffix per power of a thousand, from 10^3 to 10^18. It is kept in a sorted NavigableMap
     * so that formatCount can take the largest key not above a count with floorEntry. The map is
     * filled once, in the static block below.
     */
    public static final NavigableMap<Long, java.lang.String> unitSuffixes =
            new TreeMap<Long, java.lang.String>();
    static {
        unitSuffixes.put(1_000L, "k");
        unitSuffixes.put(1_000_000L, "M");
        unitSuffixes.put(1_000_000_000L, "G");
        unitSuffixes.put(1_000_000_000_000L, "T");
        unitSuffixes.put(1_000_000_000_000_000L, "P");
        unitSuffixes.put(1_000_000_000_000_000_000L, "E");
    }
    public java.lang.String fromScreen;
    public MaxInterstitialAd maxInterstitial;
    public Boolean defaultFlag = false;
    /**
     * Code of the action waiting behind an interstitial. showInterstitialAd stores it before any
     * ad is shown, because the dismiss and close callbacks of each network read this field rather
     * than a parameter. Nothing clears it afterwards.
     */
    public Integer pendingRequestCode;
    public final List extraItems = new ArrayList();

    /**
     * Backing list of the comment adapter, handed over in bindViews. Code changes it in place with
     * clear and add and then notifies the adapter.
     */
    public ArrayList commentsList = new ArrayList();
    /**
     * Backing lists given to StatusAdapter in bindViews. loadRelatedStatuses refills statusItems
     * in place.
     */
    public List statusItems = new ArrayList();
    public List statusKeys = new ArrayList();

    /**
     * Starts an asynchronous AdMob interstitial load when no ad is held, using the unit id stored
     * under ADMIN_INTERSTITIAL_ADMOB_ID. The ad reaches admobInterstitial only when the load
     * callback fires, so a caller that checks the field right after this call still sees the
     * previous state. A failed load leaves the field null, and the next call tries again.
     */
    public final void loadAdmobInterstitial() {

        if (admobInterstitial == null) {
            PreferenceStore prefs = new PreferenceStore(this);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(getApplicationContext(), prefs.getString("ADMIN_INTERSTITIAL_ADMOB_ID"), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);

                    admobInterstitial = interstitialAd;
                    // The content callback ties the ad to the pending action: dismissing the ad
                    // runs onInterstitialFinished with whatever pendingRequestCode holds at that
                    // moment.
                    admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            onInterstitialFinished(pendingRequestCode);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The field is cleared as soon as the ad is on screen, so the next
                            // loadAdmobInterstitial call requests a fresh ad instead of keeping
                            // the one already shown.
                            admobInterstitial = null;
                        }
                    });

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    admobInterstitial = null;
                }
            });
        }
    }

    /**
     * Same load as loadAdmobInterstitial. When both loads are in flight, whichever finishes last
     * owns admobInterstitial.
     */
    public final void preloadAdmobInterstitial() {

        // Guarded by the same null check, so this call does nothing while an ad is already held.
        // onCreate calls it last, whatever interstitial type is configured and whether or not the
        // user is subscribed.
        if (admobInterstitial == null) {
            PreferenceStore prefs = new PreferenceStore(this);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(getApplicationContext(), prefs.getString("ADMIN_INTERSTITIAL_ADMOB_ID"), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);

                    admobInterstitial = interstitialAd;
                    admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            onInterstitialFinished(pendingRequestCode);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            admobInterstitial = null;
                        }
                    });

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    admobInterstitial = null;
                }
            });
        }
    }

    /**
     * Prepares an AppLovin interstitial dialog and asks the ad service for the next interstitial,
     * but only while no ad is held. Each such call makes a new dialog in appLovinInterstitial.
     * Both load listeners store the received ad in appLovinAd, which showInterstitialAd checks
     * before calling showAndRender; a failed load leaves the field null.
     */
    public final void loadAppLovinInterstitial() {

        if (appLovinAd == null) {

            appLovinInterstitial = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
            appLovinInterstitial.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    appLovinAd = ad;
                }

                @Override
                public void failedToReceiveAd(int errorCode) {

                }
            });

            appLovinInterstitial.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {

                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    // Runs the pending action, then loads the next AppLovin ad in place of the
                    // spent one.
                    onInterstitialFinished(pendingRequestCode);
                    // appLovinAd has to be cleared before the reload, because
                    // loadAppLovinInterstitial does nothing while the field is non-null.
                    appLovinAd = null;
                    loadAppLovinInterstitial();
                }
            });

            appLovinInterstitial.setAdClickListener((ad) -> {

            });

            appLovinInterstitial.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd ad) {

                }

                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {

                }
            });

            // The ad itself is fetched through the SDK's ad service, and the received ad is kept
            // in appLovinAd for a later showAndRender on the dialog.
            AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    appLovinAd = ad;
                }

                @Override
                public void failedToReceiveAd(int errorCode) {

                }
            });
        }

    }

    /**
     * Initialises IronSource for interstitials with the key stored under
     * ADMIN_INTERSTITIAL_ADMOB_ID and requests one, but only while the SDK reports that no
     * interstitial is ready. Readiness is asked of the SDK rather than kept in a field, which is
     * why showInterstitialAd calls IronSource.isInterstitialReady directly.
     */
    public final void loadIronSourceInterstitial() {
        if (!IronSource.isInterstitialReady()) {
            PreferenceStore prefs = new PreferenceStore(this);
            IronSource.init(this, prefs.getString("ADMIN_INTERSTITIAL_ADMOB_ID"), IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {

                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    java.lang.String errorMessage = ironSourceError.getErrorMessage();
                }

                @Override
                public void onInterstitialAdOpened() {

                }

                @Override
                public void onInterstitialAdClosed() {
                    // After the ad closes, the waiting action runs and another interstitial is
                    // requested for the next qualifying tap.
                    onInterstitialFinished(pendingRequestCode);
                    loadIronSourceInterstitial();
                }

                @Override
                public void onInterstitialAdShowSucceeded() {

                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                    java.lang.String errorMessage = ironSourceError.getErrorMessage();
                }

                @Override
                public void onInterstitialAdClicked() {

                }
            });
            IronSource.loadInterstitial();
        }
    }

    public final void loadMaxInterstitial() {
        // One MaxInterstitialAd is created and loaded here. Later calls do nothing while the
        // field is non-null; onAdHidden clears it so that the next ad is loaded.
        if (maxInterstitial == null) {

            PreferenceStore prefs = new PreferenceStore(getApplicationContext());
            // The ad unit id comes from ADMIN_INTERSTITIAL_ADMOB_ID, the same key that the AdMob
            // and IronSource interstitial loaders read.
            maxInterstitial = new MaxInterstitialAd(prefs.getString("ADMIN_INTERSTITIAL_ADMOB_ID"), this);

            maxInterstitial.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(java.lang.String adUnitId, MaxError error) {
                    error.toString();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // onInterstitialFinished runs before the reload, so the share sheet opens as
                    // soon as the ad is hidden rather than after a new ad is requested.
                    onInterstitialFinished(pendingRequestCode);
                    maxInterstitial = null;
                    loadMaxInterstitial();
                }
            });

            // Loading is asynchronous. showInterstitialAd checks isReady before showing, so a tap
            // that comes before the load completes runs the action without an ad.
            maxInterstitial.loadAd();
        }
    }

    /**
     * Only the exact string "TRUE" under SUBSCRIBED counts as subscribed. When it does, loadBanner
     * adds no banner, onCreate preloads only through preloadAdmobInterstitial, and
     * showInterstitialAd runs each action without an ad.
     */
    public boolean isSubscribed() {
        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        if (prefs.getString("SUBSCRIBED").equals("TRUE")) {
            return true;
        } else {
            return false;
        }
    }

    // Runs the action that was waiting for the interstitial; every share button opens the share sheet.
    public void onInterstitialFinished(Integer code) {
        // A null code does nothing, and neither does any code outside 90001 to 90009. The codes
        // come from the share listeners: whatsappShareButton sends 90001, messengerShareButton
        // 90002, facebookShareButton 90003, instagramShareButton 90004, twitterShareButton 90005,
        // shareButton 90006, downloadShareButton 90007, hikeShareButton 90008 and
        // snapchatShareButton 90009.
        if (code != null) {
            switch (code) {
                case 90001:
                    shareStatus();
                    break;
                case 90002:
                    shareStatus();
                    break;
                case 90003:
                    shareStatus();
                    break;
                case 90004:
                    shareStatus();
                    break;
                case 90005:
                    shareStatus();
                    break;
                case 90006:
                    shareStatus();
                    break;
                case 90007:
                    shareStatus();
                    break;
                case 90008:
                    shareStatus();
                    break;
                case 90009:
                    shareStatus();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens or closes the comments panel depending on its current visibility, and reloads the
     * comments on every call, closing included. On close, the panel is set GONE only when the
     * slide-down ends, so the animation stays visible. On open, it becomes VISIBLE as the slide-up
     * starts, because a hidden view would show nothing while it animates. The close icon and
     * commentGifButton both call this.
     */
    public void toggleCommentSection() {
        loadComments();
        if (commentsPanel.getVisibility() == View.VISIBLE) {

            Animation downAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            downAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                @Override
                public void onAnimationStart(android.view.animation.Animation animation) {
                }
                @Override
                public void onAnimationEnd(android.view.animation.Animation animation) {
                    commentsPanel.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationRepeat(android.view.animation.Animation animation) {
                }
            });
            commentsPanel.startAnimation(downAnimation);
        } else {
            Animation upAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            upAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                @Override
                public void onAnimationStart(android.view.animation.Animation animation) {
                    commentsPanel.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationEnd(android.view.animation.Animation animation) {
                }
                @Override
                public void onAnimationRepeat(android.view.animation.Animation animation) {
                }
            });
            commentsPanel.startAnimation(upAnimation);
        }

    }

    /**
     * Handles the report popup. Both report items open SupportActivity with a prefilled message
     * that names the user id or the status id. Blocking only writes user_reported_<userId> = TRUE
     * to prefs and shows a toast. loadRelatedStatuses reads that key to drop the user's posts from
     * the related list, and nothing here hides the current post. Item ids not listed here fall
     * through with no effect.
     */
    public final void handleMenuItem(MenuItem menuItem, Activity activity) {

        PreferenceStore prefs = new PreferenceStore(activity);
        switch (menuItem.getItemId()) {
            case R.id.report_user:
                Intent nextIntent = new Intent(activity, SupportActivity.class);
                nextIntent.putExtra("message", "Hi Admin, Please check this user i think should be removed user id : " + userId);
                startActivity(nextIntent);
                break;
            case R.id.report:
                Intent intent = new Intent(activity, SupportActivity.class);
                intent.putExtra("message", "Hi Admin, Please check this status i think should be removed status id : " + statusId);
                activity.startActivity(intent);
                break;
            case R.id.block_user:
                prefs.putString("user_reported_" + userId, "TRUE");
                ToastHelper.info(activity, "User : " + userId + " has been blocked !").show();
                break;
        }
    }

    /**
     * Enables the send button only for input that still has characters after trimming, so a box
     * holding only spaces or line breaks cannot be sent. For example "  " trims to "" and disables
     * the button, while " hi " enables it. CommentTextWatcher ignores the returned flag, and
     * postComment sends the untrimmed text.
     */
    public final boolean validateCommentInput() {
        java.lang.String comment = commentInput.getText().toString().trim();
        if (comment.isEmpty()) {
            commentSendButton.setEnabled(false);
            return false;
        } else {
            commentSendButton.setEnabled(true);
        }
        return true;
    }

    /**
     * Replaces commentsList with the server's comments for statusId and updates both comment count
     * views from the size of the list.
     */
    public void loadComments() {

        // The spinner shows, and the list and empty image stay hidden, until a response or a failure
        // arrives.
        commentListProgress.setVisibility(View.VISIBLE);
        commentRecycler.setVisibility(View.GONE);
        emptyCommentImage.setVisibility(View.GONE);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<List<Comment>> call = apiService.getComments(statusId);
        call.enqueue(new Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                if (response.isSuccessful()) {
                    commentsList.clear();
                    // The count shown is the size of the returned list, which overrides the value
                    // from the extras or from earlier posts. An empty list sets it to 0 and shows
                    // the empty image instead of the list.
                    commentCount = response.body().size();
                    commentsCountView.setText("" + commentCount);
                    commentsLabel.setText(commentCount + " " + getResources().getString(R.string.comments));
                    if (response.body().size() != 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            commentsList.add(response.body().get(i));
                        }
                        commentAdapter.notifyDataSetChanged();
                        commentListProgress.setVisibility(View.GONE);
                        commentRecycler.setVisibility(View.VISIBLE);
                        emptyCommentImage.setVisibility(View.GONE);
                    } else {
                        commentListProgress.setVisibility(View.GONE);
                        commentRecycler.setVisibility(View.GONE);
                        emptyCommentImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A refused request shows the list as it was, without the spinner.
                    commentListProgress.setVisibility(View.GONE);
                    commentRecycler.setVisibility(View.VISIBLE);
                }
                // Runs after every response, whether or not it was successful.
                commentRecycler.setNestedScrollingEnabled(false);
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                commentListProgress.setVisibility(View.GONE);
                commentRecycler.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the related list with random statuses in the stored languages, leaving out reported
     * statuses and blocked users. An empty or failed reply leaves the list as it was.
     */
    public final void loadRelatedStatuses() {
        // language_default has to be read from prefs, which onCreate does before calling this,
        // before this request is built.
        ApiClient.getClient().create(ApiService.class).getRandomStatuses(language_default).enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                if (response.isSuccessful() && response.body().size() != 0) {
                    statusItems.clear();
                    for (Status status : response.body()) {
                        // A status is kept unless prefs mark its user as blocked
                        // (user_reported_<userid>) or the status itself as reported
                        // (status_reported_<id>), and only the exact value TRUE hides an item. The
                        // list is cleared first, so a reply whose items are all hidden leaves the
                        // list empty.
                        if (!prefs.getString("user_reported_" + status.getUserid()).equals("TRUE") && !prefs.getString("status_reported_" + status.getId()).equals("TRUE")) {
                            statusItems.add(status);
                        }
                    }
                    statusAdapter.notifyDataSetChanged();
                    statusRecycler.setNestedScrollingEnabled(false);
                }
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
            }
        });
    }

    /**
     * Asks the server about the poster as seen by the viewer, then sets the verified badge and the
     * follow label from the reply. A logged-out viewer is sent as id -1. When LOGGED is TRUE,
     * ID_USER must parse as an int.
     */
    public final void loadFollowState() {

        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        Integer id_user = -1;
        if (prefs.getString("LOGGED").toString().equals("TRUE")) {
            // The button is disabled only for a logged-in viewer, and both callbacks enable it
            // again. A logged-out viewer can therefore tap it at once and be sent to login by
            // toggleFollow.
            followButton.setEnabled(false);
            id_user = Integer.parseInt(prefs.getString("ID_USER"));
        }
        // Comparing an Integer with an int unboxes it, so this is a numeric test: the button is
        // shown when the viewer's id differs from the poster's. When the ids match, the visibility
        // set by the layout stays as it is.
        if (id_user != userId) {
            followButton.setVisibility(View.VISIBLE);
        }
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ApiResponse> call = apiService.getUser(userId, id_user);
        call.enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    // The reply carries name/value pairs. Only the names trusted and follow are
                    // read, and each value is compared against the string true. For example
                    // follow=true labels the button UnFollow, follow=false labels it Follow, and a
                    // missing pair leaves the label as the layout set it.
                    for (int i = 0; i < response.body().getValues().size(); i++) {
                        if (response.body().getValues().get(i).getName().equals("trusted")) {
                            if (response.body().getValues().get(i).getValue().equals("true")) {
                                verifiedBadge.setVisibility(View.VISIBLE);
                            } else {
                                verifiedBadge.setVisibility(View.GONE);
                            }
                        }
                        if (response.body().getValues().get(i).getName().equals("follow")) {
                            if (response.body().getValues().get(i).getValue().equals("true")) {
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
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                followButton.setEnabled(true);
            }
        });

    }

    /**
     * Below Android 6.0 (API 23), storage permission is granted at install time, so nothing is
     * checked. Otherwise, without WRITE_EXTERNAL_STORAGE, both branches open PermissionActivity
     * with the enter/exit animation and finish this activity. finish() does not end the calling
     * method, so in onCreate the rest of the setup still runs afterwards.
     */
    public void checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (ContextCompat.checkSelfPermission(ImageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(ImageActivity.this, Manifest.permission.READ_CONTACTS)) {
                startActivity(new Intent(getApplicationContext(), PermissionActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            } else {
                startActivity(new Intent(getApplicationContext(), PermissionActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
        }
    }

    /**
     * Looks up each view used later and wires both lists to their adapters. It must run after
     * setContentView and before setUpListeners and bindStatusDetails, which dereference these
     * fields. The adapters receive the activity's own list objects, so later clear and add calls
     * on statusItems and commentsList, followed by notifyDataSetChanged, change what is shown.
     */
    public final void bindViews() {

        reportButton = findViewById(R.id.image_view_report);
        reactionsCard = findViewById(R.id.card_view_reactions);
        statusRecycler = findViewById(R.id.recycler_view_status_load_more);
        // The loading dialog is built around the related-posts list and is passed to StatusAdapter
        // along with the backing lists.
        actionDialog = new LoadingDialog.Builder(ImageActivity.this).setTargetView(statusRecycler).setLayout(R.layout.dialog_view).build();
        statusLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        statusAdapter = new StatusAdapter(statusItems, statusKeys, ImageActivity.this, actionDialog);
        statusRecycler.setHasFixedSize(true);
        statusRecycler.setAdapter(statusAdapter);
        statusRecycler.setLayoutManager(statusLayoutManager);

        verifiedBadge = findViewById(R.id.image_view_status_verified);
        originalImageView = findViewById(R.id.image_view_activity_image_original);
        videoLoadIcon = findViewById(R.id.image_view_load_video_item);
        thumbnailLayout = findViewById(R.id.relative_layout_activity_image_thumbnail);

        reactionCountView = findViewById(R.id.text_view_reaction_count);
        reactionsLoadingLayout = findViewById(R.id.linear_layout_reactions_loading);
        reactionButton = findViewById(R.id.like_button_reaction_activity_image);
        downloadShareButton = findViewById(R.id.like_button_download_activity_image);
        facebookShareButton = findViewById(R.id.like_button_facebook_activity_image);
        instagramShareButton = findViewById(R.id.like_button_instagram_activity_image);

        progressBar = findViewById(R.id.progress_bar_activity_image);
        progressTextView = findViewById(R.id.text_view_progress_activity_image);
        progressLayout = findViewById(R.id.relative_layout_progress_activity_image);

        angryButton = findViewById(R.id.like_button_angry_activity_image);
        likeButton = findViewById(R.id.like_button_like_activity_image);
        loveButton = findViewById(R.id.like_button_love_activity_image);
        sadButton = findViewById(R.id.like_button_sad_activity_image);
        woowButton = findViewById(R.id.like_button_woow_activity_image);
        hahaButton = findViewById(R.id.like_button_haha_activity_image);

        sadCountView = findViewById(R.id.text_view_sad_activity_image);
        angryCountView = findViewById(R.id.text_view_angry_activity_image);
        hahaCountView = findViewById(R.id.text_view_haha_activity_image);
        loveCountView = findViewById(R.id.text_view_love_activity_image);
        likeCountView = findViewById(R.id.text_view_like_activity_image);
        woowCountView = findViewById(R.id.text_view_woow_activity_image);

        commentCloseButton = findViewById(R.id.image_view_comment_box_close);
        commentsLabel = findViewById(R.id.text_view_comment_box_count);

        mainScroll = findViewById(R.id.scroll_view_main);
        mainLayout = findViewById(R.id.relative_layout_main);
        whatsappShareButton = findViewById(R.id.like_button_whatsapp_activity_image);
        messengerShareButton = findViewById(R.id.like_button_messenger_activity_image);
        twitterShareButton = findViewById(R.id.like_button_twitter_activity_image);
        snapchatShareButton = findViewById(R.id.like_button_snapshat_activity_image);
        hikeShareButton = findViewById(R.id.like_button_hike_activity_image);
        favoriteButton = findViewById(R.id.like_button_fav_activity_image);
        shareButton = findViewById(R.id.like_botton_share_activity_image);

        userNameView = findViewById(R.id.text_view_activity_image_name_user);
        titleView = findViewById(R.id.text_view_activity_image_title);
        descriptionView = findViewById(R.id.text_view_activity_image_description);
        userImageView = findViewById(R.id.circle_image_view_activity_image_user);
        statusLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        commentLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentsCountView = findViewById(R.id.text_view_wallpaper_comments_count);
        commentSection = findViewById(R.id.relative_layout_comment_section);
        commentInput = findViewById(R.id.edit_text_comment_add);
        commentAddProgress = findViewById(R.id.progress_bar_comment_add);
        commentListProgress = findViewById(R.id.progress_bar_comment_list);
        commentSendButton = findViewById(R.id.image_button_comment_add);
        commentRecycler = findViewById(R.id.recycle_view_comment);
        commentAdapter = new CommentAdapter(commentsList, ImageActivity.this);
        commentRecycler.setHasFixedSize(true);
        commentRecycler.setAdapter(commentAdapter);
        commentRecycler.setLayoutManager(commentLayoutManager);
        emptyCommentImage = findViewById(R.id.imageView_empty_comment);
        commentGifButton = findViewById(R.id.like_botton_comment_activity_gif);
        commentsPanel = findViewById(R.id.relative_layout_wallpaper_comments);
        // Send starts disabled because the box starts empty. CommentTextWatcher enables it once
        // trimmed text is present.
        commentSendButton.setEnabled(false);

        followButton = findViewById(R.id.button_follow_user_activity);
        userLayout = findViewById(R.id.relative_layout_dialog_top);

        // Sets the favorite heart from local storage: it is liked when any stored status has this
        // statusId, and a null list from storage counts as empty. This runs before setUpListeners,
        // so setting the state here cannot reach the favorite listener, which is attached later.
        FavoritesStorage favoritesStorage = new FavoritesStorage(getApplicationContext());
        List<Status> statusList;
        statusList = favoritesStorage.getFavorites();
        if (statusList == null) {
            statusList = new ArrayList<>();
        }
        Boolean isFavorite = false;
        for (int j = 0; j < statusList.size(); j++) {
            if (statusList.get(j).getId().equals(statusId)) {
                isFavorite = true;
            }
        }
        if (!isFavorite) {
            favoriteButton.setLiked(false);
        } else {
            favoriteButton.setLiked(true);
        }
    }

    /**
     * Attaches each click, like and text listener. Reactions, comments, follow, profile, favorite
     * and report act directly, while each share button goes through showInterstitialAd with its
     * own fixed code.
     */
    public final void setUpListeners() {

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's item clicks go to handleMenuItem with this activity, and returning
                // true marks each click as handled.
                PopupMenu popup = new PopupMenu(getApplicationContext(), v);
                popup.setOnMenuItemClickListener((menuItem) -> {
                    handleMenuItem(menuItem, ImageActivity.this);
                    return true;
                });
                popup.inflate(R.menu.popup_menu);
                popup.show();
            }
        });

        likeButton.setOnLikeListener(new like.LikeListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                // Sending the reaction is all that onLike does here. The removal of any previously
                // stored reaction happens inside addLikeReaction through sendReaction, and the
                // card is hidden at once without waiting for a reply.
                addLikeReaction(statusId);
                reactionsCard.setVisibility(View.GONE);
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                // Unliking removes the reaction on the server, clears the highlight and stores
                // none. The explicit putString is needed because updateReactionSelection writes
                // prefs only for the six known reactions, so for "none" it would leave the old
                // value stored. The other five reaction buttons follow the same pattern.
                removeLikeReaction(statusId);
                updateReactionSelection("none");
                prefs.putString("reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);
            }
        });
        loveButton.setOnLikeListener(new like.LikeListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                addLoveReaction(statusId);
                reactionsCard.setVisibility(View.GONE);
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                removeLoveReaction(statusId);
                updateReactionSelection("none");
                prefs.putString("reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);
            }
        });

        woowButton.setOnLikeListener(new like.LikeListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                addWowReaction(statusId);
                reactionsCard.setVisibility(View.GONE);
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                removeWowReaction(statusId);
                updateReactionSelection("none");
                prefs.putString("reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);
            }
        });

        angryButton.setOnLikeListener(new like.LikeListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                addAngryReaction(statusId);
                reactionsCard.setVisibility(View.GONE);
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                removeAngryReaction(statusId);
                updateReactionSelection("none");
                prefs.putString("reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);
            }
        });
        sadButton.setOnLikeListener(new like.LikeListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                addSadReaction(statusId);
                reactionsCard.setVisibility(View.GONE);
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                removeSadReaction(statusId);
                updateReactionSelection("none");
                prefs.putString("reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);
            }
        });
        hahaButton.setOnLikeListener(new like.LikeListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                addHahaReaction(statusId);
                reactionsCard.setVisibility(View.GONE);
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                removeHahaReaction(statusId);
                updateReactionSelection("none");
                prefs.putString("reaction_" + statusId, "none");
                reactionsCard.setVisibility(View.GONE);
            }
        });

        commentCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCommentSection();
            }
        });

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFollow();
            }
        });
        userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageActivity.this, UserActivity.class);
                intent.putExtra("id", userId);
                intent.putExtra("name", userName);
                intent.putExtra("image", userImage);
                startActivity(intent);
            }
        });

        // Share buttons act when their like animation ends. Each one unlikes itself first, so it
        // looks idle and can be tapped again, and then passes its code to showInterstitialAd; the
        // actual action comes back through onInterstitialFinished.
        whatsappShareButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                whatsappShareButton.setLiked(false);
                showInterstitialAd(90001);
            }
        });

        messengerShareButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                messengerShareButton.setLiked(false);
                showInterstitialAd(90002);
            }
        });
        facebookShareButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                facebookShareButton.setLiked(false);
                showInterstitialAd(90003);
            }
        });
        instagramShareButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                instagramShareButton.setLiked(false);
                showInterstitialAd(90004);
            }
        });
        twitterShareButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                twitterShareButton.setLiked(false);
                showInterstitialAd(90005);
            }
        });
        shareButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                shareButton.setLiked(false);
                showInterstitialAd(90006);
            }
        });
        downloadShareButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                downloadShareButton.setLiked(false);
                showInterstitialAd(90007);
            }
        });
        hikeShareButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                hikeShareButton.setLiked(false);
                showInterstitialAd(90008);
            }
        });
        snapchatShareButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                snapchatShareButton.setLiked(false);
                showInterstitialAd(90009);
            }
        });

        // Both like and unlike call toggleFavorite, which chooses between adding and removing from
        // what storage holds for statusId, not from the button state it is given.
        favoriteButton.setOnLikeListener(new like.LikeListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                toggleFavorite();
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                toggleFavorite();
            }
        });
        commentSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postComment();
            }
        });
        commentInput.addTextChangedListener(new CommentTextWatcher(commentInput));
        // commentGifButton only opens or closes the comments panel. Both of its callbacks reset
        // its liked state and do the same thing, so the toggle works whichever state the button
        // was in.
        commentGifButton.setOnLikeListener(new like.LikeListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                commentGifButton.setLiked(false);
                toggleCommentSection();
            }
            @Override
            public void onUnlike(LikeButton likeButton) {
                commentGifButton.setLiked(false);
                toggleCommentSection();
            }
        });
        // reactionButton only reveals the card holding the six reactions. The reaction listeners
        // above hide the card again after a choice.
        reactionButton.setOnLikeListener(new like.LikeListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                reactionButton.setLiked(false);
                reactionsCard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                reactionButton.setLiked(false);
                reactionsCard.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Validates the comment box after each edit. The view passed in is checked by its id, so
     * attaching this watcher to a different EditText does nothing.
     */
    public class CommentTextWatcher implements TextWatcher {

        public View view;

        public CommentTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.edit_text_comment_add:
                    validateCommentInput();
                    break;
            }
        }
    }

    /**
     * Sends a follow toggle for the poster with the viewer's id and token. The server decides
     * whether this follows or unfollows, and its reply code tells which. Logged-out viewers are
     * sent to LoginActivity instead.
     */
    public void toggleFollow() {
        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        if (prefs.getString("LOGGED").toString().equals("TRUE")) {
            // Shows the loading label with the button disabled until a reply arrives. ID_USER must
            // parse as an int.
            // A failed or unexpected answer puts back the label that the button had.
            final CharSequence label = followButton.getText();
            followButton.setText(getResources().getString(R.string.loading));
            followButton.setEnabled(false);
            java.lang.String user = prefs.getString("ID_USER");
            java.lang.String token = prefs.getString("TOKEN_USER");
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            Call<ApiResponse> call = apiService.followUser(userId, Integer.parseInt(user), token);
            call.enqueue(new Callback<ApiResponse>() {

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    followButton.setText(label);
                    if (response.isSuccessful()) {
                        // 200 means the user is now followed and 202 means no longer followed. Any
                        // other code, or a failed request, keeps the label that the button had.
                        if (response.body().getCode().equals(200)) {
                            followButton.setText("UnFollow");
                        } else if (response.body().getCode().equals(202)) {
                            followButton.setText("Follow");
                        }
                    }
                    followButton.setEnabled(true);
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    followButton.setText(label);
                    followButton.setEnabled(true);
                }
            });
        } else {
            Intent nextIntent = new Intent(ImageActivity.this, LoginActivity.class);
            startActivity(nextIntent);
        }
    }

    /**
     * Fills the fixed parts of the screen from the fields set in onCreate. Picasso shows a
     * transparent background for the post, or the profile drawable for the poster, both while
     * loading and when loading fails. totalReactions must already be summed, which onCreate does
     * before calling this.
     */
    public final void bindStatusDetails() {

        Picasso.get().load(originalUrl).error(R.drawable.bg_transparant).placeholder(R.drawable.bg_transparant).into(originalImageView);
        Picasso.get().load(userImage).error(R.drawable.profile).placeholder(R.drawable.profile).into(userImageView);
        titleView.setText(title);
        // The description view is made visible only for a non-null, non-empty description.
        // Otherwise its visibility stays as the layout sets it.
        if (description != null) {
            if (!description.equals("")) {
                descriptionView.setText(description);
                descriptionView.setVisibility(View.VISIBLE);
            }
        }
        userNameView.setText(userName);
        commentsCountView.setText("" + commentCount);
        reactionCountView.setText(formatCount(totalReactions));

        // The comment section is shown only when the "comment" extra was true.
        if (hasComments) {
            commentSection.setVisibility(View.VISIBLE);
        } else {
            commentSection.setVisibility(View.GONE);
        }
        commentsCountView.setText("" + commentCount);
        commentsLabel.setText(commentCount + " " + getResources().getString(R.string.comments));

        if (hasComments) {
            commentSection.setVisibility(View.VISIBLE);
        } else {
            commentSection.setVisibility(View.GONE);
        }

        likeCountView.setText(formatCount(likeCount));
        loveCountView.setText(formatCount(loveCount));
        angryCountView.setText(formatCount(angryCount));
        hahaCountView.setText(formatCount(hahaCount));
        woowCountView.setText(formatCount(woowCount));
        sadCountView.setText(formatCount(sadCount));
    }

    /**
     * Language filter for loadRelatedStatuses, replaced in onCreate by the LANGUAGE_DEFAULT
     * preference.
     */
    public java.lang.String language_default = "0";

    // Shortens a count with a metric suffix, e.g. 1500 -> "1.5k", 25000 -> "25k".
    public static java.lang.String formatCount(long count) {
        // Long.MIN_VALUE has no positive counterpart in a long, so negating it would overflow back
        // to itself; it is formatted as MIN_VALUE + 1 instead. Other negatives are formatted by
        // their magnitude with a leading minus, e.g. -1500 becomes "-1.5k".
        if (count == Long.MIN_VALUE)
            return formatCount(Long.MIN_VALUE + 1);
        if (count < 0)
            return "-" + formatCount(-count);
        // Below 1000 the number is printed as it is, e.g. 999 gives "999". floorEntry would return
        // null here, because the smallest key is 1000.
        if (count < 1000)
            return Long.toString(count);
        Map.Entry<Long, java.lang.String> e = unitSuffixes.floorEntry(count);
        Long divideBy = e.getKey();
        java.lang.String suffix = e.getValue();

        // Dividing by a tenth of the unit keeps one decimal digit inside an integer. For 999999,
        // floorEntry gives 1000/"k" and truncated = 999999 / 100 = 9999; that is not below 100, so
        // no decimal is kept and the result is 9999 / 10 = 999, giving "999k". For 1000000 the key
        // is 1000000/"M" and truncated is 10; 10 / 10d equals 10 / 10, so the result is "1M"
        // without ".0". For 1050, truncated is 10, so it gives "1k".
        long truncated = count / (divideBy / 10);
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Adds this status to the locally stored favorites, or removes it, matching by statusId. Both
     * branches copy the stored list into a new list before saving it.
     */
    public void toggleFavorite() {
        FavoritesStorage favoritesStorage = new FavoritesStorage(getApplicationContext());
        List<Status> statusList;
        statusList = favoritesStorage.getFavorites();
        if (statusList == null) {
            statusList = new ArrayList<>();
        }
        Boolean exists = false;
        for (int j = 0; j < statusList.size(); j++) {
            if (statusList.get(j).getId().equals(statusId)) {
                exists = true;
            }
        }
        if (!exists) {

            List<Status> list = new ArrayList<>();
            for (int i = 0; i < statusList.size(); i++) {
                list.add(statusList.get(i));
            }
            // The favorite is rebuilt from the fields taken from the extras. The stored copy
            // therefore holds the reaction counts and comment count as they stand at this moment.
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
            status.setReview(isReview);
            status.setUserimage(userImage);
            status.setComments(commentCount);
            status.setComment(hasComments);
            status.setCreated(createdDate);
            status.setExtension(extension);
            status.setType(type);
            status.setLike(likeCount);
            status.setKind(kind);
            status.setLove(loveCount);
            status.setAngry(angryCount);
            status.setSad(sadCount);
            status.setHaha(hahaCount);
            status.setWoow(woowCount);
            list.add(status);
            favoritesStorage.saveFavorites(list);

        } else {
            List<Status> list = new ArrayList<>();
            for (int i = 0; i < statusList.size(); i++) {
                // Removal keeps every entry with a different id, so any duplicates of this id are
                // all dropped.
                if (!statusList.get(i).getId().equals(statusId)) {
                    list.add(statusList.get(i));
                }
            }
            favoritesStorage.saveFavorites(list);
        }
    }

    /**
     * Posts the typed comment for statusId as the logged-in user, sending the text Base64-encoded
     * from its UTF-8 bytes; if UTF-8 were unsupported, the raw text would be sent instead.
     * Logged-out users are sent to LoginActivity and nothing is posted.
     */
    public void postComment() {
        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        if (prefs.getString("LOGGED").toString().equals("TRUE")) {

            java.lang.String encode = "";
            try {
                byte[] data = commentInput.getText().toString().getBytes("UTF-8");
                encode = Base64.encodeToString(data, Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                encode = commentInput.getText().toString();
                e.printStackTrace();
            }
            // While the request runs, the spinner takes the place of the send button so it cannot
            // be tapped twice. Both callbacks swap them back.
            commentAddProgress.setVisibility(View.VISIBLE);
            commentSendButton.setVisibility(View.GONE);

            Call<ApiResponse> call;
            java.lang.String user = prefs.getString("ID_USER").toString();
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            call = apiService.addComment(user, statusId, encode);

            call.enqueue(new Callback<ApiResponse>() {

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getCode().intValue() == 200) {
                            // For an accepted comment, the count goes up locally without reloading
                            // the list. The panel label is rebuilt from the badge text just set,
                            // e.g. 4 becomes 5 and the label reads 5 followed by the comments
                            // string.
                            commentCount++;
                            commentsCountView.setText("" + commentCount);
                            commentsLabel.setText(commentsCountView.getText() + " " + getResources().getString(R.string.comments));
                            commentRecycler.setVisibility(View.VISIBLE);
                            emptyCommentImage.setVisibility(View.GONE);
                            ToastHelper.success(ImageActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            commentInput.setText("");
                            java.lang.String comment_id = "";
                            java.lang.String content = "";
                            java.lang.String user = "";
                            java.lang.String trusted = "false";
                            java.lang.String image = "";
                            // The new comment is rebuilt from the reply's name/value pairs, and
                            // names that are missing keep their defaults (trusted defaults to
                            // false). The id pair must hold an integer, because Integer.parseInt
                            // throws on the empty default.
                            for (int i = 0; i < response.body().getValues().size(); i++) {
                                if (response.body().getValues().get(i).getName().equals("id")) {
                                    comment_id = response.body().getValues().get(i).getValue();
                                }
                                if (response.body().getValues().get(i).getName().equals("content")) {
                                    content = response.body().getValues().get(i).getValue();
                                }
                                if (response.body().getValues().get(i).getName().equals("user")) {
                                    user = response.body().getValues().get(i).getValue();
                                }
                                if (response.body().getValues().get(i).getName().equals("trusted")) {
                                    trusted = response.body().getValues().get(i).getValue();
                                }
                                if (response.body().getValues().get(i).getName().equals("image")) {
                                    image = response.body().getValues().get(i).getValue();
                                }
                            }
                            Comment comment = new Comment();
                            comment.setId(Integer.parseInt(comment_id));
                            comment.setUser(user);
                            comment.setContent(content);
                            comment.setImage(image);
                            comment.setEnabled(true);
                            comment.setTrusted(trusted);
                            // The created time is the now_time string resource rather than a date
                            // from the server, and the comment is appended at the end of the list.
                            comment.setCreated(getResources().getString(R.string.now_time));
                            commentsList.add(comment);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            ToastHelper.error(ImageActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Scrolling to the last position after the reply brings the new comment into
                    // view. This runs whether or not the comment was accepted.
                    commentRecycler.scrollToPosition(commentRecycler.getAdapter().getItemCount() - 1);
                    commentRecycler.scrollToPosition(commentRecycler.getAdapter().getItemCount() - 1);
                    commentAdapter.notifyDataSetChanged();
                    commentAddProgress.setVisibility(View.GONE);
                    commentSendButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    commentAddProgress.setVisibility(View.GONE);
                    commentSendButton.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Intent nextIntent = new Intent(ImageActivity.this, LoginActivity.class);
            startActivity(nextIntent);
        }

    }

    /**
     * Adds one banner when the user is not subscribed, choosing the network from
     * ADMIN_BANNER_TYPE: ADMOB, APPLOVIN, MAX or IS. Any other value adds no banner. Each loader
     * puts its view into the LinearLayout whose id is adView.
     */
    public void loadBanner() {

        if (!isSubscribed()) {
            PreferenceStore prefs = new PreferenceStore(getApplicationContext());
            if (prefs.getString("ADMIN_BANNER_TYPE").equals("ADMOB")) {
                loadAdmobBanner();
            }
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
     * Builds an AdMob smart banner with the unit id from ADMIN_BANNER_ADMOB_ID, adds it to the
     * container and starts loading it. The listener is attached after loadAd but is in place for
     * the asynchronous result, and only a successful load changes the visibility.
     */
    public void loadAdmobBanner() {
        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        LinearLayout adContainerView = findViewById(R.id.adView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(prefs.getString("ADMIN_BANNER_ADMOB_ID"));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load an adView.
        adView.loadAd(adRequest);

        // Add the adView to the ad container.
        adContainerView.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * AppLovin banner sized by screen class: 90 dp tall on tablets and 50 dp elsewhere, converted
     * to pixels, e.g. 50 dp at a density of 2.0 gives 100 px. It is added hidden and becomes
     * visible only when an ad arrives; a failed load keeps it GONE.
     */
    public final void loadAppLovinBanner() {
        final AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);

        final boolean isTablet = AppLovinSdkUtils.isTablet(this);
        final int heightPx = AppLovinSdkUtils.dpToPx(this, isTablet ? 90 : 50);

        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        adView.setVisibility(View.GONE);

        LinearLayout adContainerView = findViewById(R.id.adView);

        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });
        adContainerView.addView(adView);

        // Call loadNextAd() to load and render an ad.
        adView.loadNextAd();
    }

    /**
     * IronSource banner: the SDK is initialised for banners with the key from
     * ADMIN_BANNER_ADMOB_ID and with the advertiser id as the user id. A standard banner is then
     * added to the container and loaded.
     */
    public void loadIronSourceBanner() {

        final java.lang.String advertiserId = IronSource.getAdvertiserId(this);
        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        // Set the IronSource user id
        IronSource.setUserId(advertiserId);
        IronSource.init(this, prefs.getString("ADMIN_BANNER_ADMOB_ID"), IronSource.AD_UNIT.BANNER);
        LinearLayout adContainerView = findViewById(R.id.adView);
        final IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
        adContainerView.addView(banner);

        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // Called after an ad has been successfully loaded
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(final IronSourceError error) {
                // runOnUiThread moves the removal onto the main thread, where Android requires
                // view changes to happen, whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adContainerView.removeAllViews();
                    }
                });
                java.lang.String errorMessage = error.getErrorMessage();
                // Called after a banner has attempted to load an ad but failed.
            }

            @Override
            public void onBannerAdClicked() {
                // Called after a banner has been clicked.
            }

            @Override
            public void onBannerAdScreenPresented() {
                // Called when a banner is about to present a full screen content.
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
        IronSource.loadBanner(banner);

    }

    /**
     * MAX banner using the unit id from ADMIN_BANNER_ADMOB_ID. Its height is the adaptive banner
     * height for this screen in dp, converted to pixels, and the view stays GONE until onAdLoaded.
     */
    public void loadMaxBanner() {
        PreferenceStore prefs = new PreferenceStore(getApplicationContext());
        final MaxAdView adView = new MaxAdView(prefs.getString("ADMIN_BANNER_ADMOB_ID"), this);

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(final java.lang.String adUnitId, final MaxError error) {
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdExpanded(final MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            }
        });
        adView.setVisibility(View.GONE);

        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);

        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));

        LinearLayout adContainerView = findViewById(R.id.adView);
        adContainerView.addView(adView);

        adView.loadAd();
    }

    /**
     * Decides whether a share tap shows an interstitial first. Subscribed users, and unknown
     * ADMIN_INTERSTITIAL_TYPE values, run the action at once. For the four networks, one shared
     * counter, ADMOB_INTERSTITIAL_COUNT_CLICKS, counts taps against ADMIN_INTERSTITIAL_CLICKS.
     * With a limit of 3 and the counter at 0, the first three taps run the action and raise the
     * counter to 1, 2 and 3. The fourth tap finds 3 <= 3 and shows a ready ad, resetting the
     * counter to 0. If no ad is ready, the action runs and the counter stays, so the next tap
     * tries again.
     */
    public void showInterstitialAd(Integer requestCode) {

        // Stored first because, when an ad is shown, the action does not run here: it runs from
        // the network's dismiss or close callback, which reads this field.
        pendingRequestCode = requestCode;
        PreferenceStore prefs = new PreferenceStore(this);
        if (isSubscribed()) {
            onInterstitialFinished(requestCode);
        } else if (prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("ADMOB")) {
            // The load started here finishes later, so the check below sees only an ad that an
            // earlier call loaded.
            loadAdmobInterstitial();
            if (prefs.getInt("ADMIN_INTERSTITIAL_CLICKS") <= prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                if (admobInterstitial != null) {
                    prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                    admobInterstitial.show(this);
                } else {
                    onInterstitialFinished(requestCode);
                }
            } else {
                onInterstitialFinished(requestCode);
                prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
            }
        } else if (prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("MAX")) {
            loadMaxInterstitial();
            if (prefs.getInt("ADMIN_INTERSTITIAL_CLICKS") <= prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                if (maxInterstitial != null) {
                    // MAX needs both an instance and isReady, because the instance exists as soon
                    // as loading starts.
                    if (maxInterstitial.isReady()) {
                        prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                        maxInterstitial.showAd();
                    } else {
                        onInterstitialFinished(requestCode);
                    }
                } else {
                    onInterstitialFinished(requestCode);
                }
            } else {
                onInterstitialFinished(requestCode);
                prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
            }
        } else if (prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("APPLOVIN")) {
            loadAppLovinInterstitial();
            if (prefs.getInt("ADMIN_INTERSTITIAL_CLICKS") <= prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                if (appLovinInterstitial != null) {
                    // The dialog exists once loadAppLovinInterstitial has run, but only a received
                    // appLovinAd can be rendered.
                    if (appLovinAd != null) {
                        prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                        appLovinInterstitial.showAndRender(appLovinAd);
                    } else {
                        onInterstitialFinished(requestCode);
                    }
                } else {
                    onInterstitialFinished(requestCode);
                }
            } else {
                onInterstitialFinished(requestCode);
                prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
            }
        } else if (prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("IS")) {
            loadIronSourceInterstitial();
            if (prefs.getInt("ADMIN_INTERSTITIAL_CLICKS") <= prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS")) {
                if (IronSource.isInterstitialReady()) {
                    prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                    IronSource.showInterstitial();
                    // For IronSource the close listener set in loadIronSourceInterstitial runs
                    // onInterstitialFinished with pendingRequestCode.
                } else {
                    onInterstitialFinished(requestCode);
                }
            } else {
                onInterstitialFinished(requestCode);
                prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
            }
        } else {
            onInterstitialFinished(requestCode);
        }

    }

    /**
     * Builds a short link to the post and opens the system share sheet with it. The link points at
     * a web page path ending in statusId and carries Android parameters for this app's package.
     * Nothing is shared if creating the link fails.
     */
    public void shareStatus() {

        java.lang.String url = "https://posts.example/postview.php/" + statusId;
        java.lang.String text = title;
        java.lang.String imageUrl = thumbnailUrl;

        // For a quote, the title holds Base64 text: it is decoded to bytes and read as UTF-8 for
        // the description, and the poster's image is used in the preview. kind must be non-null
        // here. If UTF-8 were unsupported, text would end up null.
        if (kind.equals("quote")) {
            imageUrl = userImage;
            byte[] data = new byte[0];
            java.lang.String titleDecoded = null;
            try {
                data = Base64.decode(title, Base64.DEFAULT);
                titleDecoded = new java.lang.String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            text = titleDecoded;
        }

        // This local title shadows the field. The preview title is the poster's name followed by a
        // fixed phrase, while the post's own title or decoded quote becomes the preview
        // description.
        java.lang.String title = userName.toString() + " \u0928\u0947 \u092a\u094b\u0938\u094d\u091f \u0915\u093f\u092f\u093e ";

        Task<ShortDynamicLink> dynamicLinkTask = FirebaseDynamicLinks.getInstance()
                .createDynamicLink().setLink(Uri.parse(url))
                .setDomainUriPrefix("https://share.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("valbevex.songs.video").setMinimumVersion(0).build())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(title)
                        .setDescription(text)
                        .setImageUrl(Uri.parse(imageUrl))
                        .build())
                .buildShortDynamicLink(2);
        // Copied into a final local because the anonymous listener can capture only effectively
        // final variables, and text is reassigned above.
        java.lang.String finalText = text;
        dynamicLinkTask.addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                if (task.isSuccessful()) {
                    Uri dynamicLink = task.getResult().getShortLink();
                    task.getResult().getPreviewLink();

                    // The shared text is the post text, then the short link, then a fixed
                    // promotional message ending with the app's store address, sent as plain text
                    // through ACTION_SEND.
                    java.lang.String shareMessage = finalText + "   \n" + dynamicLink + " \n   \n " +
                            " \u0906\u0926\u093f\u0935\u093e\u0938\u0940 \u092e\u0928\u094b\u0930\u0902\u091c\u0928  \u0935\u0940\u0921\u093f\u092f\u094b \u0914\u0930 \u0917\u093e\u0928\u0947 \u0926\u0947\u0916\u0928\u0947 \u0939\u0947\u0924\u0941 \u095a\u094b\u0902\u0921\u0940 \u0938\u093e\u0902\u0917\u094d\u0938 \u090f\u0935\u092e \u0935\u093f\u0921\u0940\u092f\u094b \u090f\u092a \u0915\u093e \u0909\u092a\u092f\u094b\u0917 \u0915\u0930 \u0930\u0939\u093e \u0939\u0941 !" +
                            "\u0906\u092a \u092d\u0940 \u0905\u092d\u0940 \u0915\u0930\u0947 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \n https://play.google.com/store/apps/details?id=valbevex.songs.video";

                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    sharingIntent.setType("text/plain");
                    startActivity(sharingIntent);

                }
            }
        });

    }

    /**
     * Reports a view at most once per status on this device. The flag <statusId>_view is set to
     * true before the request is sent, so a failed request is not repeated. Logged-out viewers are
     * sent with id 0 and an empty token.
     */
    public void recordView() {
        PreferenceStore prefs = new PreferenceStore(this);
        Integer id = 0;
        java.lang.String token = "";
        if (prefs.getString("LOGGED").toString().equals("TRUE")) {
            id = Integer.parseInt(prefs.getString("ID_USER"));
            token = prefs.getString("TOKEN_USER");
        }

        if (!prefs.getString(statusId + "_view").equals("true")) {
            prefs.putString(statusId + "_view", "true");
            Call<ResponseBody> call;
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            java.lang.String code ="";
            try {
                // The request carries a code made by adding a fixed offset to statusId and passing
                // the sum, as a decimal string, to VideoActivity.encodeBase64. If that throws a
                // RuntimeException, an empty code is sent. The reply is ignored.
                code = VideoActivity.encodeBase64("" + (statusId + 55463938));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            call = apiService.addViewStatus(code, id, token);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    public void fetchAppConfig() {

        Call<List<Language>> call;
        ApiService appConfigService = ApiClient.getClient().create(ApiService.class);
        call = appConfigService.getAllLanguages();
        call.enqueue(new Callback<List<Language>>() {
            @Override
            public void onResponse(Call<List<Language>> call, Response<List<Language>> response) {

            }

            @Override
            public void onFailure(Call<List<Language>> call, Throwable t) {
            }
        });
    }

    /**
     * Adds a sad reaction for the status, in the same sequence as the other add methods.
     * sendReaction withdraws the stored reaction and totalReactions rises by one. A successful
     * reply supplies the new sad count and makes sad the stored, highlighted reaction; a failed or
     * refused reply only hides the loading strip.
     */
    public void addSadReaction(Integer status) {
        java.lang.String myReaction = prefs.getString("reaction_" + status);
        // Switching reactions keeps the total the same: with totalReactions at 10 and like stored,
        // sendReaction calls removeLikeReaction (10 to 9), and the increment below brings it back
        // to 10. With none stored, nothing is removed and the total becomes 11.
        sendReaction(myReaction);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        totalReactions++;
        Call<Integer> sadCall = null;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        sadCall = apiService.addSadVideo(status);
        sadCall.enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    sadCount = response.body();
                    sadCountView.setText(formatCount(sadCount));
                    updateReactionSelection("sad");
                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same steps as addSadReaction for the angry reaction, using the add-angry endpoint,
     * angryCount and angryCountView.
     */
    public void addAngryReaction(Integer status) {
        java.lang.String myReaction = prefs.getString("reaction_" + status);
        sendReaction(myReaction);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        totalReactions++;
        Call<Integer> angryCall = null;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        angryCall = apiService.addAngryVideo(status);
        angryCall.enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    angryCount = response.body();
                    angryCountView.setText(formatCount(angryCount));
                    updateReactionSelection("angry");
                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    // Withdraws the reaction stored for this status before another one is added.
    public void sendReaction(java.lang.String myReaction) {

        // Only the six reaction names trigger a removal; none, or any other stored value, sends
        // nothing. Each removal lowers totalReactions at once and sends its own delete request,
        // which runs alongside the add request that follows.
        if (myReaction.equals("like")) {
            removeLikeReaction(statusId);
        } else if (myReaction.equals("woow")) {
            removeWowReaction(statusId);
        } else if (myReaction.equals("love")) {
            removeLoveReaction(statusId);
        } else if (myReaction.equals("angry")) {
            removeAngryReaction(statusId);
        } else if (myReaction.equals("sad")) {
            removeSadReaction(statusId);
        } else if (myReaction.equals("haha")) {
            removeHahaReaction(statusId);
        }
    }

    /**
     * Like variant of the add pattern. totalReactions is raised before the loading strip appears;
     * both happen before any reply, so the order does not change the result.
     */
    public void addLikeReaction(Integer status) {
        java.lang.String myReaction = prefs.getString("reaction_" + status);
        sendReaction(myReaction);
        totalReactions++;
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        Call<Integer> likeCall = null;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        likeCall = apiService.addLikeVideo(status);
        likeCall.enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    likeCount = response.body();
                    likeCountView.setText(formatCount(likeCount));
                    updateReactionSelection("like");
                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Withdraws a like: totalReactions drops by one at once, whatever the reply, while likeCount
     * takes the number the server returns. It does not touch the stored reaction or the highlight;
     * the callers handle those.
     */
    public void removeLikeReaction(Integer status) {

        totalReactions--;
        Call<Integer> likeCall = null;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        likeCall = apiService.deleteLikeVideo(status);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        likeCall.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    likeCount = response.body();
                    likeCountView.setText(formatCount(likeCount));
                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Adds a love reaction. On success, loveCount comes from the reply and love becomes the
     * stored, highlighted reaction.
     */
    public void addLoveReaction(Integer status) {
        java.lang.String myReaction = prefs.getString("reaction_" + status);
        sendReaction(myReaction);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        totalReactions++;
        Call<Integer> loveCall = null;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        loveCall = apiService.addLoveVideo(status);
        loveCall.enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    loveCount = response.body();
                    loveCountView.setText(formatCount(loveCount));
                    updateReactionSelection("love");
                }

                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Wow variant of the add pattern. The stored value and highlight name is spelled woow,
     * matching updateReactionSelection and sendReaction.
     */
    public void addWowReaction(Integer status) {
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        java.lang.String myReaction = prefs.getString("reaction_" + status);
        sendReaction(myReaction);
        totalReactions++;
        Call<Integer> woowCall = null;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        woowCall = apiService.addWoowVideo(status);

        woowCall.enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    woowCount = response.body();
                    woowCountView.setText(formatCount(woowCount));
                    updateReactionSelection("woow");
                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Haha variant of the add pattern, using hahaCount and hahaCountView.
     */
    public void addHahaReaction(Integer status) {
        java.lang.String myReaction = prefs.getString("reaction_" + status);
        sendReaction(myReaction);
        totalReactions++;
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        Call<Integer> hahaCall = null;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        hahaCall = apiService.addHahaVideo(status);
        hahaCall.enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    hahaCount = response.body();
                    hahaCountView.setText(formatCount(hahaCount));
                    updateReactionSelection("haha");
                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Withdraws a sad reaction: totalReactions drops by one at once, and sadCount is replaced only
     * by a successful reply.
     */
    public void removeSadReaction(Integer status) {
        totalReactions--;
        Call<Integer> sadCall = null;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        sadCall = apiService.deleteSadVideo(status);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        sadCall.enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    sadCount = response.body();
                    sadCountView.setText(formatCount(sadCount));
                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Withdraws an angry reaction: the total drops at once, and angryCount follows the server's
     * reply when it succeeds.
     */
    public void removeAngryReaction(Integer status) {
        totalReactions--;
        Call<Integer> angryCall = null;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        angryCall = apiService.deleteAngryVideo(status);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        angryCall.enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    angryCount = response.body();
                    angryCountView.setText(formatCount(angryCount));
                }

                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Withdraws a woow reaction, in the same way as the other remove methods, updating woowCount
     * from a successful reply.
     */
    public void removeWowReaction(Integer status) {
        totalReactions--;
        Call<Integer> woowCall = null;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        woowCall = apiService.deleteWoowVideo(status);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        woowCall.enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    woowCount = response.body();
                    woowCountView.setText(formatCount(woowCount));
                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Withdraws a haha reaction; a failed request still leaves totalReactions one lower.
     */
    public void removeHahaReaction(Integer status) {
        totalReactions--;
        Call<Integer> hahaCall = null;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        hahaCall = apiService.deleteHahaVideo(status);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        hahaCall.enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    hahaCount = response.body();
                    hahaCountView.setText(formatCount(hahaCount));
                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Withdraws a love reaction, lowering the total at once and taking loveCount from a successful
     * reply.
     */
    public void removeLoveReaction(Integer status) {
        totalReactions--;
        Call<Integer> loveCall = null;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        loveCall = apiService.deleteLoveVideo(status);
        reactionsLoadingLayout.setVisibility(View.VISIBLE);
        loveCall.enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    loveCount = response.body();
                    loveCountView.setText(formatCount(loveCount));
                }
                reactionsLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                reactionsLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clears all six highlights and liked states, then highlights the named reaction, marks its
     * button as liked and stores it under reaction_<statusId>. Any name other than the six, such
     * as none, leaves all of them plain and writes nothing to prefs. The total shown is refreshed
     * from totalReactions on every call, so callers adjust that field first.
     */
    public void updateReactionSelection(java.lang.String myReaction) {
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

        // setLiked(false) on all six leaves at most one reaction marked, and the chosen one is set
        // liked again below.
        likeButton.setLiked(false);
        loveButton.setLiked(false);
        angryButton.setLiked(false);
        hahaButton.setLiked(false);
        sadButton.setLiked(false);
        woowButton.setLiked(false);

        if (myReaction.equals("like")) {
            prefs.putString("reaction_" + statusId, "like");
            likeCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            likeCountView.setTextColor(getResources().getColor(R.color.white));
            likeButton.setLiked(true);
        } else if (myReaction.equals("woow")) {
            prefs.putString("reaction_" + statusId, "woow");
            woowCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            woowCountView.setTextColor(getResources().getColor(R.color.white));
            woowButton.setLiked(true);
        } else if (myReaction.equals("love")) {
            prefs.putString("reaction_" + statusId, "love");
            loveCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            loveCountView.setTextColor(getResources().getColor(R.color.white));
            loveButton.setLiked(true);
        } else if (myReaction.equals("angry")) {
            prefs.putString("reaction_" + statusId, "angry");
            angryCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            angryCountView.setTextColor(getResources().getColor(R.color.white));
            angryButton.setLiked(true);
        } else if (myReaction.equals("sad")) {
            prefs.putString("reaction_" + statusId, "sad");
            sadCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            sadCountView.setTextColor(getResources().getColor(R.color.white));
            sadButton.setLiked(true);
        } else if (myReaction.equals("haha")) {
            prefs.putString("reaction_" + statusId, "haha");
            hahaCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            hahaCountView.setTextColor(getResources().getColor(R.color.white));
            hahaButton.setLiked(true);
        }
        reactionCountView.setText(formatCount(totalReactions));
    }

    /**
     * Order matters here. The extras fill the fields; prefs and language_default are set before
     * anything reads them; interstitials are preloaded; then views are bound, listeners attached
     * and details shown before the network loads start. The launching intent must carry extras,
     * because getExtras is dereferenced without a check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        checkStoragePermission();
        fetchAppConfig();

        Bundle bundle = getIntent().getExtras();
        fromScreen = bundle.getString("from");
        statusId = bundle.getInt("id");
        title = bundle.getString("title");
        description = bundle.getString("description");
        thumbnailUrl = bundle.getString("thumbnail");
        userId = bundle.getInt("userid");
        userName = bundle.getString("user");
        userImage = bundle.getString("userimage");
        type = bundle.getString("type");
        originalUrl = bundle.getString("original");
        extension = bundle.getString("extension");
        hasComments = bundle.getBoolean("comment");
        downloads = bundle.getInt("downloads");
        views = bundle.getInt("views");
        tags = bundle.getString("tags");
        isReview = bundle.getBoolean("review");
        commentCount = bundle.getInt("comments");
        createdDate = bundle.getString("created");
        localPath = bundle.getString("local");
        woowCount = bundle.getInt("woow");
        likeCount = bundle.getInt("like");
        loveCount = bundle.getInt("love");
        angryCount = bundle.getInt("angry");
        sadCount = bundle.getInt("sad");
        hahaCount = bundle.getInt("haha");
        kind = bundle.getString("kind");
        color = bundle.getString("color");
        originalUrlCopy = originalUrl;
        prefs = new PreferenceStore(getApplicationContext());
        language_default = prefs.getString("LANGUAGE_DEFAULT");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The total starts as the sum of the six counts from the extras, e.g. 3 likes, 2 loves and
        // no other reactions give 5.
        totalReactions = hahaCount + likeCount + loveCount + woowCount + sadCount + angryCount;

        // Only the configured network's interstitial is preloaded, and none is preloaded for
        // subscribed users. preloadAdmobInterstitial at the end is separate from this choice.
        if (!isSubscribed()) {
            if (prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("ADMOB")) {
                loadAdmobInterstitial();
            }
            if (prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("APPLOVIN")) {
                loadAppLovinInterstitial();
            }
            if (prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("IS")) {
                loadIronSourceInterstitial();
            }
            if (prefs.getString("ADMIN_INTERSTITIAL_TYPE").equals("MAX")) {
                loadMaxInterstitial();
            }
        }

        bindViews();
        setUpListeners();
        bindStatusDetails();
        loadFollowState();
        // Restores the reaction this device stored for the status, highlighting its counter and
        // its button.
        updateReactionSelection(prefs.getString("reaction_" + statusId));
        loadRelatedStatuses();
        loadBanner();
        recordView();
        preloadAdmobInterstitial();

    }

    /**
     * The permission check repeats on each resume, so storage access revoked while away sends the
     * user to PermissionActivity on return. IronSource is told of each resume and pause, as its
     * SDK expects from activities that show its ads.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkStoragePermission();
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * When the "from" extra was set, back opens MainActivity and finishes this screen instead of
     * returning to the previous one; otherwise the normal back runs. Both paths use the back
     * transition.
     */
    @Override
    public void onBackPressed() {
        if (fromScreen != null) {
            startActivity(new Intent(ImageActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        }
    }

    /**
     * The toolbar's up arrow follows the same rule as the back key, and every other item goes to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (fromScreen != null) {
                    startActivity(new Intent(ImageActivity.this, MainActivity.class));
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
}
