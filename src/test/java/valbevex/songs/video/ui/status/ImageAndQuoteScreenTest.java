/*
 * Tests for ImageActivity on status 5 and QuoteActivity on status 7: what each shows, view
 * counting, reactions, comments, follow, sharing through every button, favourites and the report
 * menu. The last tests switch ADMIN_INTERSTITIAL_TYPE among IronSource, MAX and AppLovin to check
 * how interstitials gate shares and get reloaded. shareAll collects the text each share sends, and
 * menu fires one report popup item.
 */
package valbevex.songs.video.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.applovin.sdk.AppLovinAd;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import valbevex.songs.video.Provider.FavoritesStorage;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Comment;
import valbevex.songs.video.model.Status;
import valbevex.songs.video.ui.Activities.ImageActivity;
import valbevex.songs.video.ui.Activities.LoginActivity;
import valbevex.songs.video.ui.Activities.MainActivity;
import valbevex.songs.video.ui.Activities.QuoteActivity;
import valbevex.songs.video.ui.Activities.SupportActivity;
import valbevex.songs.video.ui.Activities.UserActivity;

public class ImageAndQuoteScreenTest extends StatusScreenCase {

    private int count(int status, String field) {
        return backend.record("statuses", status).get(field).getAsInt();
    }

    /**
     * Taps each button and collects the text each share sends.
     */
    private List<String> shareAll(List<View> buttons) {
        List<String> shared = new ArrayList<>();
        for (View button : buttons) {
            // The size before the click lets the wait tell when this click has added something.
            int before = shared.size();
            button.performClick();
            runUntil(() -> {
                // Every intent started so far is drained each time, so a share that starts late is
                // still collected; the wait ends once the list has grown past its size before the
                // click.
                for (Intent sent; (sent = nextStarted()) != null; ) {
                    shared.add(sent.getStringExtra(Intent.EXTRA_TEXT));
                }
                return shared.size() > before;
            });
        }
        return shared;
    }

    private void menu(View report, int item) {
        report.performClick();
        // The popup's item listener is called through the shadow with the item found by id.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void imageShowsAndIsCountedOnce() {
        ImageActivity activity = openFromHome(5, ImageActivity.class);
        assertEquals("Sunrise", activity.titleView.getText().toString());
        assertEquals("Over the hills", activity.descriptionView.getText().toString());
        assertEquals("Ravi", activity.userNameView.getText().toString());
        assertEquals("4", activity.woowCountView.getText().toString());
        // The full image loads and the backend view count reaches 21.
        waitUntil(() -> activity.originalImageView.getDrawable() != null && count(5, "views") == 21);
        waitUntil(() -> "Follow".equals(activity.followButton.getText().toString()));
        assertTrue(((LinearLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        waitUntil(() -> !activity.statusItems.isEmpty());
        // Tapping the first related status starts a screen carrying that status's id.
        activity.statusRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(((Status) activity.statusItems.get(0)).getId().intValue(), nextStarted().getIntExtra("id", 0));
        // Reopening the same status must not count another view, so the count stays 21.
        openFromHome(5, ImageActivity.class);
        assertEquals(21, count(5, "views"));
    }

    @Test
    public void imageReactionsCommentsAndFollow() {
        ImageActivity activity = openFromHome(5, ImageActivity.class);
        activity.reactionButton.performClick();
        assertEquals(View.VISIBLE, activity.reactionsCard.getVisibility());
        activity.woowButton.performClick();
        waitUntil(() -> "5".equals(activity.woowCountView.getText().toString()));
        activity.likeButton.performClick();
        // Switching from woow to like moves the reaction: like reaches 1 and woow returns to 4.
        waitUntil(() -> "1".equals(activity.likeCountView.getText().toString()) && "4".equals(activity.woowCountView.getText().toString()));
        // A new instance shows like as chosen; clicking like again on the first one withdraws it
        // on the backend.
        assertTrue(openFromHome(5, ImageActivity.class).likeButton.isLiked());
        activity.likeButton.performClick();
        waitUntil(() -> count(5, "like") == 0);

        // This button opens the comments, which start empty for this status.
        activity.commentGifButton.performClick();
        waitUntil(() -> activity.emptyCommentImage.getVisibility() == View.VISIBLE);
        assertFalse(activity.commentSendButton.isEnabled());
        activity.commentInput.setText("Wow");
        activity.commentSendButton.performClick();
        // Logged out, sending opens LoginActivity; after logging in, the same text is sent and
        // credited to that user.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn(3, "token-meena");
        activity.commentSendButton.performClick();
        waitUntil(() -> activity.commentsList.size() == 1);
        assertEquals("Meena", ((Comment) activity.commentsList.get(0)).getUser());

        activity.followButton.performClick();
        waitUntil(() -> "UnFollow".equals(activity.followButton.getText().toString()));
        activity.userLayout.performClick();
        assertEquals(UserActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void imageSharesFavoursReportsAndGoesBack() {
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, cardIntent(5).putExtra("from", "link")).setup().get();
        List<String> shared = shareAll(List.of(activity.whatsappShareButton, activity.messengerShareButton, activity.facebookShareButton,
                activity.instagramShareButton, activity.twitterShareButton, activity.shareButton, activity.downloadShareButton,
                activity.hikeShareButton, activity.snapchatShareButton));
        // Nine buttons give nine texts, in button order.
        assertEquals(9, shared.size());
        // Index 8 is the last button; its text starts with the title and holds a share link.
        assertTrue(shared.get(8).startsWith("Sunrise") && shared.get(8).contains("https://share.example/"));

        activity.favoriteButton.performClick();
        assertEquals(Integer.valueOf(5), new FavoritesStorage(app).getFavorites().get(0).getId());
        menu(activity.reportButton, R.id.report_user);
        Intent report = nextStarted();
        assertEquals(SupportActivity.class.getName(), report.getComponent().getClassName());
        // report_user reports the status's author, so the message ends with user id 2 rather than
        // the status id.
        assertTrue(report.getStringExtra("message").endsWith("user id : 2"));
        menu(activity.reportButton, R.id.block_user);
        // Blocking keys the flag by user id: user_reported_2.
        assertEquals("TRUE", prefs.getString("user_reported_2"));

        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void quoteShowsItsTextColourAndFont() {
        QuoteActivity activity = openFromHome(7, QuoteActivity.class);
        assertEquals("Every day is a new song.", activity.quoteText.getText().toString());
        // The quote's colour becomes the fill of a GradientDrawable background, and its font id is
        // kept in fontId.
        assertEquals(0xFF6A1B9A, ((GradientDrawable) activity.quoteLayout.getBackground()).getColor().getDefaultColor());
        assertEquals(1, activity.fontId);
        assertEquals("Meena", activity.nameView.getText().toString());
        waitUntil(() -> count(7, "views") == 6);
        waitUntil(() -> "Follow".equals(activity.followButton.getText().toString()));
        assertTrue(((LinearLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void quoteReactionsCommentsFollowAndRelated() {
        QuoteActivity activity = openFromHome(7, QuoteActivity.class);
        waitUntil(() -> !activity.statuses.isEmpty());
        activity.reactionButton.performClick();
        activity.likeButton.performClick();
        waitUntil(() -> "like".equals(prefs.getString("reaction_7")));
        // Liking on the backend raises like to 3.
        assertEquals(3, count(7, "like"));
        activity.angryButton.performClick();
        // Choosing angry moves the reaction: angry rises to 1 and like drops back to 2.
        waitUntil(() -> count(7, "angry") == 1 && count(7, "like") == 2);
        assertTrue(openFromHome(7, QuoteActivity.class).angryButton.isLiked());

        activity.commentLikeButton.performClick();
        waitUntil(() -> activity.emptyCommentImage.getVisibility() == View.VISIBLE);
        logIn(4, "token-kiran");
        activity.commentInput.setText("So true");
        activity.commentSendButton.performClick();
        waitUntil(() -> activity.comments.size() == 1);
        activity.followButton.performClick();
        waitUntil(() -> "UnFollow".equals(activity.followButton.getText().toString()));

        // openStatus is called directly on the adapter; the started screen must be one of the
        // app's activities.
        activity.statusAdapter.openStatus(activity.statuses.get(0));
        assertTrue(nextStarted().getComponent().getClassName().startsWith("valbevex.songs.video.ui.Activities."));
    }

    @Test
    public void quoteSharesThroughTheIronSourceGateOnce() {
        Intent card = cardIntent(7);
        // IS selects the IronSource interstitial, and shares begin only once it is ready.
        prefs.putString("ADMIN_INTERSTITIAL_TYPE", "IS");
        QuoteActivity activity = Robolectric.buildActivity(QuoteActivity.class, card).setup().get();
        waitUntil(com.ironsource.mediationsdk.IronSource::isInterstitialReady);
        List<String> shared = shareAll(List.of(activity.whatsappButton, activity.messengerButton, activity.facebookButton,
                activity.instagramButton, activity.twitterButton, activity.shareButton, activity.downloadButton, activity.hikeButton,
                activity.copyButton));
        // After waiting for the interstitial to be ready again, any intents started since shareAll
        // returned are drained, so all nine shares are counted.
        runUntil(com.ironsource.mediationsdk.IronSource::isInterstitialReady);
        for (Intent sent; (sent = nextStarted()) != null; ) {
            shared.add(sent.getStringExtra(Intent.EXTRA_TEXT));
        }
        assertEquals(9, shared.size());
        // The first (WhatsApp) text starts with the quote and holds a link.
        assertTrue(shared.get(0).startsWith("Every day is a new song.") && shared.get(0).contains("https://links.example/"));

        activity.favButton.performClick();
        assertEquals(Integer.valueOf(7), ((Status) new FavoritesStorage(app).getFavorites().get(0)).getId());
        menu(activity.reportIcon, R.id.report);
        assertTrue(nextStarted().getStringExtra("message").endsWith("status id : 7"));
    }

    @Test
    public void quoteMaxAndAppLovinAdsLoadAnewOnceShown() {
        Intent card = cardIntent(7);
        prefs.putString("ADMIN_INTERSTITIAL_TYPE", "MAX");
        QuoteActivity activity = Robolectric.buildActivity(QuoteActivity.class, card).setup().get();
        // Two rounds show that a second MAX ad can follow the first, so a fresh one was loaded
        // after each showing.
        for (int round = 0; round < 2; round++) {
            // Setting the click count to 2 makes the next click show an ad.
            prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 2);
            activity.whatsappButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // an ad was shown, which starts the count again
            assertEquals(0, prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS"));
        }

        // The first AppLovin click loads an ad; its object is kept to compare with the one loaded
        // after the forced showing.
        prefs.putString("ADMIN_INTERSTITIAL_TYPE", "APPLOVIN");
        activity.whatsappButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppLovinAd first = activity.appLovinAd;
        prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 2);
        activity.whatsappButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS"));
        assertNotNull(activity.appLovinAd);
        // After showing, a new AppLovin ad object is held, and IronSource has nothing ready since
        // it is not the chosen type.
        assertNotSame(first, activity.appLovinAd);
        assertFalse(com.ironsource.mediationsdk.IronSource.isInterstitialReady());
    }

    @Test
    public void aFailedCommentKeepsTheText() {
        // The user logs in before opening the screen, so the send goes straight to the backend,
        // which is then stopped.
        logIn(1, "token-asha");
        QuoteActivity activity = openFromHome(7, QuoteActivity.class);
        activity.commentInput.setText("Lost");
        backend.stop();
        activity.commentSendButton.performClick();
        // The send button reappears after the failure; no comment is added and the typed text
        // stays in the input.
        waitUntil(() -> activity.commentSendButton.getVisibility() == View.VISIBLE);
        assertTrue(activity.comments.isEmpty());
        assertEquals("Lost", activity.commentInput.getText().toString());
    }
}
