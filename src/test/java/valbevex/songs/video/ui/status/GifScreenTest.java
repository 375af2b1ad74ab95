/*
 * Tests for GifActivity, opened from home for status 3 or from a card intent for status 4. They
 * cover its display, reactions, comments, follow, favourite and report menu, and above all its
 * share buttons, which download the GIF before handing it to the chosen app. install registers
 * fake share targets, share clicks one button and reports what it started, and cutOffServer
 * supplies a response that breaks off midway, so partial downloads can be tested.
 */
package valbevex.songs.video.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;


import com.google.android.gms.ads.AdView;
import com.like.LikeButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.List;

import valbevex.songs.video.Provider.DownloadStorage;
import valbevex.songs.video.Provider.FavoritesStorage;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Comment;
import valbevex.songs.video.model.Status;
import valbevex.songs.video.ui.Activities.GifActivity;
import valbevex.songs.video.ui.Activities.LoginActivity;
import valbevex.songs.video.ui.Activities.MainActivity;
import valbevex.songs.video.ui.Activities.SupportActivity;
import valbevex.songs.video.ui.Activities.UserActivity;

public class GifScreenTest extends StatusScreenCase {

    private void install(String packageName) throws Exception {
        // The fake target is named <package>.Share and accepts ACTION_SEND of image/gif, so
        // intents addressed to that package resolve.
        ComponentName share = new ComponentName(packageName, packageName + ".Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/gif");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    private int count(int status, String field) {
        // The named counter is read from the backend's stored record for the status.
        return backend.record("statuses", status).get(field).getAsInt();
    }

    private Intent share(GifActivity activity, LikeButton button) {
        button.performClick();
        // A one-element array lets the lambda keep the started intent.
        Intent[] sent = {null};
        // Waiting ends either when an intent has started or when the download flag is down and a
        // toast has shown, meaning the share ended without launching anything; null is returned in
        // that case.
        runUntil(() -> (sent[0] = nextStarted()) != null || !activity.downloading && ShadowToast.shownToastCount() > 0);
        return sent[0];
    }

    @Test
    public void showsTheGifAndItsAuthor() {
        GifActivity activity = openFromHome(3, GifActivity.class);
        // The thumbnail layout is hidden once the GIF itself has loaded.
        waitUntil(() -> activity.thumbnailLayout.getVisibility() == View.GONE);
        assertEquals("Happy dance", activity.titleView.getText().toString());
        assertEquals("Meena", activity.userNameView.getText().toString());
        assertEquals("1", activity.likeCountView.getText().toString());
        assertEquals("1", activity.commentsCountView.getText().toString());
        waitUntil(() -> "Follow".equals(activity.followButton.getText().toString()));
        assertEquals(View.GONE, activity.verifiedIcon.getVisibility());
        // Opening the screen adds a view on the backend, which the test waits for.
        waitUntil(() -> count(3, "views") == 8);
        assertTrue(activity.findViewById(R.id.adView) instanceof LinearLayout);
        // The ad slot is a LinearLayout whose first child is an AdView.
        assertTrue(((LinearLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void reactsWithdrawsAndRemembers() {
        GifActivity activity = openFromHome(3, GifActivity.class);
        // The reaction button reveals the card of reaction choices.
        activity.reactionButton.performClick();
        assertEquals(View.VISIBLE, activity.reactionsCard.getVisibility());
        activity.hahaButton.performClick();
        waitUntil(() -> "1".equals(activity.hahaCountView.getText().toString()));
        activity.sadButton.performClick();
        // Choosing sad moves the reaction rather than adding one: sad goes to 1, haha back to 0,
        // and the choice is stored under reaction_3.
        waitUntil(() -> "1".equals(activity.sadCountView.getText().toString()) && count(3, "haha") == 0);
        assertEquals("sad", prefs.getString("reaction_3"));

        // A fresh instance reads reaction_3 and shows sad as chosen; clicking it again withdraws
        // it, stored as "none".
        GifActivity again = openFromHome(3, GifActivity.class);
        assertTrue(again.sadButton.isLiked());
        again.sadButton.performClick();
        waitUntil(() -> count(3, "sad") == 0);
        assertEquals("none", prefs.getString("reaction_3"));
    }

    @Test
    public void commentsFollowFavouriteAndProfile() {
        GifActivity activity = openFromHome(3, GifActivity.class);
        // This button opens the comments, of which one already exists.
        activity.commentLikeButton.performClick();
        waitUntil(() -> activity.comments.size() == 1);
        assertFalse(activity.sendCommentButton.isEnabled());
        activity.commentInput.setText("Lovely");
        // While logged out, both sending a comment and following lead to LoginActivity instead.
        activity.sendCommentButton.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.followButton.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn(1, "token-asha");
        activity.sendCommentButton.performClick();
        // After logging in, the same activity sends the kept text, and the new comment is appended
        // after the existing one.
        waitUntil(() -> activity.comments.size() == 2);
        assertEquals("Asha", ((Comment) activity.comments.get(1)).getUser());
        activity.followButton.performClick();
        waitUntil(() -> "UnFollow".equals(activity.followButton.getText().toString()));

        activity.favButton.performClick();
        // The favourite is kept locally in FavoritesStorage.
        assertEquals(Integer.valueOf(3), new FavoritesStorage(app).getFavorites().get(0).getId());
        activity.userHeader.performClick();
        Intent profile = nextStarted();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(3, profile.getIntExtra("id", 0));
    }

    @Test
    public void menuRelatedStatusesAndBack() {
        // from=link marks the screen as opened from a link, so back starts MainActivity instead of
        // only finishing.
        GifActivity activity = Robolectric.buildActivity(GifActivity.class, cardIntent(3).putExtra("from", "link")).setup().get();
        waitUntil(() -> !activity.relatedStatuses.isEmpty());
        activity.reportIcon.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's item listener is invoked through the shadow, with the item picked by id.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.report));
        Intent report = nextStarted();
        assertEquals(SupportActivity.class.getName(), report.getComponent().getClassName());
        // Reporting opens the support form, its message ending with the status id.
        assertTrue(report.getStringExtra("message").endsWith("status id : 3"));
        activity.reportIcon.performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.block_user));
        // Blocking stores user_reported_3 without starting anything.
        assertEquals("TRUE", prefs.getString("user_reported_3"));

        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sharesTheDownloadedGifToTheChosenApp() throws Exception {
        install("com.whatsapp");
        GifActivity activity = openFromHome(3, GifActivity.class);
        Intent sent = share(activity, activity.whatsappButton);
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/gif", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The GIF lands in a folder named Download, at 161 bytes.
        File file = new File(activity.downloadedPath);
        assertEquals("Download", file.getParentFile().getName());
        assertEquals(161, file.length());
        assertEquals(3, count(3, "downloads"));
        // A media scanner broadcast is sent for the new file.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(i.getAction())));

        // the second share reuses the file and counts neither the share nor the download again
        sent = share(activity, activity.whatsappButton);
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(3, count(3, "downloads"));
        // The stored download list holds one entry, whose local path is the shared file.
        assertEquals(1, new DownloadStorage(app).getDownloads().size());
        assertEquals(activity.downloadedPath, ((Status) new DownloadStorage(app).getDownloads().get(0)).getLocal());
    }

    @Test
    public void everyButtonReachesItsApp() throws Exception {
        // The order must match the button list below, since the loop pairs packages and buttons by
        // index.
        String[] packages = {"com.facebook.orca", "com.facebook.katana", "com.instagram.android", "com.twitter.android", "com.bsb.hike", "com.snapchat.android"};
        for (String name : packages) {
            install(name);
        }
        GifActivity activity = openFromHome(3, GifActivity.class);
        List<LikeButton> buttons = List.of(activity.messengerButton, activity.facebookButton, activity.instagramButton, activity.twitterButton,
                activity.hikeButton, activity.snapchatButton);
        for (int i = 0; i < buttons.size(); i++) {
            assertEquals(packages[i], share(activity, buttons.get(i)).getPackage());
        }
        Intent chooser = share(activity, activity.shareButton);
        // The generic share button wraps its intent in ACTION_CHOOSER.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // Download saves without starting anything, so share returns null and the toast confirms
        // it.
        assertNull(share(activity, activity.downloadButton));
        assertEquals(app.getString(R.string.images_downloaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingAppOrAFailedDownloadIsSaid() throws Exception {
        // No share target is installed here, so the WhatsApp share cannot resolve.
        shadowOf(app).checkActivities(true);
        GifActivity activity = openFromHome(3, GifActivity.class);
        assertNull(share(activity, activity.whatsappButton));
        assertEquals(app.getString(R.string.whatsapp_not_installed), ShadowToast.getTextOfLatestToast());

        GifActivity broken = Robolectric.buildActivity(GifActivity.class,
                cardIntent(4).putExtra("original", backend.url().replace("api/", "media/gone.gif"))).setup().get();
        // Resetting the toasts makes share wait for this attempt's toast, not the one already
        // shown.
        ShadowToast.reset();
        assertNull(share(broken, broken.whatsappButton));
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());

        // a download cut off midway leaves nothing that a later share would take for the whole file
        try (ServerSocket cut = cutOffServer()) {
            GifActivity cutOff = Robolectric.buildActivity(GifActivity.class,
                    cardIntent(4).putExtra("original", "http://127.0.0.1:" + cut.getLocalPort() + "/rain.gif")).setup().get();
            ShadowToast.reset();
            assertNull(share(cutOff, cutOff.whatsappButton));
            assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        }
        // Status 4 with its real original must now yield a file as long as the whole served GIF,
        // so nothing from the cut-off attempt was reused.
        Intent card = cardIntent(4);
        GifActivity again = Robolectric.buildActivity(GifActivity.class, card).setup().get();
        share(again, again.whatsappButton);
        try (InputStream whole = new URL(card.getStringExtra("original")).openStream()) {
            assertEquals(whole.readAllBytes().length, new File(again.downloadedPath).length());
        }
    }

    /**
     * A server that sends the first chunk of an answer, then hangs up.
     */
    private static ServerSocket cutOffServer() throws IOException {
        // Port 0 takes any free port on the loopback address; 50 is the accept backlog.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            // Closing the server makes accept throw, which ends the thread through the catch.
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Request lines are read up to the blank line that ends the headers.
                    while (!request.readLine().isEmpty()) {
                    }
                    // The chunk header announces 0x64, that is 100 bytes, which the next write
                    // supplies; the socket then closes without the final zero-length chunk, so the
                    // client sees a truncated body.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n64\r\n".getBytes());
                    socket.getOutputStream().write(new byte[100]);
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
        return server;
    }
}
