/*
 * Shrinks, shifts and raises each ViewPager page by its distance from the pager's visible centre,
 * so the centred page is full size and drawn on top. The pager is the first page's parent, cast to
 * ViewPager and kept for later calls.
 */
package app.carousel;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class CarouselPageTransformer implements ViewPager.PageTransformer {

    public int offsetPx;
    public ViewPager pager;

    public CarouselPageTransformer(Context context) {
        offsetPx = dpToPx(context, 180);
    }

    @Override
    public void transformPage(View page, float position) {
        if (pager == null) pager = (ViewPager) page.getParent(); // initialisation on the first page
        // Horizontal distance in pixels from this page's centre to the centre of the pager's
        // visible area; the centred page gives 0.
        float scrollBarWidth = page.getLeft() - pager.getScrollX() + page.getMeasuredWidth() / 2 - pager.getMeasuredWidth() / 2;
        // With a 1000 px pager, the next page sits 1000 px off centre and gives 0.05, so scale is
        // 0.95 and, at density 2 (offsetPx 360), translation is -18 px.
        float vallu= (0.05f*scrollBarWidth)/pager.getMeasuredWidth();
        float scale = 1-Math.abs(vallu);
        if (scale > 0) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setTranslationX(-offsetPx * vallu);
        }
        // The centred page gets the highest elevation, 1, so it draws above its shrunken
        // neighbours.
        ViewCompat.setElevation(page, scale);
    }


    public final int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
