/*
 * ViewPager that reports a confirmed single tap as a click on the page currently shown, through an
 * optional ItemClickListener; a GestureDetector watches touches without taking them from the
 * pager.
 */
package valbevex.songs.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ClickableViewPager extends ViewPager {
    public ItemClickListener onItemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGestureDetector();
    }

    public final void setupGestureDetector() {
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new TapGestureListener());
        setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false leaves the event to the pager, so swiping still works while the
                // detector only observes.
                return false;
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        public TapGestureListener() {
        }

        /**
         * Fires only once the detector has ruled out a double tap, and passes getCurrentItem
         * rather than a tap position.
         */
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (ClickableViewPager.this.onItemClickListener != null) {
                ClickableViewPager.this.onItemClickListener.onItemClick(ClickableViewPager.this.getCurrentItem());
            }
            return true;
        }
    }
}
