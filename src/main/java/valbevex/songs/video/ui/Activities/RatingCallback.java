/*
 * Handles the server's reply to a rating sent by RatingClickListener. A successful response shows
 * a success toast, while a network failure or an unsuccessful status shows the no-connection error
 * toast. Either way it then dismisses the rating dialog obtained from MainActivity and finishes
 * the activity when the listener's closeOnSend flag is set.
 */
package valbevex.songs.video.ui.Activities;

import android.widget.Toast;

import valbevex.songs.video.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.ToastHelper;

public class RatingCallback implements Callback {
    private final RatingClickListener listener;

    public RatingCallback(RatingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ToastHelper.error(listener.activity.getApplicationContext(), listener.activity.getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
        MainActivity.getRateDialog(listener.activity).dismiss();
        // Dismissal and the optional finish run on every path, so the dialog closes even when
        // sending fails.
        if (listener.closeOnSend) {
            listener.activity.finish();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            ToastHelper.success(listener.activity.getApplicationContext(), listener.activity.getResources().getString(R.string.message_sended), Toast.LENGTH_SHORT).show();
        } else {
            ToastHelper.error(listener.activity.getApplicationContext(), listener.activity.getString(R.string.no_connexion), Toast.LENGTH_SHORT).show();
        }
        MainActivity.getRateDialog(listener.activity).dismiss();
        if (listener.closeOnSend) {
            listener.activity.finish();
        }
    }
}
