/*
 * Drives VideoActivity, and FullscreenActivity from it, against the backend. Each test opens a
 * status through its Home card and checks several things: what the screen shows, how playback
 * runs, and how reactions, comments, follows, favourites, shares, ads, reports and related
 * statuses change the screen, the stored preferences and the backend's records. Before each test a
 * pass-through H.264 decoder is registered so the player can select a video track. Results that
 * arrive asynchronously are awaited with waitUntil, or with runUntil where playback time must
 * pass.
 */
package valbevex.songs.video.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;


import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import valbevex.songs.video.Provider.FavoritesStorage;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Status;
import valbevex.songs.video.ui.Activities.FullscreenActivity;
import valbevex.songs.video.ui.Activities.LoginActivity;
import valbevex.songs.video.ui.Activities.MainActivity;
import valbevex.songs.video.ui.Activities.SupportActivity;
import valbevex.songs.video.ui.Activities.UserActivity;
import valbevex.songs.video.ui.Activities.VideoActivity;

public class VideoScreenTest extends StatusScreenCase {

    /**
     * The host has no H.264 decoder: Robolectric's codec shadows give the player one (and the player forgets
     * the decoders an earlier test found).
     */
    @Before
    public void avcDecoder() {
        MediaCodecUtil.clearDecoderInfoCache();
        // Declares a decoder, not an encoder, on both the info and its capabilities, supporting
        // AVC with the flexible YUV 420 colour format.
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        // The decoder copies each input buffer to its output unchanged, with 1024-byte buffers, so
        // frames pass through without real decoding.
        ShadowMediaCodec.addDecoder("test.avc.decoder", new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
    }

    private static String text(VideoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads an integer field of a status as the backend holds it at that moment, so tests can
     * check server-side counters after a click.
     */
    private int count(int status, String field) {
        return backend.record("statuses", status).get(field).getAsInt();
    }

    @Test
    public void showsTheStatusAuthorAndCounts() {
        VideoActivity activity = openFromHome(1, VideoActivity.class);
        assertEquals("Morning song", text(activity, R.id.text_view_activity_video_title));
        assertEquals("A song for the morning", text(activity, R.id.text_view_activity_video_description));
        assertEquals("Asha", text(activity, R.id.text_view_activity_video_name_user));
        assertEquals("4", activity.reactionCountText.getText().toString());
        assertEquals("3", activity.likeText.getText().toString());
        assertEquals("2", activity.commentsCountText.getText().toString());
        // The verified badge may appear only after the screen is set up, so it is awaited rather
        // than asserted at once.
        waitUntil(() -> activity.verifiedImage.getVisibility() == View.VISIBLE);
        assertEquals("Follow", activity.followButton.getText().toString());
        // formatCount keeps one decimal with a k suffix: 1234 gives 1.234 thousand, shown as 1.2k.
        assertEquals("1.2k", VideoActivity.formatCount(1234));
    }

    @Test
    public void playsToTheEndAndRecordsOneView() {
        VideoActivity activity = openFromHome(1, VideoActivity.class);
        // The player reaches READY only if the registered decoder is picked up. The track check
        // then shows that a video track was selected.
        runUntil(() -> activity.player.getPlaybackState() == Player.STATE_READY);
        assertTrue(activity.player.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_VIDEO));
        // The replay layout appears when playback ends. By then the loader is hidden and the view
        // count reads 41.
        runUntil(() -> activity.replayLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.exoLoader.getVisibility());
        assertEquals(41, count(1, "views"));

        // Keeps the ended player to check what replay does to it. It goes IDLE, playback moves on
        // through activity.player, and the unchanged 41 shows that replay does not count a second
        // view.
        Player ended = activity.player;
        activity.replayButton.performClick();
        assertEquals(Player.STATE_IDLE, ended.getPlaybackState());
        runUntil(() -> activity.player.getCurrentPosition() > 0);
        assertEquals(41, count(1, "views"));
    }

    @Test
    public void playsHlsAndLocalFiles() throws Exception {
        // Status 20 is played to its end, after which its view count reads 1.
        VideoActivity live = openFromHome(20, VideoActivity.class);
        runUntil(() -> live.replayLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, count(20, "views"));

        // A clip is fetched from the backend's media path into the StatusVideos folder on external
        // storage. The backend URL ending in api/ becomes one ending in media/video2.mp4.
        File local = new File(Environment.getExternalStorageDirectory(), "StatusVideos/clip.mp4");
        local.getParentFile().mkdirs();
        try (InputStream in = new URL(backend.url().replace("api/", "media/video2.mp4")).openStream()) {
            Files.write(local.toPath(), in.readAllBytes());
        }
        // The local extra makes the screen play the file on disk. Its 2000 ms duration shows that
        // the file itself was loaded.
        Intent intent = cardIntent(2).putExtra("local", local.getPath());
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        runUntil(() -> activity.replayLayout.getVisibility() == View.VISIBLE);
        assertEquals(2000, activity.player.getDuration());
    }

    @Test
    public void fullscreenStartsAtTheCurrentPosition() {
        VideoActivity activity = openFromHome(1, VideoActivity.class);
        // Waits for at least 400 ms of playback so that a non-zero position is handed over.
        runUntil(() -> activity.player.getCurrentPosition() >= 400);
        long position = activity.player.getCurrentPosition();
        activity.fullscreenButton.performClick();
        Intent intent = nextStarted();
        assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
        // The position travels as a string extra named duration.
        assertEquals(String.valueOf(position), intent.getStringExtra("duration"));

        ActivityController<FullscreenActivity> screen = Robolectric.buildActivity(FullscreenActivity.class, intent).setup();
        FullscreenActivity fullscreen = screen.get();
        // The arc loader hiding marks the fullscreen player as started. Its position must not be
        // behind the handed-over one.
        runUntil(() -> fullscreen.arcLoader.getVisibility() == View.GONE);
        assertTrue(fullscreen.player.getCurrentPosition() >= position);
        // back from the background, it goes on where it was
        runUntil(() -> fullscreen.player.getCurrentPosition() >= position + 300);
        long watched = fullscreen.player.getCurrentPosition();
        // Runs the activity through pause, stop, start and resume, as when it goes to the
        // background and back.
        screen.pause().stop().start().resume();
        assertTrue(fullscreen.player.getCurrentPosition() >= watched);
        // A click on the controller closes the fullscreen screen.
        fullscreen.controller.performClick();
        assertTrue(fullscreen.isFinishing());
    }

    @Test
    public void reactionsAreSentReplacedWithdrawnAndRemembered() {
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, cardIntent(1)).setup();
        VideoActivity activity = controller.get();
        // The reaction button opens the reactions card. Picking a reaction sends it and hides the
        // card again.
        activity.reactionButton.performClick();
        assertEquals(View.VISIBLE, activity.reactionsCard.getVisibility());

        activity.likeButton.performClick();
        // A like takes the count from 3 to 4 both on screen and in the backend, and stores the
        // choice as like under reaction_1 for status 1.
        waitUntil(() -> "4".equals(activity.likeText.getText().toString()));
        assertEquals(4, count(1, "like"));
        assertEquals("like", prefs.getString("reaction_1"));
        assertEquals(View.GONE, activity.reactionsCard.getVisibility());

        // Switching to love withdraws the like (4 back to 3) and adds a love (to 2), so a status
        // holds one reaction at a time.
        activity.loveButton.performClick();
        waitUntil(() -> "2".equals(activity.loveText.getText().toString()));
        waitUntil(() -> "3".equals(activity.likeText.getText().toString()));
        assertEquals(3, count(1, "like"));
        assertTrue(activity.loveButton.isLiked());
        assertFalse(activity.likeButton.isLiked());

        // A fresh screen for the same status restores the love from the stored choice.
        VideoActivity again = Robolectric.buildActivity(VideoActivity.class, cardIntent(1)).setup().get();
        assertTrue(again.loveButton.isLiked());

        // Clicking the held reaction again withdraws it. Love drops back to 1 in the backend and
        // the stored choice becomes none.
        again.loveButton.performClick();
        waitUntil(() -> count(1, "love") == 1);
        assertEquals("none", prefs.getString("reaction_1"));
        assertFalse(again.loveButton.isLiked());
    }

    @Test
    public void aFailedReactionChangesNothing() {
        VideoActivity activity = openFromHome(1, VideoActivity.class);
        // With the backend stopped the request fails. The loading layout hides, the like count
        // stays at 3 and no reaction is stored.
        backend.stop();
        activity.likeButton.performClick();
        waitUntil(() -> activity.reactionsLoadingLayout.getVisibility() == View.GONE);
        assertEquals("3", activity.likeText.getText().toString());
        assertEquals("", prefs.getString("reaction_1"));
    }

    @Test
    public void commentsLoadAndArePostedWhenLoggedIn() {
        VideoActivity activity = openFromHome(1, VideoActivity.class);
        activity.commentButton.performClick();
        // Status 1 has two comments, and the panel shows once they load.
        waitUntil(() -> activity.comments.size() == 2);
        assertEquals(View.VISIBLE, activity.commentsPanel.getVisibility());

        // The add button stays disabled for empty or blank text and enables only for real text.
        assertFalse(activity.addCommentButton.isEnabled());
        activity.commentEditText.setText("   ");
        assertFalse(activity.addCommentButton.isEnabled());
        activity.commentEditText.setText("Nice one");
        assertTrue(activity.addCommentButton.isEnabled());
        // Logged out, a click on add opens LoginActivity instead of posting.
        activity.addCommentButton.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // After logging in as user 2, the same click posts the comment. The count rises to 3 and
        // the input is cleared.
        logIn(2, "token-ravi");
        activity.addCommentButton.performClick();
        waitUntil(() -> activity.comments.size() == 3);
        assertEquals("3", activity.commentsCountText.getText().toString());
        // Comment content is held Base64-encoded, so it is decoded before comparing. Flag 0 is
        // Base64.DEFAULT.
        assertEquals("Nice one", new String(android.util.Base64.decode(activity.comments.get(2).getContent(), 0)));
        assertEquals("Ravi", activity.comments.get(2).getUser());
        assertEquals("", activity.commentEditText.getText().toString());
    }

    @Test
    public void aStatusWithoutCommentsShowsTheEmptyImage() {
        // Status 2 has no comments, so the empty-state image shows instead of a list.
        VideoActivity activity = openFromHome(2, VideoActivity.class);
        activity.commentButton.performClick();
        waitUntil(() -> activity.emptyCommentsImage.getVisibility() == View.VISIBLE);
    }

    @Test
    public void followsTheAuthorAndOpensTheProfile() {
        VideoActivity activity = openFromHome(1, VideoActivity.class);
        // Logged out, a click on follow goes to login first.
        activity.followButton.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Logged in as user 3, a fresh screen shows UnFollow for the author, and each click then
        // flips the button between Follow and UnFollow.
        logIn(3, "token-meena");
        VideoActivity mine = openFromHome(1, VideoActivity.class);
        waitUntil(() -> "UnFollow".equals(mine.followButton.getText().toString()));
        mine.followButton.performClick();
        waitUntil(() -> "Follow".equals(mine.followButton.getText().toString()));
        mine.followButton.performClick();
        waitUntil(() -> "UnFollow".equals(mine.followButton.getText().toString()));

        // The header opens the profile of the author of status 1, passing id 1.
        mine.userHeaderLayout.performClick();
        Intent profile = nextStarted();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra("id", 0));
    }

    @Test
    public void favouriteIsStoredAndListed() {
        VideoActivity activity = openFromHome(1, VideoActivity.class);
        // The first click stores status 1, with its title, in FavoritesStorage.
        activity.favoriteButton.performClick();
        List<Status> favorites = new FavoritesStorage(app).getFavorites();
        assertEquals(Integer.valueOf(1), favorites.get(0).getId());
        assertEquals("Morning song", favorites.get(0).getTitle());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Page index 2 of the main pager is the favourites tab, which lists two statuses.
        main.viewPager.setCurrentItem(2);
        app.follow.FavoritesFragment tab = (app.follow.FavoritesFragment) main.getSupportFragmentManager().getFragments().get(2);
        assertEquals(2, tab.statuses.size());

        // A second click removes the status again, leaving the storage empty.
        activity.favoriteButton.performClick();
        assertTrue(new FavoritesStorage(app).getFavorites().isEmpty());
    }

    @Test
    public void everyShareButtonSharesALinkThroughTheAdGate() {
        VideoActivity activity = openFromHome(1, VideoActivity.class);
        // Waits until an interstitial ad has loaded, so that the share clicks pass through the ad
        // gate.
        waitUntil(() -> activity.admobInterstitialAd != null);
        // There are nine buttons. With the ad on every third click, the click counter ends back at
        // 0 after three full cycles.
        List<View> buttons = List.of(activity.whatsappButton, activity.messengerButton, activity.facebookButton, activity.instagramButton,
                activity.twitterButton, activity.shareButton, activity.downloadButton, activity.hikeButton, activity.snapchatButton);
        List<String> shared = new ArrayList<>();
        for (View button : buttons) {
            button.performClick();
            // Drains started intents and collects their shared text until the list holds one entry
            // per button clicked so far, so each click must yield exactly one share.
            waitUntil(() -> {
                Intent sent = nextStarted();
                if (sent != null) {
                    shared.add(sent.getStringExtra(Intent.EXTRA_TEXT));
                }
                return shared.size() == buttons.indexOf(button) + 1;
            });
        }
        // The first shared text begins with the status title and carries a link.
        assertTrue(shared.get(0).startsWith("Morning song"));
        assertTrue(shared.get(0).contains("https://links.example/"));
        // two clicks pass, the third shows the interstitial and shares when it is dismissed, and so on
        assertEquals(0, prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS"));
    }

    @Test
    public void ironSourceSharesOnceAfterItsAd() {
        Intent card = cardIntent(1);
        // Switches the interstitial type to IronSource and presets the click counter to 2, so the
        // first share click is the one that shows the ad.
        prefs.putString("ADMIN_INTERSTITIAL_TYPE", "IS");
        prefs.putInt("ADMOB_INTERSTITIAL_COUNT_CLICKS", 2);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, card).setup().get();
        waitUntil(com.ironsource.mediationsdk.IronSource::isInterstitialReady);
        activity.whatsappButton.performClick();
        List<Intent> sent = new ArrayList<>();
        // Collects every started intent each round and stops once IronSource has an interstitial
        // ready again. Exactly one share must have gone out, and the counter must be back at 0.
        runUntil(() -> {
            for (Intent intent; (intent = nextStarted()) != null; ) {
                sent.add(intent);
            }
            return com.ironsource.mediationsdk.IronSource.isInterstitialReady();
        });
        assertEquals(1, sent.size());
        assertEquals(0, prefs.getInt("ADMOB_INTERSTITIAL_COUNT_CLICKS"));
    }

    @Test
    public void bannerShowsTheConfiguredNetwork() {
        VideoActivity activity = openFromHome(1, VideoActivity.class);
        // With the configured network, the banner container's first child is an AdMob AdView.
        LinearLayout banner = activity.findViewById(R.id.adView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void overflowMenuBlocksAndReports() {
        VideoActivity activity = openFromHome(1, VideoActivity.class);
        activity.reportButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Each menu pick is fed straight to the popup's item-click listener. A report opens
        // SupportActivity with a message ending in the status id.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.report));
        Intent report = nextStarted();
        assertEquals(SupportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("message").endsWith("status id : 1"));

        activity.reportButton.performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.report_user));
        // Reporting the user sends a message that ends in the author's id instead.
        assertTrue(nextStarted().getStringExtra("message").endsWith("user id : 1"));

        activity.reportButton.performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.block_user));
        // Blocking stores TRUE under user_reported_1 and shows a toast. After that, the related
        // list of status 2 holds no statuses by user 1.
        assertEquals("TRUE", prefs.getString("user_reported_1"));
        assertEquals("User : 1 has been blocked !", ShadowToast.getTextOfLatestToast());
        VideoActivity other = openFromHome(2, VideoActivity.class);
        waitUntil(() -> !other.statuses.isEmpty());
        for (Object status : other.statuses) {
            assertFalse(Integer.valueOf(1).equals(((Status) status).getUserid()));
        }
    }

    @Test
    public void relatedStatusesOpen() {
        // With language 2 as the default, every related status must have language 2 in its backend
        // record.
        prefs.putString("LANGUAGE_DEFAULT", "2");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, cardIntent(2)).setup().get();
        waitUntil(() -> !activity.statuses.isEmpty());
        for (Object related : activity.statuses) {
            assertEquals(2, backend.record("statuses", ((Status) related).getId()).get("language").getAsInt());
            activity.statusAdapter.openStatus((Status) related);
            String kind = ((Status) related).getKind();
            // Each kind must match the activity it opens: the short class name loses the package
            // part and the Activity suffix and is lowercased, so .ui.Activities.VideoActivity
            // gives video.
            assertEquals(kind, nextStarted().getComponent().getShortClassName().replace(".ui.Activities.", "").replace("Activity", "").toLowerCase());
        }
    }

    @Test
    public void backGoesHomeWhenOpenedFromOutside() {
        VideoActivity activity = openFromHome(1, VideoActivity.class);
        // Opened from Home, back only finishes the screen and starts nothing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());

        // Opened with from set to link, the home button starts MainActivity and then finishes the
        // screen.
        VideoActivity linked = Robolectric.buildActivity(VideoActivity.class, cardIntent(1).putExtra("from", "link")).setup().get();
        shadowOf(linked).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(linked.isFinishing());
    }
}
