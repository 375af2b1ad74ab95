/*
 * Shows one text status (a base64-encoded quote drawn in a chosen font and background colour) with
 * its author, reaction counts, comments and share buttons, and runs the network and ad work around
 * it. onCreate copies the status from the intent extras into public fields. It then binds views,
 * wires listeners and fills the quote, and starts the follow-state, related-statuses, banner and
 * view-count requests. Reaction taps go through add/remove methods that call the server, take back
 * the new count and persist the chosen reaction under "reaction_<statusId>" in PreferenceStore.
 * Share taps pass an action id to showInterstitialThenAction, which may first show an interstitial
 * from the network named in preferences and holds the action in pendingReaction until that ad
 * closes. Subscribed users get no banner or interstitial at all.
 */
package valbevex.songs.video.ui.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import like.AnimationEndListener;
import like.LikeListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import valbevex.songs.video.Provider.FavoritesStorage;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.ApiResponse;
import valbevex.songs.video.model.ApiValue;
import valbevex.songs.video.model.Comment;
import valbevex.songs.video.model.Status;

import dialog.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.ToastHelper;

/**
 * State is kept in public fields that the view listeners, Retrofit callbacks and ad SDK callbacks
 * all read and write, so the order in which onCreate fills them matters to every later method.
 */
public class QuoteActivity extends AppCompatActivity{

    /**
     * The six per-reaction count views and reactionCountView always show values passed through
     * formatCount, so 1234 reactions read as "1.2k".
     */
    public TextView likeCountView, loveCountView, angryCountView, hahaCountView, wowCountView, sadCountView, reactionCountView, progressText,
            quoteText, nameView, commentsCountView, commentsTitle;
    /**
     * Starts as the sum of the six per-reaction extras in onCreate and is then only moved by one
     * per add or remove call; server replies update the single per-reaction counts, never this
     * total.
     */
    public int totalReactions = 0;

    public LikeButton reactionButton, downloadButton, favButton, instagramButton, hikeButton, whatsappButton, messengerButton , copyButton, facebookButton, shareButton, likeButton, loveButton, angryButton, hahaButton, sadButton, woowButton, twitterButton, commentLikeButton;
    public CircleImageView userAvatar;
    public RecyclerView commentList;
    public ImageView emptyCommentImage, verifiedBadge, commentBoxClose, commentSendButton, reportIcon;
    public EditText commentInput;
    public LinearLayoutManager statusLayoutManager, commentLayoutManager;
    public RelativeLayout progressLayout, quoteLayout, commentsPanel,  dialogTop, commentSection, mainLayout;
    public ProgressBar commentListProgress, commentAddProgress;

    public int commentCount = 0;

    /**
     * Filled from intent extras in onCreate; the per-reaction counts are later overwritten by the
     * counts the reaction endpoints return.
     */
    public int statusId, userId, woows, likes, angries, sads, loves, hahas, downloads, views;
    /**
     * Picks the asset "font_<fontId>.ttf" in bindQuote; onCreate overwrites the default with the
     * "font" extra, and Bundle.getInt yields 0 when that extra is absent, which would ask for
     * font_0.ttf.
     */
    public int fontId = 1;
    public LinearLayout reactionsLoading;
    /**
     * For quote statuses, title holds base64 text that bindQuote and shareStatus decode as UTF-8;
     * color holds a hex colour without the leading '#'.
     */
    public String title, description, thumbnail, user, userImage, type, original, extension, color, tags, created, local, kind, originalCopy;
    public boolean hasComment, isReview;
    public CardView  reactionsCard;

    public Boolean isLiked = false;
    /**
     * Set from the "from" extra; when it is non-null, back and the toolbar home button go to
     * MainActivity instead of the previous screen.
     */
    public String fromScreen;

    /**
     * Thresholds for formatCount, ordered by the TreeMap so floorEntry returns the largest power
     * of 1000 that is not above the value.
     */
    public static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }
    public PreferenceStore prefs;

    /**
     * Shortens a count to at most one decimal and a suffix: 1234 gives "1.2k", 15000 gives "15k",
     * 2000 gives "2k", 1000000 gives "1M" and -1500 gives "-1.5k".
     */
    public static String formatCount(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        // Negative values are formatted by their magnitude with a minus prepended; the MIN_VALUE
        // guard above makes this negation always positive, so Long.MIN_VALUE prints as "-9.2E".
        if (value < 0) return "-" + formatCount(-value);
        // Values 0 to 999 need no suffix and are returned as plain digits, which also keeps
        // floorEntry below from returning null.
        if (value < 1000) return Long.toString(value); //deal with easy case

        // For 1234 this yields the entry 1000 with "k"; for 999999 it is still 1000, giving "999k"
        // rather than rounding up to "1M".
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the threshold keeps one extra digit: 1234 / 100 = 12, meaning 1.2
        // of the unit, and 15000 / 100 = 150, meaning 15.0.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is shown only when there is one digit before it (truncated below 100) and the
        // tenths digit is not zero: 12 shows "1.2", 150 shows "15" and 20 shows "2".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }


    /**
     * Passed to StatusAdapter together with moreStatusList as its target view; this class only
     * builds it.
     */
    public LoadingDialog loadingDialog;
    public StatusAdapter statusAdapter;
    public RecyclerView moreStatusList;
    public List<Status> moreStatuses = new ArrayList<>();

    public final List<Status> cachedStatuses = new ArrayList<>();
    public CommentAdapter commentAdapter;
    /**
     * The same list instance is given to CommentAdapter in bindViews, so loadComments and
     * postComment change it in place and then notify the adapter.
     */
    public ArrayList<Comment> comments = new ArrayList<>();
    public ProgressBar progressBar;
    public ScrollView mainScroll;
    /**
     * The same list instance is given to StatusAdapter in bindViews; loadMoreStatuses clears and
     * refills it rather than replacing it, so the adapter keeps seeing the current items.
     */
    public List<Status> statuses = new ArrayList<>();
    public Button followButton;


    @Override
    public void onResume() {
        super.onResume();
        // The permission check runs on every return to the foreground as well as in onCreate, so
        // revoking storage access while away sends the user to PermissionActivity and closes this
        // screen.
        checkStoragePermission();
        // Paired with IronSource.onPause in onPause so the IronSource SDK tracks this activity's
        // lifecycle.
        IronSource.onResume(this);

    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /*
     IronSource
    **/

    public void loadIronSourceBanner(){

        // The advertiser id from the IronSource SDK becomes the IronSource user id set on the next
        // line.
        String advertisingId  = IronSource.getAdvertiserId(this);

        PreferenceStore db = new PreferenceStore(getApplicationContext());

        IronSource.setUserId(advertisingId);
        // The key stored under ADMIN_BANNER_ADMOB_ID is used here as the IronSource app key,
        // initialised only for the banner unit.
        IronSource.init(this, db.getString("ADMIN_BANNER_ADMOB_ID"), IronSource.AD_UNIT.BANNER);

        final LinearLayout adLayout = findViewById(R.id.adView);

        IronSourceBannerLayout bannerLayout = IronSource.createBanner(this,ISBannerSize.BANNER);

        // The banner layout is placed in the shared R.id.adView container before loading, so a
        // failed load has to remove it again.
        adLayout.addView(bannerLayout);
        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                bannerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                // The removal is posted with runOnUiThread so the view change happens on the main
                // thread whichever thread delivers the failure.
                QuoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adLayout.removeAllViews();
                    }
                });
                ironSourceError.getErrorMessage();
            }

            @Override
            public void onBannerAdClicked() {

            }

            @Override
            public void onBannerAdScreenPresented() {

            }

            @Override
            public void onBannerAdScreenDismissed() {

            }

            @Override
            public void onBannerAdLeftApplication() {

            }
        });

        // Loading starts only after the listener is attached, so onBannerAdLoaded and
        // onBannerAdLoadFailed are sure to reach it.
        IronSource.loadBanner(bannerLayout);
    }

    /*
    Max
     */

    public void loadMaxBanner(){

        PreferenceStore db = new PreferenceStore(getApplicationContext());
        // The Max banner takes its ad unit id from the same ADMIN_BANNER_ADMOB_ID preference the
        // other banner networks read.
        MaxAdView adView = new MaxAdView(db.getString("ADMIN_BANNER_ADMOB_ID"), this);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void  onAdExpanded(final MaxAd maxAd) { }
            @Override
            public void  onAdCollapsed(final MaxAd maxAd) {}
            @Override
            public void onAdLoaded(MaxAd ad) {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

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

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });

        // The view stays hidden until onAdLoaded makes it visible, so a failed load leaves an
        // empty, collapsed container.
        adView.setVisibility(View.GONE);
        // The adaptive banner height in dp is converted to pixels for the layout params; a 50 dp
        // height on a 3x density screen gives 150 px.
        int height = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize( this ).getHeight());
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        final LinearLayout adLayout = findViewById(R.id.adView);
        adLayout.addView(adView);
        adView.loadAd();
    }

    /*
    AppLovinBanner
    **/

    public final void loadAppLovinBanner(){

        final AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        // Banner height is 90 dp on tablets and 50 dp on other devices, converted to pixels for
        // the current screen density.
        int heightPx = AppLovinSdkUtils.dpToPx( this, AppLovinSdkUtils.isTablet( this ) ? 90 : 50 );
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        adView.setVisibility(View.GONE);
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                // Only a received ad makes the banner visible; failedToReceiveAd keeps it GONE so
                // no blank space appears.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(int i) {
                adView.setVisibility(View.GONE);
            }
        });


        LinearLayout adLayout = findViewById(R.id.adView);
        adLayout.addView(adView);

        adView.loadNextAd();
    }

    /*
     Banner Ads
    **/

    public void loadAdmobBanner(){

        PreferenceStore db = new PreferenceStore(getApplicationContext());
        LinearLayout adLayout = findViewById(R.id.adView);
        final AdView adView = new AdView(this);
        // SMART_BANNER lets AdMob size the banner to the screen width; the unit id again comes
        // from ADMIN_BANNER_ADMOB_ID.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(db.getString("ADMIN_BANNER_ADMOB_ID"));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adLayout.addView(adView);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Chooses at most one banner network from the ADMIN_BANNER_TYPE preference and loads it into
     * R.id.adView; subscribed users get no banner.
     */
    public void loadBanner(){

        /*
        Subscribed
         */

        if(isSubscribed()){

        } else {

            /*
            Not Subscribed
             */

            PreferenceStore db = new PreferenceStore(getApplicationContext());

            // Each check is an exact, case-sensitive match, so a type other than ADMOB, APPLOVIN,
            // MAX or IS loads no banner at all.
            if(db.getString("ADMIN_BANNER_TYPE").equals("ADMOB")){loadAdmobBanner();}
            if(db.getString("ADMIN_BANNER_TYPE").equals("APPLOVIN")){loadAppLovinBanner();}
            if(db.getString("ADMIN_BANNER_TYPE").equals("MAX")){loadMaxBanner();}
            if(db.getString("ADMIN_BANNER_TYPE").equals("IS")){loadIronSourceBanner();}

        }
    }

    /**
     * The interstitial fields hold the currently loaded ad per network; each loader fills them
     * asynchronously and the show logic reads them on the next click.
     */
    public AppLovinInterstitialAdDialog appLovinInterstitialDialog;
    public InterstitialAd admobInterstitial;
    public MaxInterstitialAd maxInterstitial;
    public AppLovinAd appLovinAd;

    /**
     * Holds the action id of the click that triggered an interstitial so that the ad-closed
     * callbacks of every network can run that action after the ad is dismissed.
     */
    public Integer pendingReaction;

    /**
     * Runs a share action, showing an interstitial first on some clicks. One counter in
     * preferences, ADMOB_INTERSTITIAL_COUNT_CLICKS, is shared by all four networks. With
     * ADMIN_INTERSTITIAL_CLICKS = 3 and the counter at 0, clicks 1 to 3 run the action at once and
     * raise the counter to 3; click 4 finds 3 <= 3, resets the counter and shows the ad, and the
     * action runs when the ad closes. With the threshold at 0 every click tries to show an ad.
     */
    public void showInterstitialThenAction(Integer actionId) {
        // Stored before any branch so the close callbacks of whichever ad is shown run this
        // click's action and not an earlier one.
        this.pendingReaction = actionId;
        PreferenceStore db = new PreferenceStore(this);

        if (isSubscribed()) {
            // Subscribed users skip ads and the counter entirely; the action runs immediately.
            performPendingAction(actionId);
            return;
        }

        if (db.getString("ADMIN_INTERSTITIAL_TYPE").equals("ADMOB")) {
            // The load is asynchronous and only starts when no ad is held, so an ad fetched here
            // normally serves a later click rather than this one.
            loadAdmobInterstitial();

            int clicks = db.getInt("ADMIN_INTERSTITIAL_CLICKS");
            int interstitialCounter = db.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS");

            if (clicks <= interstitialCounter) {
                if (admobInterstitial != null) {
                    // The counter is reset before showing; the action is not run here but from
                    // onAdDismissedFullScreenContent once the user closes the ad.
                    db.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                    admobInterstitial.show(QuoteActivity.this);
                } else {
                    // No ad loaded yet: the action runs at once and the counter stays at the
                    // threshold, so the next click tries to show an ad again.
                    performPendingAction(actionId);
                }
            } else {
                performPendingAction(actionId);
                // Below the threshold the action runs at once and the shared counter moves one
                // step closer to the next ad.
                db.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", db.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
            }

        } else if (db.getString("ADMIN_INTERSTITIAL_TYPE").equals("MAX")) {
            loadMaxInterstitial();

            int clicks = db.getInt("ADMIN_INTERSTITIAL_CLICKS");
            int interstitialCounter = db.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS");

            if (clicks <= interstitialCounter) {
                if (maxInterstitial != null) {
                    // A Max ad object exists as soon as loadMaxInterstitial creates it, but only
                    // isReady tells whether its load has finished, so both are checked.
                    if (maxInterstitial.isReady()) {
                        db.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                        // The action for this click runs later from onAdHidden, which also clears
                        // maxInterstitial and creates a fresh ad.
                        maxInterstitial.showAd();
                    } else {
                        performPendingAction(actionId);
                    }
                } else {
                    performPendingAction(actionId);
                }
            } else {
                performPendingAction(actionId);
                db.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", db.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
            }

        } else if (db.getString("ADMIN_INTERSTITIAL_TYPE").equals("APPLOVIN")) {
            loadAppLovinInterstitial();

            int clicks = db.getInt("ADMIN_INTERSTITIAL_CLICKS");
            int interstitialCounter = db.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS");

            if (clicks <= interstitialCounter) {
                if (appLovinInterstitialDialog != null) {
                    // appLovinAd is set only by a load listener, so a non-null value means an ad
                    // was actually received and can be rendered by the dialog.
                    if (appLovinAd != null) {
                        db.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                        // The deferred action runs from the dialog's adHidden callback after this
                        // ad closes.
                        appLovinInterstitialDialog.showAndRender(appLovinAd);
                    } else {
                        performPendingAction(actionId);
                    }
                } else {
                    performPendingAction(actionId);
                }
            } else {
                performPendingAction(actionId);
                db.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", db.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
            }
        } else if (db.getString("ADMIN_INTERSTITIAL_TYPE").equals("IS")) {
            // Loading is skipped inside the loader while an IronSource interstitial is already
            // ready, so calling it on every click is cheap.
            loadIronSourceInterstitial();

            int clicks = db.getInt("ADMIN_INTERSTITIAL_CLICKS");
            int interstitialCounter = db.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS");

            if (clicks <= interstitialCounter) {
                // The IronSource branch runs the action from onInterstitialAdClosed, which calls
                // performPendingAction(pendingReaction) when the ad closes.
                if (IronSource.isInterstitialReady()) {
                    db.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 0);
                    IronSource.showInterstitial();
                } else {
                    performPendingAction(actionId);
                }
            } else {
                performPendingAction(actionId);
                db.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", db.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS") + 1);
            }
        }

       else {
            // An unknown or empty ADMIN_INTERSTITIAL_TYPE shows no ad and runs the action
            // immediately without touching the counter.
            performPendingAction(actionId);
        }
    }


    /**
     * Maps an action id from the share buttons to its work; a null id, as when an ad closes before
     * any click stored one, does nothing, and ids outside 90001 to 90009 fall through the switch.
     */
    public void performPendingAction(Integer actionId) {
        if (actionId == null) return;

        // Every listed id currently ends in shareStatus; the separate cases keep each button's id
        // routed here so one button's behaviour can be changed alone.
        switch (actionId) {
            case 90001:
                // WhatsApp
                shareStatus();
                break;
            case 90002:
                // Messenger
                shareStatus();

                break;
            case 90003:
                // Facebook
                shareStatus();

                break;
            case 90004:
                // Instagram
                shareStatus();

                break;
            case 90005:
                // Twitter
                shareStatus();

                break;
            case 90006:
               // Share
                shareStatus();
                break;
            case 90007:
                // Download
                shareStatus();
                break;
            case 90008:
                // Hike
                shareStatus();
                break;
            case 90009:
                // Copy
                shareStatus();
                break;
        }
    }

    /*
    IronSource
    **/


    public final void loadIronSourceInterstitial(){
        // Initialises IronSource for the interstitial unit, attaches the listener and starts a
        // load, but only while no interstitial is ready, so a ready ad is never reloaded.
        if (!IronSource.isInterstitialReady()) {
            PreferenceStore db = new PreferenceStore(this);
            // The IronSource app key for interstitials is read from the
            // ADMIN_INTERSTITIAL_ADMOB_ID preference.
            IronSource.init(this, db.getString("ADMIN_INTERSTITIAL_ADMOB_ID"), IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {

                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    ironSourceError.getErrorMessage();
                }

                @Override
                public void onInterstitialAdOpened() {

                }

                @Override
                public void onInterstitialAdClosed() {
                   // Runs the click's deferred action first, then calls the loader again so the
                   // next qualifying click has an ad ready.
                   performPendingAction(pendingReaction);
                    loadIronSourceInterstitial();
                }

                @Override
                public void onInterstitialAdShowSucceeded() {

                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                    ironSourceError.getErrorMessage();

                }

                @Override
                public void onInterstitialAdClicked() {

                }
            });

            // The load is asynchronous; showInterstitialThenAction checks
            // IronSource.isInterstitialReady on each click to know when it has finished.
            IronSource.loadInterstitial();
        }
    }

    /*
    Max Interstitial
     */

    public final void loadMaxInterstitial(){

        // Creates the Max ad while none is held. onAdHidden clears maxInterstitial before calling
        // back in, so a new ad is made and loaded for the next click.
        if (maxInterstitial == null) {
            PreferenceStore db = new PreferenceStore(getApplicationContext());
            // The ad unit id comes from ADMIN_INTERSTITIAL_ADMOB_ID, the same preference the other
            // interstitial networks read.
            maxInterstitial = new MaxInterstitialAd(db.getString("ADMIN_INTERSTITIAL_ADMOB_ID"), this);
            maxInterstitial.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    error.toString();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                   // Runs the deferred action first, then lets loadMaxInterstitial make and load a
                   // new ad object for the next click.
                   performPendingAction(pendingReaction);
                   maxInterstitial = null;
                   loadMaxInterstitial();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });

            // loadAd returns at once; isReady in showInterstitialThenAction reports when this ad
            // can be shown.
            maxInterstitial.loadAd();

        }

    }

    /*
    AppLovin Interstitial
     */

    public static void onAppLovinAdClicked(AppLovinAd appLovinAd) {

    }

    public final void loadAppLovinInterstitial(){

        // Builds the dialog and requests an ad only while no ad is held. appLovinAd is cleared
        // when its ad has been shown and closed.
        if (appLovinAd == null) {
            // A new dialog and listeners are built on each call while no ad is held, so after an
            // ad is shown and closed the next call starts from a fresh dialog.
            appLovinInterstitialDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
            appLovinInterstitialDialog.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    // Either this listener or the ad service listener below stores the received
                    // ad; showInterstitialThenAction shows whatever appLovinAd holds.
                    appLovinAd = ad;
                }
                @Override
                public void failedToReceiveAd(int errorCode) {
                }
            });

            appLovinInterstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                   // Runs the action that was waiting for this ad to close before the next load
                   // begins.
                   performPendingAction(pendingReaction);
                   // The shown ad is spent: the next click gets a new one.
                   QuoteActivity.this.appLovinAd = null;
                   loadAppLovinInterstitial();
                }
            });

            appLovinInterstitialDialog.setAdClickListener(ad -> onAppLovinAdClicked(ad));
            appLovinInterstitialDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {

                }
            });

            // This request is what actually fetches an interstitial; its result lands in
            // appLovinAd for the dialog to render with showAndRender.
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

    /*
    Admob Interstitial
     */

    public final void loadAdmobInterstitial(){

        // Loads only while no AdMob interstitial is held; onAdShowedFullScreenContent and
        // onAdFailedToLoad clear the field so the next call loads again.
        if (admobInterstitial == null) {

            PreferenceStore db = new PreferenceStore(this);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(getApplicationContext(), db.getString("ADMIN_INTERSTITIAL_ADMOB_ID"), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            // The loaded ad is kept for the next qualifying click; its content
                            // callback is attached here so dismissal runs the deferred action.
                            admobInterstitial = interstitialAd;
                            admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // The action for the click that showed this ad runs only once
                                    // the ad is dismissed, not when it appears.
                                    performPendingAction(pendingReaction);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Clearing the field as soon as the ad is shown marks it
                                    // spent, so the next showInterstitialThenAction call starts a
                                    // new load instead of reusing it.
                                    admobInterstitial = null;
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // A failed load leaves the field null; the next click that calls
                            // loadAdmobInterstitial retries.
                            admobInterstitial = null;
                        }
                    });
        }
    }

    /**
     * Sends a ping request on screen creation and ignores both the response and any failure.
     */
    public void pingServer() {
        Call request = ApiClient.getClient().create(ApiService.class).ping();
        request.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }



    /**
     * Sends a follow/unfollow request for the status author and sets the button label from the
     * server's answer; logged-out users are sent to LoginActivity instead.
     */
    public void toggleFollow() {
        PreferenceStore store = new PreferenceStore(getApplicationContext());

        // Login state is stored as the string "TRUE" under LOGGED; any other value counts as
        // logged out.
        if (!store.getString("LOGGED").toString().equals("TRUE")) {
            startActivity(new Intent(QuoteActivity.this, LoginActivity.class));
        } else {


            // A failed or unexpected answer puts back the label that the button had.
            final CharSequence label = followButton.getText();
            followButton.setText(getResources().getString(R.string.loading));
            // The button is disabled while the request is pending so repeated taps cannot send
            // overlapping follow requests; both callbacks enable it again.
            followButton.setEnabled(false);

            String id = store.getString("ID_USER");
            String token = store.getString("TOKEN_USER");

            // ID_USER must hold a decimal integer string here; Integer.parseInt throws
            // NumberFormatException otherwise.
            Integer currentUserId = Integer.parseInt(id);

            ApiService service = ApiClient.getClient().create(ApiService.class);
            // The same endpoint toggles the relation; the response code says which state it ended
            // in.
            Call<ApiResponse> request = service.followUser(userId, currentUserId, token);

            request.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    followButton.setText(label);
                    if (response.isSuccessful()) {
                        // Code 200 means the user now follows the author, so the button offers
                        // "UnFollow"; 202 means the follow was removed. Any other code keeps the
                        // restored label.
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


        }
    }

    /*
    Load More Status
     */


    public String language = "0";

    /**
     * Fetches random statuses in the preferred language and shows those that are neither from a
     * blocked user nor individually reported in the lower list.
     */
    public final void loadMoreStatuses() {
        // language holds LANGUAGE_DEFAULT from preferences, read in onCreate before this runs; the
        // field's "0" is only its initial value.
        Call<List<Status>> request = ApiClient.getClient().create(ApiService.class).getRandomStatuses(language);
        request.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                if (response.isSuccessful()) {
                    // An empty reply leaves the previous list untouched rather than clearing it.
                    if (response.body().size() != 0) {
                        // Cleared and refilled in place because StatusAdapter holds this same list
                        // instance; assigning a new list to the field would leave the adapter
                        // showing the old one.
                        statuses.clear();
                        for (int i = 0; i < response.body().size(); i++) {

                            // Items marked by the block menu or by a status report are dropped
                            // here, so a filtered reply can leave the list empty.
                            if (isNotReported(response.body().get(i))) {
                                statuses.add(response.body().get(i));
                            }
                        }

                        statusAdapter.notifyDataSetChanged();
                        // Nested scrolling is turned off so the list scrolls with the outer
                        // ScrollView.
                        moreStatusList.setNestedScrollingEnabled(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {

            }
        });
    }


    /*
    Blocked Users
     */

    public boolean isNotReported(Status s) {

        // A status is hidden when either its author has "user_reported_<userid>" or the status
        // itself has "status_reported_<id>" set to "TRUE"; for user 7 and status 42 the keys are
        // "user_reported_7" and "status_reported_42".
        PreferenceStore db = new PreferenceStore(getApplicationContext());

        if (db.getString("user_reported_" + s.getUserid()).equals("TRUE")) {

            return false;

        } else if (db.getString("status_reported_" + s.getId()).equals("TRUE")) {

            return false;

        } else {

            return true;

        }

    }

    /**
     * Only the exact string "TRUE" under SUBSCRIBED counts as subscribed; every other stored value
     * is treated as not subscribed.
     */
    public boolean isSubscribed() {
        PreferenceStore db = new PreferenceStore(getApplicationContext());

        if (!db.getString("SUBSCRIBED").equals("TRUE")) {
            return false;
        } else {
            return true;
        }

    }

    /*
    Toggle Favorites
     */

    public void toggleFavorite() {
        // Adds this status to the stored favorites if it is absent, otherwise removes it, and
        // saves the whole list back through FavoritesStorage.
        FavoritesStorage storage = new FavoritesStorage(getApplicationContext());
        List<Status> statuses = storage.getFavorites();
        Boolean statusLiked = false;

        // A missing favorites list is treated as empty, so the first favorite creates a one-item
        // list.
        if (statuses == null) {
            statuses = new ArrayList<>();
        }

        // Scans the whole list rather than stopping at the first match, which only decides whether
        // any entry has this id.
        for (int i = 0; i < statuses.size(); i++) {
            if (statuses.get(i).getId().equals(statusId)) {
                statusLiked = true;
            }
        }

        if (!statusLiked) {

            // A new list is built and saved rather than changing the one returned by storage.
            List<Status> updated = new ArrayList<>();
            for (int i = 0; i < statuses.size(); i++) {
                updated.add(statuses.get(i));
            }

            // The favorite is a snapshot of the fields read from the intent extras, including the
            // counts as they are at this moment.
            Status s = new Status();

            s.setId(statusId);
            s.setTitle(title);
            s.setDescription(description);
            s.setDownloads(downloads);
            s.setViews(views);
            s.setFont(fontId);
            s.setThumbnail(thumbnail);
            s.setColor(color);
            s.setOriginal(original);
            s.setUserid(userId);
            s.setUser(user);
            s.setTags(tags);
            s.setReview(isReview);
            s.setUserimage(userImage);
            s.setComments(commentCount);
            s.setComment(hasComment);
            s.setCreated(created);
            s.setExtension(extension);
            s.setType(type);
            s.setLike(likes);
            s.setKind(kind);
            s.setLove(loves);
            s.setAngry(angries);
            s.setSad(sads);
            s.setHaha(hahas);
            s.setWoow(woows);

            updated.add(s);


            storage.saveFavorites(updated);

        } else {


            // Removal drops every entry with this id, so duplicate entries for the same status all
            // disappear together.
            List<Status> updated = new ArrayList<>();
            for (int i = 0; i < statuses.size(); i++) {
                if (!statuses.get(i).getId().equals(statusId)) {
                    updated.add(statuses.get(i));
                }
            }

            storage.saveFavorites(updated);

        }

    }

    /**
     * Asks the server for the author's profile flags and shows the verified badge and the follow
     * label from them.
     */
    public final void loadFollowState() {
        PreferenceStore store = new PreferenceStore(getApplicationContext());

        // -1 stands for "not logged in" in the request sent to getUser.
        Integer loggedId = -1;

        if (store.getString("LOGGED").toString().equals("TRUE")) {
            // When logged in, the button stays disabled until the reply arrives, so it cannot be
            // tapped while its label is unknown.
            followButton.setEnabled(false);
            loggedId = Integer.parseInt(store.getString("ID_USER"));
        }

        // The button is made visible only when the viewer is not the author, so a user viewing
        // their own status does not get a follow button from this code.
        if (loggedId != userId) {
            followButton.setVisibility(View.VISIBLE);
        }

        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<ApiResponse> request = service.getUser(userId, loggedId);

        request.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {

                    // The reply is a list of name/value pairs; only the "trusted" and "follow"
                    // names are used, and values are compared with the lowercase string "true".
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
                // Re-enabled after any completed response, successful or not, so the button never
                // stays locked.
                followButton.setEnabled(true);

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                followButton.setEnabled(true);

            }
        });

    }

    /**
     * Handles the report popup: the two report items open SupportActivity with a prefilled message
     * naming the id, and block stores a flag for the author.
     */
    public final void handleMenuAction(MenuItem item, Activity activity) {
        PreferenceStore store = new PreferenceStore(activity);
        int itemId = item.getItemId();

        if (itemId == R.id.report_user) {
            Intent intent = new Intent(activity, SupportActivity.class);
            intent.putExtra("message", "Hi Admin, Please check this user i think should be removed user id : " + userId);
            startActivity(intent);
        } else if (itemId == R.id.report) {
            Intent intent = new Intent(activity, SupportActivity.class);
            intent.putExtra("message", "Hi Admin, Please check this status i think should be removed status id : " + statusId);
            activity.startActivity(intent);
        } else if (itemId == R.id.block_user) {
            // This flag is what isNotReported checks, so the author's statuses are filtered from
            // later loadMoreStatuses replies; lists already shown are not refreshed here.
            store.putString("user_reported_" + userId, "TRUE");
            ToastHelper.info(activity, "User : " + userId + " has been blocked !").show();
        }
    }




    /**
     * Attaches every click and like listener; it reads the view fields, so it must run after
     * bindViews, as onCreate does.
     */
    public final void setupListeners() {
        reportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup uses R.menu.menu_post, whose items are handled by handleMenuAction
                // with this activity as the context.
                PopupMenu popup = new PopupMenu(getApplicationContext(), v);
                popup.setOnMenuItemClickListener(menuItem -> {
                    handleMenuAction(menuItem, QuoteActivity.this);
                    return true;
                });
                popup.inflate(R.menu.menu_post);
                popup.show();
            }
        });

        likeButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton b) {
                // addLikeReaction removes any earlier reaction by itself, so this listener only
                // has to start the add and close the reaction card.
                addLikeReaction(statusId);
                reactionsCard.setVisibility(View.GONE);

            }

            @Override
            public void onUnlike(LikeButton b) {
                removeLikeReaction(statusId);
                // updateReactionUi("none") resets every reaction view but stores nothing for
                // "none", so the next line records it; removePreviousReaction ignores "none" on
                // the next add.
                updateReactionUi("none");
                prefs.putString("reaction_" + statusId, "none");

                reactionsCard.setVisibility(View.GONE);
            }
        });

        loveButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton b) {
                // Same add-then-close-card pattern as the like button, for the love reaction.
                addLoveReaction(statusId);
                reactionsCard.setVisibility(View.GONE);
            }

            @Override
            public void onUnlike(LikeButton b) {
                removeLoveReaction(statusId);
                updateReactionUi("none");
                prefs.putString("reaction_" + statusId, "none");

                reactionsCard.setVisibility(View.GONE);
            }
        });

        woowButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton b) {
                // Same pattern for the woow reaction; its count view is wowCountView.
                addWoowReaction(statusId);
                reactionsCard.setVisibility(View.GONE);
            }

            @Override
            public void onUnlike(LikeButton b) {
                removeWoowReaction(statusId);
                updateReactionUi("none");

                prefs.putString("reaction_" + statusId, "none");

                reactionsCard.setVisibility(View.GONE);
            }
        });

        angryButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton b) {
                // Same pattern for the angry reaction.
                addAngryReaction(statusId);
                reactionsCard.setVisibility(View.GONE);
            }

            @Override
            public void onUnlike(LikeButton b) {
                removeAngryReaction(statusId);
                updateReactionUi("none");

                prefs.putString("reaction_" + statusId, "none");

                reactionsCard.setVisibility(View.GONE);
            }
        });

        sadButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton b) {
                // Same pattern for the sad reaction.
                addSadReaction(statusId);
                reactionsCard.setVisibility(View.GONE);
            }

            @Override
            public void onUnlike(LikeButton b) {
                removeSadReaction(statusId);
                updateReactionUi("none");

                prefs.putString("reaction_" + statusId, "none");

                reactionsCard.setVisibility(View.GONE);
            }
        });

        hahaButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton b) {
                // Same pattern for the haha reaction.
                addHahaReaction(statusId);
                reactionsCard.setVisibility(View.GONE);
            }

            @Override
            public void onUnlike(LikeButton b) {
                removeHahaReaction(statusId);
                updateReactionUi("none");

                prefs.putString("reaction_" + statusId, "none");

                reactionsCard.setVisibility(View.GONE);
            }
        });





        // The close icon goes through the same toggle as the comment button, so it also triggers a
        // comment reload.
        commentBoxClose.setOnClickListener(v -> {
            toggleCommentPanel();
        });

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });

        // Tapping the author header opens that author's profile with the id, name and image from
        // the extras.
        dialogTop.setOnClickListener(v -> {
            Intent intent = new Intent(QuoteActivity.this, UserActivity.class);
            intent.putExtra("id", userId);
            intent.putExtra("name", user);
            intent.putExtra("image", userImage);
            startActivity(intent);

        });

        // Share buttons act when their like animation ends; each is unchecked at once so it can be
        // tapped again, then passes its action id (90001 to 90009) to the interstitial gate.
        whatsappButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                whatsappButton.setLiked(Boolean.FALSE);
                showInterstitialThenAction(90001);

            }
        });

        messengerButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                messengerButton.setLiked(Boolean.FALSE);
                showInterstitialThenAction(90002);


            }
        });

        facebookButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                facebookButton.setLiked(Boolean.FALSE);
                showInterstitialThenAction(90003);

            }
        });

        instagramButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                instagramButton.setLiked(Boolean.FALSE);
                showInterstitialThenAction(90004);

            }
        });

        twitterButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                twitterButton.setLiked(Boolean.FALSE);
                showInterstitialThenAction(90005);

            }
        });

        shareButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                shareButton.setLiked(Boolean.FALSE);
                showInterstitialThenAction(90006);

            }
        });

        downloadButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                downloadButton.setLiked(Boolean.FALSE);
                showInterstitialThenAction(90007);

            }
        });

        hikeButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                hikeButton.setLiked(Boolean.FALSE);
                showInterstitialThenAction(90008);

            }
        });

        copyButton.setOnAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onClick(LikeButton likeButton) {
                copyButton.setLiked(Boolean.FALSE);
                showInterstitialThenAction(90009);

            }
        });

        // Both states call toggleFavorite, which decides from storage whether to add or remove, so
        // the button's own checked state is not used.
        favButton.setOnLikeListener(new LikeListener() {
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
            public void onClick(View v) {
                postComment();
            }
        });

        // The watcher enables the send button only while the comment box holds non-blank text.
        commentInput.addTextChangedListener(new CommentTextWatcher(commentInput));

        // The comment button is used as a plain toggle: it is unchecked straight away and only
        // opens or closes the comment panel.
        commentLikeButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton listener) {
                commentLikeButton.setLiked(Boolean.FALSE);
                toggleCommentPanel();
            }

            @Override
            public void onUnlike(LikeButton listener) {
                commentLikeButton.setLiked(Boolean.FALSE);
                toggleCommentPanel();
            }
        });

        // The reaction button only reveals the reaction card; choosing a reaction hides the card
        // again in the reaction listeners.
        reactionButton.setOnLikeListener(new LikeListener() {
            @Override
            public void onLike(LikeButton listener) {
                reactionButton.setLiked(Boolean.FALSE);
                reactionsCard.setVisibility(View.VISIBLE);

            }

            @Override
            public void onUnlike(LikeButton listener) {
                reactionButton.setLiked(Boolean.FALSE);
                reactionsCard.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * Text watcher that refreshes the comment send button after each edit of the view it was
     * created for.
     */
    public class CommentTextWatcher implements TextWatcher {
        public View view;

        public CommentTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only acts when the watched view is the comment input, so attaching it to another
            // field has no effect.
            if (view.getId() == R.id.edit_text_comment_add) {
                updateSendButton();
            }
        }
    }

    /**
     * Fills the author, counts, comment section and quote text; the quote is decoded from base64,
     * drawn in the chosen font and placed on a background tinted with the status colour.
     */
    public final void bindQuote() {

        // The profile drawable is shown while loading and when the avatar URL fails to load.
        Picasso.get().load(userImage).error(R.drawable.profile).placeholder(R.drawable.profile).into(userAvatar);
        nameView.setText(user);

        commentsCountView.setText("" + commentCount);
        reactionCountView.setText(formatCount(totalReactions));
        // The comment area is shown only for statuses whose "comment" extra was true.
        if(hasComment) {
            commentSection.setVisibility(View.VISIBLE);

        } else {
            commentSection.setVisibility(View.GONE);
        }
        commentsCountView.setText("" + commentCount);
        commentsTitle.setText(commentCount + " " + getResources().getString(R.string.comments));
        if(hasComment) {
            commentSection.setVisibility(View.VISIBLE);

        } else {
            commentSection.setVisibility(View.GONE);
        }

        likeCountView.setText(formatCount(likes));
        loveCountView.setText(formatCount(loves));
        angryCountView.setText(formatCount(angries));
        hahaCountView.setText(formatCount(hahas));
        wowCountView.setText(formatCount(woows));
        sadCountView.setText(formatCount(sads));

        byte[] data = new byte[0];
        String text = null;
        try {
            // title is decoded from base64 and read as UTF-8; the catch only handles an
            // unsupported charset, which leaves text null and an empty quote view.
            data = Base64.decode(title, Base64.DEFAULT);
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        quoteText.setText(text);
        quoteLayout.setBackgroundResource(R.drawable.bg_quote_background);

        // With fontId 3 this loads "font_3.ttf" from the app assets.
        final Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "font_" + fontId + ".ttf");

        quoteText.setTypeface(custom_font);

        // The cast needs bg_quote_background to inflate as a GradientDrawable, which is why that
        // background is set just before.
        GradientDrawable drawable = (GradientDrawable) quoteLayout.getBackground();
        // color is stored without '#', so "ff5722" becomes "#ff5722" for Color.parseColor.
        drawable.setColor(Color.parseColor("#" + color));


    }

    /**
     * Finds every view, attaches both RecyclerView adapters to their shared lists and sets the
     * favorite button from storage; statusId must already be read from the extras.
     */
    public final void bindViews() {

        reportIcon = findViewById(R.id.image_view_report);
        reactionsCard = findViewById(R.id.card_view_reactions);

        moreStatusList = findViewById(R.id.recycler_view_status_load_more);

        loadingDialog = new LoadingDialog.Builder(this)
                .setTargetView(moreStatusList)
                .setLayout(R.layout.dialog_view)
                .build();

        statusLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter receives the statuses field itself, which loadMoreStatuses later refills in
        // place.
        statusAdapter = new StatusAdapter(statuses, moreStatuses, this, loadingDialog);
        moreStatusList.setHasFixedSize(true);
        moreStatusList.setAdapter(statusAdapter);
        moreStatusList.setLayoutManager(statusLayoutManager);

        verifiedBadge = findViewById(R.id.image_view_status_verified);
        quoteLayout = findViewById(R.id.relative_layout_quote_activity_quote);
        quoteText = findViewById(R.id.text_view_quote_status_activity_quote);
        reactionCountView = findViewById(R.id.text_view_reaction_count);
        reactionsLoading = findViewById(R.id.linear_layout_reactions_loading);

        reactionButton = findViewById(R.id.like_button_reaction_activity_quote);
        downloadButton = findViewById(R.id.like_button_download_activity_quote);
        facebookButton = findViewById(R.id.like_button_facebook_activity_quote);
        instagramButton = findViewById(R.id.like_button_instagram_activity_quote);
        progressBar = findViewById(R.id.progress_bar_activity_quote);
        progressText = findViewById(R.id.text_view_progress_activity_quote);
        progressLayout = findViewById(R.id.relative_layout_progress_activity_quote);
        angryButton = findViewById(R.id.like_button_angry_activity_quote);

        likeButton = findViewById(R.id.like_button_like_activity_quote);
        loveButton = findViewById(R.id.like_button_love_activity_quote);
        sadButton = findViewById(R.id.like_button_sad_activity_quote);
        woowButton = findViewById(R.id.like_button_woow_activity_quote);
        hahaButton = findViewById(R.id.like_button_haha_activity_quote);


        sadCountView = findViewById(R.id.text_view_sad_activity_quote);
        angryCountView = findViewById(R.id.text_view_angry_activity_quote);
        hahaCountView = findViewById(R.id.text_view_haha_activity_quote);
        loveCountView = findViewById(R.id.text_view_love_activity_quote);
        likeCountView = findViewById(R.id.text_view_like_activity_quote);
        wowCountView = findViewById(R.id.text_view_woow_activity_quote);

        commentBoxClose = findViewById(R.id.image_view_comment_box_close);

        commentsTitle = findViewById(R.id.text_view_comment_box_count);

        mainScroll = findViewById(R.id.scroll_view_main);

        mainLayout = findViewById(R.id.relative_layout_main);

        whatsappButton = findViewById(R.id.like_button_whatsapp_activity_quote);
        messengerButton = findViewById(R.id.like_button_messenger_activity_quote);
        twitterButton = findViewById(R.id.like_button_twitter_activity_quote);
        copyButton = findViewById(R.id.like_button_copy_activity_quote);
        hikeButton = findViewById(R.id.like_button_hike_activity_quote);
        favButton = findViewById(R.id.like_button_fav_activity_quote);
        shareButton = findViewById(R.id.like_botton_share_activity_quote);

        nameView = findViewById(R.id.text_view_activity_quote_name_user);
        userAvatar = findViewById(R.id.circle_image_view_activity_quote_user);

        statusLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        commentLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        commentsCountView = findViewById(R.id.text_view_wallpaper_comments_count);
        commentSection = findViewById(R.id.relative_layout_comment_section);
        commentInput = findViewById(R.id.edit_text_comment_add);
        commentAddProgress = findViewById(R.id.progress_bar_comment_add);
        commentListProgress = findViewById(R.id.progress_bar_comment_list);
        commentSendButton = findViewById(R.id.image_button_comment_add);
        commentList = findViewById(R.id.recycle_view_comment);
        // CommentAdapter gets the comments field itself, so the comment methods only need to
        // change that list and notify.
        commentAdapter = new CommentAdapter(comments, this);
        commentList.setHasFixedSize(true);
        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(commentLayoutManager);
        emptyCommentImage = findViewById(R.id.imageView_empty_comment);
        commentLikeButton = findViewById(R.id.like_botton_comment_activity_quote);
        commentsPanel = findViewById(R.id.relative_layout_wallpaper_comments);

        // The send button starts disabled; the text watcher enables it once the input has
        // non-blank text.
        commentSendButton.setEnabled(false);

        followButton = findViewById(R.id.button_follow_user_activity);

        dialogTop = findViewById(R.id.relative_layout_dialog_top);

        // Uses the same favorites scan as toggleFavorite to show whether this status is already
        // saved.
        FavoritesStorage storage = new FavoritesStorage(getApplicationContext());
        List<Status> statuses = storage.getFavorites();
        Boolean statusLiked = false;

        if (statuses == null) {
            statuses = new ArrayList<>();
        }

        for (int i = 0; i < statuses.size(); i++) {
            if (statuses.get(i).getId().equals(statusId)) {
                statusLiked = true;
            }
        }

        if (!statusLiked) {
            favButton.setLiked(Boolean.FALSE);
        } else {
            favButton.setLiked(Boolean.TRUE);
        }


    }

    /**
     * Shows the spinner, fetches this status's comments, replaces the list and updates both
     * comment counters, showing the empty image when there are none.
     */
    public void loadComments() {
        commentListProgress.setVisibility(View.VISIBLE);
        commentList.setVisibility(View.GONE);
        emptyCommentImage.setVisibility(View.GONE);

        Call<List<Comment>> request = ApiClient.getClient().create(ApiService.class).getComments(statusId);
        request.enqueue(new Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                if (response.isSuccessful()) {
                    comments.clear();
                    // The comment count is taken from the server's list size, replacing the count
                    // read from the extras.
                    commentCount = response.body().size();
                    commentsCountView.setText("" + commentCount);
                    commentsTitle.setText(commentCount + " " + getResources().getString(R.string.comments));
                    if (response.body().size() != 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            comments.add(response.body().get(i));
                        }
                        commentAdapter.notifyDataSetChanged();
                        commentListProgress.setVisibility(View.GONE);
                        commentList.setVisibility(View.VISIBLE);
                        emptyCommentImage.setVisibility(View.GONE);
                    } else {
                        commentListProgress.setVisibility(View.GONE);
                        commentList.setVisibility(View.GONE);
                        emptyCommentImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A refused request shows the list as it was, without the spinner.
                    commentListProgress.setVisibility(View.GONE);
                    // On a server error or a failure the spinner is removed and whatever the list
                    // held before stays visible.
                    commentList.setVisibility(View.VISIBLE);
                }
                commentList.setNestedScrollingEnabled(false);
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                commentListProgress.setVisibility(View.GONE);
                commentList.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reports one view of this status to the server, at most once per status per device, sending
     * the user id and token when logged in.
     */
    public void recordView() {
        PreferenceStore store = new PreferenceStore(this);
        // Logged-out users are reported with user id 0 and an empty token.
        Integer userId = 0;
        String userToken = "";

        if (store.getString("LOGGED").toString().equals("TRUE")) {

            userId = Integer.parseInt(store.getString("ID_USER"));
            userToken = store.getString("TOKEN_USER");

        }

        // For status 12 the marker key is "12_view"; it is written before the request is sent, so
        // the view is not reported again even if this request fails.
        if (!store.getString("" + statusId + "_view").equals("true")) {
            store.putString("" + statusId + "_view", "true");

            ApiService service = ApiClient.getClient().create(ApiService.class);

            String status = "";
            try {
                // The status id is offset by a fixed number and base64-encoded with
                // VideoActivity.encodeBase64 before being sent.
                status = VideoActivity.encodeBase64("" + (statusId + 55463938));
            } catch (
                    RuntimeException e) {
                e.printStackTrace();
            }

            Call request = service.addViewStatus(status, userId, userToken);

            request.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                }

                @Override
                public void onFailure(Call call, Throwable t) {


                }
            });
        }
    }

    /*
    REACTIONS
    **/

    public void addHahaReaction(Integer statusId) {
        // Each add method follows one sequence: undo the stored previous reaction, raise the local
        // total, ask the server to add this reaction, and on success show the count it returns and
        // mark this reaction chosen.
        reactionsLoading.setVisibility(View.VISIBLE);

        // Removing the stored reaction first keeps one reaction per user: switching from love to
        // haha sends a love delete and a haha add, leaving totalReactions unchanged.
        removePreviousReaction(prefs.getString("reaction_" + statusId));

        totalReactions++;


        Call<Integer> like = ApiClient.getClient().create(ApiService.class).addHahaVideo(statusId);
        like.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    // The server's reply is the new haha count, which replaces the local value
                    // rather than being added to it.
                    hahas = response.body();
                    hahaCountView.setText(formatCount(hahas));
                    // updateReactionUi also persists "haha" under "reaction_<statusId>", but only
                    // after a successful reply; a failed add leaves the stored reaction as it was.
                    updateReactionUi("haha");
                }

                reactionsLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                reactionsLoading.setVisibility(View.GONE);

            }
        });
    }

    public void removeHahaReaction(Integer statusId) {
        // Each remove method lowers the local total at once, then asks the server to delete the
        // reaction and shows the count it returns; it does not change the stored reaction itself.
        totalReactions--;


        ApiService client = ApiClient.getClient().create(ApiService.class);

        Call<Integer> dislike = client.deleteHahaVideo(statusId);
        reactionsLoading.setVisibility(View.VISIBLE);
        dislike.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    hahas = response.body();
                    hahaCountView.setText(formatCount(hahas));
                }
                reactionsLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoading.setVisibility(View.GONE);

            }
        });
    }

    public void addAngryReaction(Integer statusId) {
        // Same add sequence as addHahaReaction, for the angry reaction and its server endpoint.
        removePreviousReaction(prefs.getString("reaction_" + statusId));
        reactionsLoading.setVisibility(View.VISIBLE);

        totalReactions++;

        Call<Integer> like = ApiClient.getClient().create(ApiService.class).addAngryVideo(statusId);
        like.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    angries = response.body();
                    angryCountView.setText(formatCount(angries));
                    updateReactionUi("angry");
                }

                reactionsLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoading.setVisibility(View.GONE);

            }
        });
    }

    public void removeAngryReaction(Integer statusId) {
        // Same remove sequence as removeHahaReaction, for the angry reaction.
        totalReactions--;

        ApiService client = ApiClient.getClient().create(ApiService.class);

        reactionsLoading.setVisibility(View.VISIBLE);
        Call<Integer> dislike = client.deleteAngryVideo(statusId);
        dislike.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    angries = response.body();
                    angryCountView.setText(formatCount(angries));
                }
                reactionsLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoading.setVisibility(View.GONE);

            }
        });
    }

    public void addWoowReaction(Integer statusId) {
        // Same add sequence, for the woow reaction; its count is shown in wowCountView.
        reactionsLoading.setVisibility(View.VISIBLE);
        removePreviousReaction(prefs.getString("reaction_" + statusId));

        totalReactions++;
        Call<Integer> like = ApiClient.getClient().create(ApiService.class).addWoowVideo(statusId);
        like.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    woows = response.body();
                    wowCountView.setText(formatCount(woows));
                    updateReactionUi("woow");
                }

                reactionsLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoading.setVisibility(View.GONE);

            }
        });
    }

    public void removeWoowReaction(Integer statusId) {
        // Same remove sequence, for the woow reaction.
        totalReactions--;

        ApiService client = ApiClient.getClient().create(ApiService.class);
        Call<Integer> dislike = client.deleteWoowVideo(statusId);
        reactionsLoading.setVisibility(View.VISIBLE);
        dislike.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {

                if (response.isSuccessful()) {
                    woows = response.body();
                    wowCountView.setText(formatCount(woows));
                }
                reactionsLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoading.setVisibility(View.GONE);

            }
        });
    }

    public void addLikeReaction(Integer statusId) {
        // Same add sequence, for the like reaction.
        removePreviousReaction(prefs.getString("reaction_" + statusId));
        totalReactions++;

        reactionsLoading.setVisibility(View.VISIBLE);
        Call<Integer> like = ApiClient.getClient().create(ApiService.class).addLikeVideo(statusId);
        like.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    likes = response.body();
                    likeCountView.setText(formatCount(likes));
                    updateReactionUi("like");

                }
                reactionsLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoading.setVisibility(View.GONE);

            }
        });
    }

    public void removeLikeReaction(Integer statusId) {
        // Same remove sequence, for the like reaction.
        totalReactions--;
        ApiService client = ApiClient.getClient().create(ApiService.class);
        reactionsLoading.setVisibility(View.VISIBLE);
        Call<Integer> dislike = client.deleteLikeVideo(statusId);
        dislike.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    likes = response.body();
                    likeCountView.setText(formatCount(likes));
                }
                reactionsLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoading.setVisibility(View.GONE);

            }
        });
    }

    public void addLoveReaction(Integer statusId) {
        // Same add sequence, for the love reaction.
        removePreviousReaction(prefs.getString("reaction_" + statusId));
        reactionsLoading.setVisibility(View.VISIBLE);


        totalReactions++;


        Call<Integer> like = ApiClient.getClient().create(ApiService.class).addLoveVideo(statusId);
        like.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    loves = response.body();
                    loveCountView.setText(formatCount(loves));
                    updateReactionUi("love");

                }

                reactionsLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoading.setVisibility(View.GONE);

            }
        });

    }

    public void removeLoveReaction(Integer statusId) {
        // Same remove sequence, for the love reaction.
        totalReactions--;


        reactionsLoading.setVisibility(View.VISIBLE);
        Call<Integer> dislike = ApiClient.getClient().create(ApiService.class).deleteLoveVideo(statusId);
        dislike.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    loves = response.body();
                    loveCountView.setText(formatCount(loves));
                }
                reactionsLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoading.setVisibility(View.GONE);

            }
        });
    }


    public void addSadReaction(Integer statusId) {


        // Same add sequence, for the sad reaction.
        removePreviousReaction(prefs.getString("reaction_" + statusId));
        reactionsLoading.setVisibility(View.VISIBLE);


        totalReactions++;
        Call<Integer> like = ApiClient.getClient().create(ApiService.class).addSadVideo(statusId);

        like.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    sads = response.body();
                    sadCountView.setText(formatCount(sads));
                    updateReactionUi("sad");
                }

                reactionsLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoading.setVisibility(View.GONE);

            }
        });
    }

    public void removeSadReaction(Integer statusId) {
        // Same remove sequence, for the sad reaction.
        totalReactions--;

        reactionsLoading.setVisibility(View.VISIBLE);
        Call<Integer> dislike = ApiClient.getClient().create(ApiService.class).deleteSadVideo(statusId);
        dislike.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    sads = response.body();
                    sadCountView.setText(formatCount(sads));
                }
                reactionsLoading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                reactionsLoading.setVisibility(View.GONE);

            }
        });
    }

    public void removePreviousReaction(String s) {
        // Removes the reaction named by the stored string; "none" and any unrecognised value
        // remove nothing. s must not be null, since equals is called on it.
        if (s.equals("like")) {
            removeLikeReaction(statusId);
        } else if (s.equals("woow")) {
            removeWoowReaction(statusId);
        } else if (s.equals("love")) {
            removeLoveReaction(statusId);
        } else if (s.equals("angry")) {
            removeAngryReaction(statusId);
        } else if (s.equals("sad")) {
            removeSadReaction(statusId);
        } else if (s.equals("haha")) {
            removeHahaReaction(statusId);
        }
    }

    /*
    Comment send button state
     */

    public final boolean updateSendButton() {
        // Text made only of spaces or line breaks counts as empty after trim, so a blank comment
        // cannot be sent.
        if (commentInput.getText().toString().trim().isEmpty()) {
            commentSendButton.setEnabled(false);
            return false;
        }
        commentSendButton.setEnabled(true);
        return true;
    }

    /*
    Comment panel
     */
    public void toggleCommentPanel() {
        // Comments are reloaded on every toggle, whether the panel is opening or closing.
        loadComments();

        if (commentsPanel.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel is hidden only when the slide-down animation ends, so it stays
                    // visible while it slides out.
                    commentsPanel.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

            });
            // start the animation
            commentsPanel.startAnimation(animation);

        } else {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The panel is made visible as the slide-up starts so the animation has
                    // something to draw.
                    commentsPanel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

            });
            // start the animation
            commentsPanel.startAnimation(animation);
        }
    }


    /*
    Comments
     */


    public void postComment() {
        // Sends the typed comment base64-encoded and, when the server answers with code 200,
        // appends a comment built from the reply to the list; logged-out users are sent to
        // LoginActivity.
        PreferenceStore db = new PreferenceStore(getApplicationContext());
        if (!db.getString("LOGGED").toString().equals("TRUE")) {
            startActivity(new Intent(QuoteActivity.this, LoginActivity.class));
        } else {

            String encodeContent;

            try {
                // The text is encoded as UTF-8 bytes and then base64; if UTF-8 were unsupported
                // the raw text would be sent instead.
                byte[] data = commentInput.getText().toString().getBytes("UTF-8");
                encodeContent = Base64.encodeToString(data, Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                encodeContent = commentInput.getText().toString();
                e.printStackTrace();
            }

            String content = encodeContent;

            commentAddProgress.setVisibility(View.VISIBLE);
            // The send button is swapped for a progress bar until either callback swaps them back,
            // so only one request runs at a time.
            commentSendButton.setVisibility(View.GONE);

            ApiService client = ApiClient.getClient().create(ApiService.class);

            Call<ApiResponse> request = client.addComment(db.getString("ID_USER").toString(), statusId, content);

            request.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getCode() == 200) {

                            // The local count rises by one instead of reloading the whole list
                            // from the server.
                            commentCount++;

                            commentsCountView.setText("" + commentCount);
                            commentsTitle.setText(commentsCountView.getText() + " " + getResources().getString(R.string.comments));

                            commentList.setVisibility(View.VISIBLE);
                            emptyCommentImage.setVisibility(View.GONE);

                            ToastHelper.success(QuoteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            commentInput.setText("");
                            String id = "";
                            String content = "";
                            String user = "";
                            String trusted = "false";
                            String image = "";

                            // The reply's name/value pairs supply the new comment's id, content,
                            // author, trust flag and image; missing names keep the defaults above.
                            for (int i = 0; i < response.body().getValues().size(); i++) {
                                if (response.body().getValues().get(i).getName().equals("id")) {
                                    id = response.body().getValues().get(i).getValue();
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
                            // id must be present in the reply as an integer string, since
                            // Integer.parseInt throws on the empty default.
                            comment.setId(Integer.parseInt(id));
                            comment.setUser(user);
                            comment.setContent(content);
                            comment.setImage(image);
                            comment.setEnabled(true);
                            comment.setTrusted(trusted);
                            // The new comment gets the localised "now" string as its time instead
                            // of a server timestamp.
                            comment.setCreated(getResources().getString(R.string.now_time));

                            comments.add(comment);

                            commentAdapter.notifyDataSetChanged();
                        } else {
                            ToastHelper.error(QuoteActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                    // Scrolls to the last item so the new comment is in view; this runs after
                    // every response, successful or not.
                    commentList.scrollToPosition(commentList.getAdapter().getItemCount() - 1);
                    commentList.scrollToPosition(commentList.getAdapter().getItemCount() - 1);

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


        }
    }

    /**
     * On Android 6.0 and later, leaves for PermissionActivity whenever write-storage permission is
     * not granted; both branches of the rationale check open that screen and finish this one.
     */
    public void checkStoragePermission() {//Checking permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int PermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (PermissionCheck != PackageManager.PERMISSION_GRANTED) {//Permission is not granted, so open the permission screen.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                    Intent intent = new Intent(getApplicationContext(), PermissionActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), PermissionActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();

                }
            }
        }
    }

    /*
    Updates the reaction views on UI

    */
    public void updateReactionUi(String type) {


        // Resets all six count views and buttons to the unselected look, then highlights only the
        // reaction named by type and stores it under "reaction_<statusId>".
        likeCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        loveCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        angryCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        sadCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        hahaCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count));
        wowCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count));

        likeCountView.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        wowCountView.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        loveCountView.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        sadCountView.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        angryCountView.setTextColor(getResources().getColor(R.color.textPrimaryColor));
        hahaCountView.setTextColor(getResources().getColor(R.color.textPrimaryColor));

        likeButton.setLiked(Boolean.FALSE);
        loveButton.setLiked(Boolean.FALSE);
        angryButton.setLiked(Boolean.FALSE);
        hahaButton.setLiked(Boolean.FALSE);
        sadButton.setLiked(Boolean.FALSE);
        woowButton.setLiked(Boolean.FALSE);

        // "none" or any other unmatched value leaves everything unselected and writes nothing to
        // preferences.
        if (type.equals("like")) {
            prefs.putString("reaction_" + statusId, "like");
            likeCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            likeCountView.setTextColor(getResources().getColor(R.color.white));
            likeButton.setLiked(Boolean.TRUE);
        } else if (type.equals("woow")) {

            prefs.putString("reaction_" + statusId, "woow");
            wowCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            wowCountView.setTextColor(getResources().getColor(R.color.white));
            woowButton.setLiked(Boolean.TRUE);
        } else if (type.equals("love")) {
            prefs.putString("reaction_" + statusId, "love");
            loveCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            loveCountView.setTextColor(getResources().getColor(R.color.white));
            loveButton.setLiked(Boolean.TRUE);
        } else if (type.equals("angry")) {
            prefs.putString("reaction_" + statusId, "angry");
            angryCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            angryCountView.setTextColor(getResources().getColor(R.color.white));
            angryButton.setLiked(Boolean.TRUE);
        } else if (type.equals("sad")) {
            prefs.putString("reaction_" + statusId, "sad");
            sadCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            sadCountView.setTextColor(getResources().getColor(R.color.white));
            sadButton.setLiked(Boolean.TRUE);
        } else if (type.equals("haha")) {
            prefs.putString("reaction_" + statusId, "haha");
            hahaCountView.setBackground(getResources().getDrawable(R.drawable.bg_card_count_select));
            hahaCountView.setTextColor(getResources().getColor(R.color.white));
            hahaButton.setLiked(Boolean.TRUE);
        }



        // The total shown is the local totalReactions counter, formatted like the single counts.
        reactionCountView.setText(formatCount(totalReactions));

    }


    /**
     * Reads the status from the extras first because bindViews, bindQuote and the reaction code
     * all use those fields; the later steps depend on the views bound by bindViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);

        checkStoragePermission();

        pingServer();

        // The activity must be started with extras; getExtras returns null otherwise and the next
        // line fails.
        Bundle bundle = getIntent().getExtras();
        fromScreen = bundle.getString("from");
        statusId = bundle.getInt("id");
        title = bundle.getString("title");
        description = bundle.getString("description");
        thumbnail = bundle.getString("thumbnail");
        userId = bundle.getInt("userid");
        user = bundle.getString("user");
        userImage = bundle.getString("userimage");
        type = bundle.getString("type");
        original = bundle.getString("original");
        extension = bundle.getString("extension");
        hasComment = bundle.getBoolean("comment");
        downloads = bundle.getInt("downloads");
        fontId = bundle.getInt("font");
        views = bundle.getInt("views");
        tags = bundle.getString("tags");
        isReview = bundle.getBoolean("review");
        commentCount = bundle.getInt("comments");
        created = bundle.getString("created");
        local = bundle.getString("local");
        woows = bundle.getInt("woow");
        likes = bundle.getInt("like");
        loves = bundle.getInt("love");
        angries = bundle.getInt("angry");
        sads = bundle.getInt("sad");
        hahas = bundle.getInt("haha");
        kind = bundle.getString("kind");
        color = bundle.getString("color");


        originalCopy = original;


        prefs = new PreferenceStore(getApplicationContext());
        // The preferred language read here is what loadMoreStatuses sends to the server.
        language = prefs.getString("LANGUAGE_DEFAULT");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The initial total is the sum of the six counts from the extras; later reactions change
        // it by one at a time.
        totalReactions = hahas + likes + loves + woows + sads + angries;


        // Preloads the configured interstitial while the screen is built, so an ad may already be
        // ready by the first qualifying share click.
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

        // bindViews must run before setupListeners and bindQuote because both use the view fields
        // it assigns.
        bindViews();
        setupListeners();
        bindQuote();
        loadFollowState();
        // Restores the reaction stored for this status from an earlier visit, highlighting its
        // button and count.
        updateReactionUi(prefs.getString("reaction_" + statusId));
        loadMoreStatuses();
        loadBanner();
        recordView();


    }

    @Override
    public void onBackPressed() {
        // A status opened with a "from" extra goes back to a new MainActivity and finishes;
        // otherwise normal back navigation applies.
        if(fromScreen != null) {
            startActivity(new Intent(QuoteActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up button follows the same rule as onBackPressed.
                if(fromScreen != null) {
                    startActivity(new Intent(QuoteActivity.this, MainActivity.class));
                    overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                    finish();
                } else {
                    super.onBackPressed();
                    overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);

    }


    /**
     * Builds a Firebase short link for this status and shares it with a description and a fixed
     * promotional text as a plain-text ACTION_SEND intent.
     */
    public void shareStatus() {
        String dynamicLink = "https://app.example/postview.php/" + statusId;

        String sharedTitle = "";
        String sharedDescription = "";
        String sharedImage = "";



        // kind must not be null. Quotes share their decoded text and the author's avatar; other
        // kinds share the thumbnail and the raw title.
        if (kind.equals("quote")) {
            sharedImage = userImage;

            byte[] data = new byte[0];
            String text = null;
            try {
                data = Base64.decode(title, Base64.DEFAULT);
                text = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            sharedDescription = text;
        } else {
            sharedImage = thumbnail;
            sharedDescription = title;
        }

        // The share title is the author's name followed by a fixed Devanagari phrase.
        sharedTitle = user.toString() + " \u0928\u0947 \u092a\u094b\u0938\u094d\u091f \u0915\u093f\u092f\u093e ";

        String finalSharedDescription = sharedDescription;

        Uri data = Uri.parse(dynamicLink);

        // The link carries social preview tags (title, description, image) and Android parameters
        // for this app's package with minimum version 0.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(data)
                .setDomainUriPrefix("https://links.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("valbevex.songs.video").setMinimumVersion(0).build())
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(sharedTitle)
                                .setDescription(sharedDescription)
                                .setImageUrl(Uri.parse(sharedImage))
                                .build())
                .buildShortDynamicLink(2)
                .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {

                        // Nothing is shared when building the short link fails; the user sees no
                        // message.
                        if (task.isSuccessful()) {

                            Uri shortLink = task.getResult().getShortLink();
                            task.getResult().getPreviewLink();

                            // The shared text is the description, the short link, a fixed
                            // Devanagari message and the app's store link, each on its own line.
                            String finalDescription = finalSharedDescription + "   \n" + shortLink
                                    + " \n   \n  \u0906\u0926\u093f\u0935\u093e\u0938\u0940 \u092e\u0928\u094b\u0930\u0902\u091c\u0928  \u0935\u0940\u0921\u093f\u092f\u094b \u0914\u0930 \u0917\u093e\u0928\u0947 \u0926\u0947\u0916\u0928\u0947 \u0939\u0947\u0924\u0941 \u095a\u094b\u0902\u0921\u0940 \u0938\u093e\u0902\u0917\u094d\u0938 \u090f\u0935\u092e \u0935\u093f\u0921\u0940\u092f\u094b \u090f\u092a \u0915\u093e \u0909\u092a\u092f\u094b\u0917 \u0915\u0930 \u0930\u0939\u093e \u0939\u0941 !\u0906\u092a \u092d\u0940 \u0905\u092d\u0940 \u0915\u0930\u0947 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \n https://play.google.com/store/apps/details?id=valbevex.songs.video";

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, finalDescription);
                            intent.setType("text/plain");
                            startActivity(intent);


                        }

                    }
                });


    }

    }
