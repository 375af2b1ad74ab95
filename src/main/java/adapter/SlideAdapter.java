/*
 * Builds intro pages for a ViewPager from a list of 1-based page numbers. Each page inflates
 * item_slide and takes its title, text and background colour from three parallel resource arrays,
 * at that number minus one. Each page view is its own key: it is added to the container on
 * instantiate and removed on destroy.
 */
package adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import valbevex.songs.video.R;

/**
 * The intro pages: page n shows the n-th title, text and colour of the slide resources.
 */
public class SlideAdapter extends PagerAdapter {

    public final Context context;
    /**
     * Integers counting from 1. Each must be no larger than the length of the shortest slide
     * array, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public final List pageNumbers;

    public SlideAdapter(Context context, List pageNumbers) {
        this.context = context;
        this.pageNumbers = pageNumbers;
    }

    @Override
    public int getCount() {
        return pageNumbers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_slide, container, false);
        // Example: page number 3 maps to index 2 of each of the three arrays.
        int index = (Integer) pageNumbers.get(position) - 1;
        ((TextView) page.findViewById(R.id.text_view_slide_title)).setText(context.getResources().getStringArray(R.array.slide_titles)[index]);
        ((TextView) page.findViewById(R.id.text_view_slide_text)).setText(context.getResources().getStringArray(R.array.slide_texts)[index]);
        TypedArray colors = context.getResources().obtainTypedArray(R.array.slide_colors);
        // Falls back to colour 0, which is fully transparent, if the entry at this index is
        // undefined.
        page.setBackgroundColor(colors.getColor(index, 0));
        // Returns the TypedArray to the resources' pool; it must not be read after this.
        colors.recycle();
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
