/*
 * Builds toasts with a custom TextView that shows white text on a background colour chosen by
 * kind. Each public method picks a colour resource and delegates to make, which returns the toast
 * without showing it, so callers must call show.
 */
package toast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import valbevex.songs.video.R;

/**
 * Toasts whose colour tells their kind.
 */
public abstract class ToastHelper {

    private static Toast make(Context context, String message, int duration, int color) {
        // makeText supplies the toast and its duration; its default view is replaced below.
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        // ContextCompat turns the resource id into an ARGB colour, because the id itself would be
        // read as a colour value.
        view.setTextColor(ContextCompat.getColor(context, R.color.white));
        view.setBackgroundColor(ContextCompat.getColor(context, color));
        // These values are raw pixels, not dp: 40 on the left and right, 24 on the top and bottom.
        view.setPadding(40, 24, 40, 24);
        toast.setView(view);
        return toast;
    }

    public static Toast success(Context context, String message, int duration) {
        return make(context, message, duration, R.color.toast_success);
    }

    public static Toast error(Context context, String message, int duration) {
        return make(context, message, duration, R.color.toast_error);
    }

    /**
     * Info toasts always use the short duration.
     */
    public static Toast info(Context context, String message) {
        return make(context, message, Toast.LENGTH_SHORT, R.color.toast_info);
    }

    /**
     * withIcon is kept for its callers; the colour alone marks a warning.
     */
    public static Toast warning(Context context, String message, int duration, boolean withIcon) {
        return make(context, message, duration, R.color.toast_warning);
    }

    public static Toast normal(Context context, String message, int duration) {
        return make(context, message, duration, R.color.toast_normal);
    }
}
