/*
 * Sends the user's app rating to the server as a support ticket when its view is clicked. The
 * result is handed to RatingCallback, which reads this object's public activity and closeOnSend
 * fields. The ratingBar and feedbackText views supply the content.
 */
package valbevex.songs.video.ui.Activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatRatingBar;

import api.ApiClient;
import api.ApiService;

import valbevex.songs.video.Provider.PreferenceStore;

public class RatingClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final PreferenceStore prefs;
    public final androidx.appcompat.widget.AppCompatRatingBar ratingBar;
    public final EditText feedbackText;
    public final boolean closeOnSend;

    public RatingClickListener(MainActivity activity, PreferenceStore prefs, androidx.appcompat.widget.AppCompatRatingBar ratingBar, EditText feedbackText, boolean closeOnSend) {
        this.activity = activity;
        this.prefs = prefs;
        this.ratingBar = ratingBar;
        this.feedbackText = feedbackText;
        this.closeOnSend = closeOnSend;
    }

    @Override
    public void onClick(View v) {
        // The flag is written before the request is sent, so it stays set even if sending fails.
        prefs.putString("NOT_RATE_APP", "TRUE");
        // The subject is fixed and the second argument comes from the float rating, so a 4-star
        // rating gives "4.0 star(s) Rating"; the feedback text is sent as typed.
        ApiClient.getClient()
                .create(api.ApiService.class)
                .addSupportTicket(
                        "Application rating feedback",
                        ratingBar.getRating() + " star(s) Rating",
                        feedbackText.getText().toString()
                )
                .enqueue(new RatingCallback(this));
    }
}
