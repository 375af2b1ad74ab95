/*
 * Static helpers for drawing like icons: dp-to-pixel conversion, converting and rescaling
 * drawables to bitmaps, the default icon set, and clamping and linear range mapping for numbers.
 * The class is abstract and has only static members.
 */
package like;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.TypedValue;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.util.ArrayList;
import java.util.List;

import res.R;

public abstract class LikeUtils {
    public static float dpToPx(Context c, float dip) {
        // convert dps to pixels using the screen's display metrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, c.getResources().getDisplayMetrics());
    }

    /**
     * A BitmapDrawable returns its own bitmap at its native size, ignoring width and height.
     * Either vector type is rendered at the requested size. Any other drawable throws
     * IllegalArgumentException.
     */
    public static Bitmap toBitmap(Drawable mDrawable, int mWidth, int mHeight) {
        if (mDrawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) mDrawable;
            return bitmapDrawable.getBitmap();
        } else if (mDrawable instanceof VectorDrawableCompat) {
            VectorDrawableCompat vectorDrawableCompat = (VectorDrawableCompat) mDrawable;
            return compatVectorToBitmap(vectorDrawableCompat, mWidth, mHeight);
        } else if (mDrawable instanceof VectorDrawable) {
            VectorDrawable vectorDrawable = (VectorDrawable) mDrawable;
            return vectorToBitmap(vectorDrawable, mWidth, mHeight);
        } else {
            throw new IllegalArgumentException("Unsupported drawable type");
        }
    }

    public static Bitmap vectorToBitmap(VectorDrawable drawable, int width, int height) {
        // ARGB_8888 keeps the alpha channel, so transparent areas of the vector stay transparent.
        // createBitmap throws IllegalArgumentException if width or height is 0 or negative.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the whole canvas makes the vector stretch to fill the requested
        // size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap compatVectorToBitmap(VectorDrawableCompat drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The list order is heart, star, thumb, which differs from the declaration order of LikeType.
     */
    public static List<LikeItem> createDefaultTypes() {
        List<LikeItem> items = new ArrayList<>();
        items.add(new LikeItem(R.drawable.ic_heart_empty_white, R.drawable.ic_heart_filled, LikeType.Heart));
        items.add(new LikeItem(R.drawable.ic_star_empty_white, R.drawable.ic_star_filled, LikeType.Star));
        items.add(new LikeItem(R.drawable.ic_thumb_empty, R.drawable.ic_thumb_filled, LikeType.Thumb));
        return items;
    }

    public static Drawable scaleDrawable(Context context, Drawable mDrawable, int newWidth, int newHeight) {
        // Vectors come back already at the target size, while bitmap drawables are resized here
        // from their native size with filtering.
        Bitmap bitmap = toBitmap(mDrawable, newWidth, newHeight);
        return new BitmapDrawable(context.getResources(),
                Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true));
    }

    public static double clamp(double val, double min, double max) {
        // For example, clamp(5, 0, 3) returns 3 and clamp(-1, 0, 3) returns 0. If min is greater
        // than max, the result is always max.
        return Math.min(Math.max(val, min), max);
    }

    public static double mapRange(double number, double inMin, double inMax, double outMin, double outMax) {
        // This is linear interpolation: mapRange(5, 0, 10, 100, 200) = 100 + 0.5 × 100 = 150.
        // Inputs outside the input range extrapolate, and equal inMin and inMax yield infinity or
        // NaN instead of an exception.
        return outMin + (number - inMin) / (inMax - inMin) * (outMax - outMin);
    }
}
