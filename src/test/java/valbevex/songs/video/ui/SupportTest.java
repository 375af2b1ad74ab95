/*
 * Tests for SupportActivity: opening it from the main menu, a message prefilled through the
 * "message" extra, field validation, and the outcome when the backend cannot be reached. form
 * builds the activity with the message extra and fills the email and name, leaving each test to
 * press send.
 */
package valbevex.songs.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import valbevex.songs.video.BackendCase;
import valbevex.songs.video.R;
import valbevex.songs.video.ui.Activities.MainActivity;
import valbevex.songs.video.ui.Activities.SupportActivity;

public class SupportTest extends BackendCase {

    private SupportActivity form(String email, String name, String message) {
        // The "message" extra prefills the message field, as the first test asserts.
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class, new Intent(app, SupportActivity.class).putExtra("message", message)).setup().get();
        activity.emailInput.setText(email);
        activity.nameInput.setText(name);
        return activity;
    }

    @Test
    public void sendsATicketFromTheMenu() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_support);
        assertEquals(SupportActivity.class.getName(), nextStarted().getComponent().getClassName());

        SupportActivity activity = form("asha@example.com", "Asha", "Please check status 3");
        assertEquals("Please check status 3", activity.messageInput.getText().toString());
        activity.sendButton.performClick();
        // The form closes only after a successful send.
        waitUntil(activity::isFinishing);
        assertEquals("Please check status 3", backend.tickets().get(0).get("message"));
        assertEquals(app.getString(R.string.message_sended), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesBadFieldsAndReportsAFailure() {
        // A malformed email puts its error on the email layout; a two-letter name then gets the
        // too-short error, and neither attempt reaches the backend.
        SupportActivity activity = form("not-an-address", "Asha", "Hello");
        activity.sendButton.performClick();
        assertEquals(app.getString(R.string.error_mail_valide), activity.emailLayout.getError().toString());
        activity.emailInput.setText("asha@example.com");
        activity.nameInput.setText("As");
        activity.sendButton.performClick();
        assertEquals(app.getString(R.string.error_short_value), activity.nameLayout.getError().toString());
        assertTrue(backend.tickets().isEmpty());

        activity.nameInput.setText("Asha");
        // With valid fields but no backend, a no-connection toast appears and the form stays open
        // for another try.
        backend.stop();
        activity.sendButton.performClick();
        waitUntil(() -> app.getString(R.string.no_connexion).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
