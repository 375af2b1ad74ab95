/*
 * Coordinator behavior that slides a BubbleNavigationConstraintView below its position on positive
 * vertical scroll and back on negative, tracking only vertical nested scrolls.
 */
package valbevex.songs.video.ui.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;

public class ScrollHandler extends CoordinatorLayout.Behavior<BubbleNavigationConstraintView> {

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BubbleNavigationConstraintView child, View target, int dx, int dy, int[] consumed) {
        // Acts in the pre-scroll step, before the target consumes anything, so it reacts even when
        // the list is already at an end; a dy of 0 changes nothing.
        if (dy < 0) {
            showBottomBar(child);
        } else if (dy > 0) {
            hideBottomBar(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BubbleNavigationConstraintView child, View directTargetChild, View target, int nestedScrollAxes) {
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BubbleNavigationConstraintView child, View dependency) {
        // Any FrameLayout sibling counts as a dependency.
        return dependency instanceof FrameLayout;
    }

    public final void showBottomBar(BubbleNavigationConstraintView child) {
        child.animate()
                .translationY(0);
    }

    public final void hideBottomBar(BubbleNavigationConstraintView child) {
        child.animate()
                .translationY(child.getHeight());
    }
}
