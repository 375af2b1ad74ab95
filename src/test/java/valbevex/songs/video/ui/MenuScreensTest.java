/*
 * Robolectric tests that drive the main activity's menu entries against the test backend: language
 * choice, the rate dialog, the WhatsAppActivity folder browser with its save, share and play
 * actions, and the two picker card holders. Each test builds activities, clicks their views, and
 * then checks several kinds of result: stored preferences, backend records and tickets, the latest
 * toast, and the intents the activity tried to start. statusFolder supplies the directory under
 * emulated external storage that the status tests fill with media before WhatsAppActivity reads
 * it.
 */
package valbevex.songs.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.CategoryListeners;
import adapter.CategorySelectHolder;
import app.follow.HomeFragment;
import valbevex.songs.video.BackendCase;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Category;
import valbevex.songs.video.model.Language;
import valbevex.songs.video.model.Status;
import valbevex.songs.video.model.StatusWhatsapp;
import valbevex.songs.video.ui.Activities.FullscreenActivity;
import valbevex.songs.video.ui.Activities.LanguageActivity;
import valbevex.songs.video.ui.Activities.MainActivity;
import valbevex.songs.video.ui.Activities.WhatsAppActivity;
import valbevex.songs.video.ui.status.StatusScreenCase;

public class MenuScreensTest extends BackendCase {

    /**
     * mkdirs returns false without failing when the folder already exists, so calling this more
     * than once in a test is harmless.
     */
    private File statusFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        folder.mkdirs();
        return folder;
    }

    @Test
    public void choosingLanguagesReloadsHome() {
        // setup() takes the activity through create, start and resume, so the options menu exists
        // before clickMenuItem is called.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.action_language);
        // The menu item must start LanguageActivity rather than show it in place; the captured
        // intent is reused to build it so any extras reach the new activity.
        Intent intent = nextStarted();
        assertEquals(LanguageActivity.class.getName(), intent.getComponent().getClassName());

        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        // Languages load asynchronously, so rows are touched only after all three have arrived.
        waitUntil(() -> activity.languages.size() == 3);
        // Idling the main looper lets the RecyclerView lay out its rows; before that, getChildAt
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.recyclerView;
        // Clicks go to row 0, then row 1, then row 0 again; the repeat click must toggle row 0
        // off, leaving only row 1 selected, as the next two asserts check.
        list.getChildAt(0).findViewById(R.id.relative_layout_item_question_choice_global).performClick();
        list.getChildAt(1).findViewById(R.id.relative_layout_item_question_choice_global).performClick();
        list.getChildAt(0).findViewById(R.id.relative_layout_item_question_choice_global).performClick();
        assertFalse(activity.languages.get(0).isSelected());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.image_view_item_vote_choice).getVisibility());
        activity.selectButton.performClick();
        // The one selected row leaves "2" as the default language, and the whole list is saved as
        // JSON in which a selected flag is true.
        assertEquals("2", prefs.getString("LANGUAGE_DEFAULT"));
        assertTrue(app.getSharedPreferences("MY_LANG", 0).getString("LANG_LIST", "").contains("\"isSelected\":true"));
        assertTrue(activity.isFinishing());

        // Pausing and resuming the same MainActivity is what triggers the home reload with the new
        // language; nothing is recreated, so controller.get() returns the same instance.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity again = controller.get();
        HomeFragment home = (HomeFragment) again.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> home.items.size() > 3);
        // Items whose id is null are skipped; every other one must match a backend record whose
        // language is 2.
        for (Object item : home.items) {
            Integer id = ((Status) item).getId();
            if (id != null) {
                assertEquals(2, backend.record("statuses", id).get("language").getAsInt());
            }
        }
    }

    @Test
    public void languagesThatFailToLoadShowNoList() {
        startApp();
        // The backend is stopped before LanguageActivity starts, so the language request fails.
        backend.stop();
        LanguageActivity activity = Robolectric.setupActivity(LanguageActivity.class);
        waitUntil(() -> activity.loader.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        // With nothing loaded, select neither saves nor finishes; only back closes the screen, and
        // the default language stays empty.
        activity.selectButton.performClick();
        assertFalse(activity.isFinishing());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals("", prefs.getString("LANGUAGE_DEFAULT"));
    }

    @Test
    public void theRateDialogSendsTheRating() {
        MainActivity main = startApp();
        shadowOf(main).clickMenuItem(R.id.action_rate);
        ((AppCompatRatingBar) main.rateDialog.findViewById(R.id.rating_bar_rate)).setRating(4);
        ((EditText) main.rateDialog.findViewById(R.id.edit_text_rate_feedback)).setText("Lovely app");
        main.rateDialog.findViewById(R.id.button_rate_send).performClick();
        // NOT_RATE_APP is set as soon as send is clicked, before the request returns.
        assertEquals("TRUE", prefs.getString("NOT_RATE_APP"));
        waitUntil(() -> !main.rateDialog.isShowing());
        Map<String, String> ticket = backend.tickets().get(0);
        // The rating is sent as a support ticket; a setRating(4) float reaches the name as "4.0
        // star(s) Rating".
        assertEquals("4.0 star(s) Rating", ticket.get("name"));
        assertEquals("Lovely app", ticket.get("message"));
        assertEquals(app.getString(R.string.message_sended), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Once the app is rated, back finishes at once instead of offering the dialog again.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingAsksForARatingOnce() {
        MainActivity main = startApp();
        // With no rating stored, the first back press opens the rate dialog instead of leaving.
        main.onBackPressed();
        assertTrue(main.rateDialog.isShowing());
        // The send below fails with the backend down, yet the activity still finishes, after a
        // no-connection toast.
        backend.stop();
        main.rateDialog.findViewById(R.id.button_rate_send).performClick();
        waitUntil(main::isFinishing);
        assertEquals(app.getString(R.string.no_connexion), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsAppStatusesAreSavedSharedAndSent() throws Exception {
        File folder = statusFolder();
        media("image1.png", new File(folder, "a.jpg"));
        media("video1.mp4", new File(folder, "b.mp4"));
        // Only the .jpg and .mp4 become items; notes.txt is left out, which is why two items are
        // expected below.
        Files.write(new File(folder, "notes.txt").toPath(), new byte[1]);
        // A fake com.whatsapp activity accepting image/jpeg sends lets the share intent resolve
        // instead of taking the not-installed path.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/jpeg");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);

        MainActivity main = startApp();
        shadowOf(main).clickMenuItem(R.id.action_whatsapp);
        WhatsAppActivity activity = Robolectric.buildActivity(WhatsAppActivity.class, nextStarted()).setup().get();
        assertEquals(2, activity.statusItems.size());
        shadowOf(Looper.getMainLooper()).idle();
        // The test does not rely on item order: view type 1 marks the image, so if item 0 has type
        // 1 the image card is child 0, otherwise child 1.
        int image = ((StatusWhatsapp) activity.statusItems.get(0)).getViewType() == 1 ? 0 : 1;
        View imageCard = activity.mediaRecycler.getChildAt(image);
        View videoCard = activity.mediaRecycler.getChildAt(1 - image);
        StatusScreenCase.runUntil(() -> showsPicture(imageCard.findViewById(R.id.imageViewImageMedia)));

        imageCard.findViewById(R.id.linear_layout_download_image).performClick();
        waitUntil(() -> app.getString(R.string.save_successful_message).equals(ShadowToast.getTextOfLatestToast()));
        // Saving copies the status under WSDownloader in external storage and keeps its file name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "WSDownloader/a.jpg").exists());

        imageCard.findViewById(R.id.linear_layout_whatsapp_image).performClick();
        Intent sent = nextStarted();
        assertEquals("com.whatsapp", sent.getPackage());
        // The share is addressed to the package and carries a content: URI, not a raw file path.
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        videoCard.findViewById(R.id.linear_layout_share_video).performClick();
        assertEquals("video/mp4", nextStarted().getType());

        videoCard.findViewById(R.id.imageViewImageMedia).performClick();
        Intent player = nextStarted();
        assertEquals(FullscreenActivity.class.getName(), player.getComponent().getClassName());
        // The player intent carries the duration as the string "0" and the video path ending in
        // the file's name.
        assertEquals("0", player.getStringExtra("duration"));
        assertTrue(player.getStringExtra("video").endsWith("b.mp4"));
    }

    @Test
    public void noWhatsAppAndAnEmptyFolder() throws Exception {
        startApp();
        // No media has been written yet, so the first load yields no items.
        WhatsAppActivity empty = Robolectric.setupActivity(WhatsAppActivity.class);
        assertTrue(empty.statusItems.isEmpty());

        media("image1.png", new File(statusFolder(), "a.jpg"));
        // From here on, starting an intent with no matching activity fails, and no com.whatsapp
        // activity is registered in this test.
        shadowOf(app).checkActivities(true);
        empty.swipeRefresh.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(empty.swipeRefresh, "mListener")).onRefresh();
        assertEquals(1, empty.statusItems.size());
        shadowOf(Looper.getMainLooper()).idle();
        empty.mediaRecycler.getChildAt(0).findViewById(R.id.linear_layout_whatsapp_image).performClick();
        assertEquals(app.getString(R.string.whatsapp_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickerCardsSelectAndTellTheirListener() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The app theme is applied so the card layout's themed attributes resolve on inflation.
        activity.setTheme(R.style.AppTheme);
        List<Object> told = new ArrayList<>();
        CategorySelectHolder categoryHolder = new CategorySelectHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_category_select, null), told::add);
        categoryHolder.category = new Category();
        categoryHolder.cardView.performClick();
        assertTrue(categoryHolder.category.isSelected());
        assertTrue(categoryHolder.checkedText.isChecked());
        // A selected category card turns black with alpha 0x66.
        assertEquals(0x66000000, ((CardView) categoryHolder.cardView).getCardBackgroundColor().getDefaultColor());

        // Gson builds the Language from JSON carrying only an id and a name.
        Language language = new com.google.gson.Gson().fromJson("{\"id\":2,\"language\":\"Hindi\"}", Language.class);
        CategoryListeners languageHolder = new CategoryListeners(
                LayoutInflater.from(activity).inflate(R.layout.item_category_select, null), told::add);
        languageHolder.language = language;
        languageHolder.cardView.performClick();
        assertTrue(language.isSelected());
        // Both holders report their own model, in click order.
        assertEquals(List.of(categoryHolder.category, language), told);
    }
}
