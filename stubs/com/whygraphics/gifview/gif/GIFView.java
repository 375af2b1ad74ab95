// Stand-in for the GIFView library's view (not served here): setGifResource("url:<address>") fetches the GIF, shows
// it, and tells the listener: b when it shows, a when it could not be had.
package com.whygraphics.gifview.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class GIFView extends ImageView {

    public interface h {
        void a(GIFView view, Exception e);

        void b(GIFView view, Exception e);
    }

    private h listener;

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSettingGifListener(h listener) {
        this.listener = listener;
    }

    public void setGifResource(String resource) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap frame = null;
            Exception failure = null;
            try (InputStream in = new URL(resource.replaceFirst("^url:", "")).openStream()) {
                // BitmapFactory decodes only the first frame, so the view shows a still image, not
                // an animation; a null decode and any IOException, including a malformed address,
                // are passed to a with the exception.
                frame = BitmapFactory.decodeStream(in);
                if (frame == null) {
                    failure = new IOException("Not a GIF: " + resource);
                }
            } catch (IOException e) {
                failure = e;
            }
            Bitmap shown = frame;
            Exception error = failure;
            mainThread.post(() -> {
                if (shown != null) {
                    setImageBitmap(shown);
                }
                if (listener != null) {
                    if (shown != null) {
                        listener.b(this, null);
                    } else {
                        listener.a(this, error);
                    }
                }
            });
        }).start();
    }
}
