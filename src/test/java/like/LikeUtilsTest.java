/*
 * Checks the LikeUtils helpers under Robolectric: dp to px conversion by screen density, scaling a
 * drawable to an exact bitmap size, refusing to convert a ColorDrawable, clamping, and linear
 * range mapping.
 */
package like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
public class LikeUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxFollowsTheDensity() {
        // The xhdpi qualifier sets density 2, so 10 dp gives 20 px.
        assertEquals(20f, LikeUtils.dpToPx(context, 10), 0.01);
    }

    @Test
    public void drawablesBecomeScaledBitmaps() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Drawable scaled = LikeUtils.scaleDrawable(context, new BitmapDrawable(context.getResources(), bitmap), 10, 6);
        assertEquals(10, ((BitmapDrawable) scaled).getBitmap().getWidth());
        assertEquals(6, ((BitmapDrawable) scaled).getBitmap().getHeight());
        // A ColorDrawable is not a BitmapDrawable, and toBitmap throws IllegalArgumentException
        // for it.
        assertThrows(IllegalArgumentException.class, () -> LikeUtils.toBitmap(new ColorDrawable(), 4, 4));
    }

    @Test
    public void rangeHelpers() {
        assertEquals(5, LikeUtils.clamp(9, 0, 5), 0);
        assertEquals(0, LikeUtils.clamp(-1, 0, 5), 0);
        // 5 lies halfway from 0 to 10, so it maps halfway from 100 to 200: 100 + 5/10 × 100 = 150.
        assertEquals(150, LikeUtils.mapRange(5, 0, 10, 100, 200), 0);
    }
}
