/*
 * Tests the account screens against the per-test backend from BackendCase. They cover logging in
 * from a video's follow button, another user's profile and one's own, profile editing with field
 * checks and an avatar upload, and upload progress. They also cover payouts, search rows that open
 * profiles, and the OTP field. Gallery feeds the edit screen a picked image without a real
 * gallery.
 */
package valbevex.songs.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import adapter.UserSearchAdapter;
import app.follow.UserFragment;
import valbevex.songs.video.BackendCase;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Status;
import valbevex.songs.video.model.User;
import valbevex.songs.video.ui.Activities.EditActivity;
import valbevex.songs.video.ui.Activities.LoginActivity;
import valbevex.songs.video.ui.Activities.MainActivity;
import valbevex.songs.video.ui.Activities.PayoutsActivity;
import valbevex.songs.video.ui.Activities.UserActivity;
import valbevex.songs.video.ui.Activities.VideoActivity;
import valbevex.songs.video.ui.view.OtpEditText;
import valbevex.songs.video.ui.status.StatusScreenCase;

public class AccountsTest extends BackendCase {

    /**
     * The gallery: a picked image's file path in the DATA column, as the media store gives it.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Static so a test can set it before the provider is created; null stands for a picked
         * item that has no file path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever is asked, the answer is one row with only the DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Gallery is only read; insert, delete and update change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The image extra is empty and setup() takes the screen through create, start and resume.
     */
    private UserActivity profile(int id, String name) {
        return Robolectric.buildActivity(UserActivity.class, new Intent(app, UserActivity.class)
                .putExtra("id", id).putExtra("name", name).putExtra("image", "")).setup().get();
    }

    /**
     * UserActivity adds the fragment to this frame, so it is looked up by the frame's id.
     */
    private UserFragment statuses(UserActivity activity) {
        return (UserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_user_activity);
    }

    @Test
    public void logInFromAStatusThenFollow() {
        // The main screen comes first because it stores the settings the other screens read.
        startApp();
        Intent card = new Intent(app, VideoActivity.class).putExtra("id", 2).putExtra("userid", 2).putExtra("kind", "video")
                .putExtra("extension", "mp4").putExtra("original", backend.url().replace("api/", "media/video2.mp4")).putExtra("user", "Ravi");
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, card).setup().get();
        // With no one logged in, following opens LoginActivity instead.
        video.followButton.performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        activity.nameInput.setText(" ");
        activity.emailInput.setText("devi@example.com");
        activity.findViewById(R.id.button_login).performClick();
        // A name made only of a space is refused with the short-value error on the name layout.
        assertEquals(app.getString(R.string.error_short_value), activity.nameLayout.getError().toString());

        activity.nameInput.setText("Devi");
        activity.findViewById(R.id.button_login).performClick();
        // The activity finishes once the backend has answered the login.
        waitUntil(activity::isFinishing);
        assertEquals("TRUE", prefs.getString("LOGGED"));
        // The backend gives the new account id 5, and the stored token must match that user's
        // record.
        assertEquals("5", prefs.getString("ID_USER"));
        assertEquals("Devi", prefs.getString("NAME_USER"));
        assertEquals(backend.record("users", 5).get("token").getAsString(), prefs.getString("TOKEN_USER"));
        assertTrue(prefs.getString("IMAGE_USER").endsWith("/media/user_default.png"));

        // The same video screen now sees the stored login, so following succeeds and the label
        // turns to UnFollow.
        video.followButton.performClick();
        waitUntil(() -> "UnFollow".equals(video.followButton.getText().toString()));
    }

    @Test
    public void anotherUsersProfile() {
        startApp();
        UserActivity activity = profile(1, "Asha");
        assertEquals("Asha", ((TextView) activity.findViewById(R.id.text_view_user_activity_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.button_user_activity_edit).getVisibility());
        UserFragment fragment = statuses(activity);
        waitUntil(() -> fragment.items.size() == 6);
        // her fullscreen strip, then her four public statuses, an ad row after four
        assertEquals(Integer.valueOf(9), ((Status) fragment.topItems.get(0)).getId());
        assertEquals(10, ((Status) fragment.items.get(0)).getViewType());
        assertEquals(11, ((Status) fragment.items.get(5)).getViewType());

        // With ADMIN_NATIVE_TYPE "MAX" the ad row gets view type 13 instead of 11; a new profile
        // is built so the list is made again.
        prefs.putString("ADMIN_NATIVE_TYPE", "MAX");
        UserFragment max = statuses(profile(1, "Asha"));
        waitUntil(() -> max.items.size() == 6);
        assertEquals(13, ((Status) max.items.get(5)).getViewType());
    }

    @Test
    public void myProfileFromTheMenuListsMyOwnAndEdits() {
        MainActivity main = startApp();
        // While logged out, the profile menu leads to login.
        shadowOf(main).clickMenuItem(R.id.action_profile);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn(1, "token-asha");
        prefs.putString("NAME_USER", "Asha");
        shadowOf(main).clickMenuItem(R.id.action_profile);
        Intent mine = nextStarted();
        // Once logged in, the same menu item opens UserActivity with one's own id, 1.
        assertEquals(1, mine.getIntExtra("id", 0));

        UserActivity activity = Robolectric.buildActivity(UserActivity.class, mine).setup().get();
        UserFragment fragment = statuses(activity);
        // one's own list also has the status still under review
        waitUntil(() -> fragment.items.size() == 7);
        assertEquals(Integer.valueOf(12), ((Status) fragment.items.get(1)).getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_user_activity_edit).getVisibility());
        // The edit screen gets the stored NAME_USER, "Asha", as its name extra.
        activity.findViewById(R.id.button_user_activity_edit).performClick();
        Intent edit = nextStarted();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Asha", edit.getStringExtra("name"));

        fragment.swipeRefresh.setRefreshing(false);
        fragment.tryAgainButton.performClick();
        // Reloading through try again must rebuild the same seven items rather than add to the old
        // ones.
        waitUntil(() -> fragment.items.size() == 7);
    }

    @Test
    public void editingChecksTheFieldsAndUploadsTheAvatar() throws Exception {
        logIn(1, "token-asha");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, new Intent(app, EditActivity.class)
                .putExtra("id", 1).putExtra("name", "Asha").putExtra("image", backend.url().replace("api/", "media/user1.png"))).setup().get();
        // The email arrives from the backend after start, so the test waits for it.
        waitUntil(() -> "asha@example.com".equals(activity.emailInput.getText().toString()));
        assertEquals("", activity.facebookInput.getText().toString());

        activity.facebookInput.setText("not a link");
        activity.submitButton.performClick();
        // "not a link" is refused with the invalid URL error on the Facebook layout.
        assertEquals(app.getString(R.string.invalide_url), activity.facebookLayout.getError().toString());
        activity.facebookInput.setText("https://facebook.example/asha");
        activity.nameInput.setText("Asha Devi");

        // an item that the gallery gives no file path for leaves the photo as it was
        Gallery.path = null;
        Robolectric.buildContentProvider(Gallery.class).create("gallery");
        // The pick result is delivered directly with the screen's own request code instead of
        // through a picker.
        activity.onActivityResult(activity.pickRequestCode, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        assertNull(activity.filePath);
        File photo = new File(app.getCacheDir(), "me.png");
        media("user2.png", photo);
        Gallery.path = photo.getPath();
        activity.onActivityResult(activity.pickRequestCode, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        // Waits until Picasso shows the picked picture rather than a placeholder.
        StatusScreenCase.runUntil(() -> showsPicture(activity.profileImage));
        activity.submitButton.performClick();
        waitUntil(activity::isFinishing);
        assertEquals("Asha Devi", prefs.getString("NAME_USER"));
        // The stored image name is built from user id 1 and the uploaded file's name, me.png.
        assertTrue(prefs.getString("IMAGE_USER").endsWith("/media/upload_1_me.png"));
        assertEquals("https://facebook.example/asha", backend.record("users", 1).get("facebook").getAsString());
    }

    @Test
    public void uploadProgressIsShown() throws Exception {
        logIn(1, "token-asha");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, new Intent(app, EditActivity.class)
                .putExtra("id", 1).putExtra("name", "Asha").putExtra("image", backend.url().replace("api/", "media/user1.png"))).setup().get();
        // The dialog is set by hand so onProgress has a dialog whose message it can update.
        activity.uploadDialog = android.app.ProgressDialog.show(activity, null, "");
        File photo = new File(app.getCacheDir(), "big.png");
        Files.write(photo.toPath(), new byte[20000]);
        List<Integer> seen = new ArrayList<>();
        // 20000 bytes are written into an in-memory okio Buffer, and the last percentage reported
        // must be 100.
        new api.ProgressFileBody(photo, seen::add).writeTo(new okio.Buffer());
        assertEquals(Integer.valueOf(100), seen.get(seen.size() - 1));
        activity.onProgress(40);
        // The update is posted to the main thread, so the looper is idled before the message is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity.uploadDialog).getMessage().toString().endsWith("40 %"));
    }

    @Test
    public void payoutsFromTheMenu() {
        MainActivity main = startApp();
        // The menu opens payouts even before login; the same intent is reused once a user is
        // logged in.
        shadowOf(main).clickMenuItem(R.id.action_payouts);
        Intent intent = nextStarted();
        assertEquals(PayoutsActivity.class.getName(), intent.getComponent().getClassName());

        logIn(1, "token-asha");
        PayoutsActivity activity = Robolectric.buildActivity(PayoutsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_image_payout);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // A further idle lets the RecyclerView lay out its rows before child 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10 USD", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_payout_amount)).getText().toString());

        // User 2 has no payouts, so after a retry the empty-state image shows.
        logIn(2, "token-ravi");
        activity.findViewById(R.id.button_try_again).performClick();
        waitUntil(() -> activity.findViewById(R.id.imageView_empty_payout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void userSearchRowsOpenTheirProfile() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setTheme(R.style.AppTheme);
        User user = new User();
        user.setId(3);
        user.setName("Meena");
        user.setImage("");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new UserSearchAdapter(new ArrayList<>(List.of(user)), activity));
        // A fixed size gives the RecyclerView room to lay out the row.
        activity.setContentView(list, new FrameLayout.LayoutParams(300, 400));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Meena", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_follow_itme_label)).getText().toString());
        // Clicking the row starts UserActivity with the user's id, 3.
        list.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("id", 0));
    }

    @Test
    public void otpFieldDrawsSixSlotsAndKeepsTheCursorAtTheEnd() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        OtpEditText field = new OtpEditText(activity, null);
        activity.setContentView(field, new FrameLayout.LayoutParams(600, 100));
        shadowOf(Looper.getMainLooper()).idle();
        field.setText("123");
        // The cursor is moved to 0 so the click has to put it back at the end, position 3 for
        // "123".
        field.setSelection(0);
        field.performClick();
        assertEquals(3, field.getSelectionStart());

        int[] lines = {0};
        // This canvas counts drawLine calls; six are expected, one per slot, even with only three
        // characters entered.
        field.onDraw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                lines[0]++;
            }
        });
        assertEquals(6, lines[0]);
        assertFalse(field.getText().toString().isEmpty());
    }
}
