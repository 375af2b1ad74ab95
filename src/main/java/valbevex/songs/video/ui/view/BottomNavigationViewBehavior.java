package valbevex.songs.video.ui.view;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.base.ApiBase;

import billing.NullChecks;

/**
 * Hides or shows the bottom navigation with vertical scroll direction.
 */
public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior {
    public final void hideBottomNav(ApiBase bottomNav) {
        throw null;
    }

    public final void showBottomNav(ApiBase bottomNav) {
        throw null;
    }

    /**
     * Positive consumed dy hides the bar and negative dy shows it; zero leaves it as it is.
     */
    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, ApiBase bottomNav, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyConsumed > 0) {
            hideBottomNav(bottomNav);
        } else if (dyConsumed < 0) {
            showBottomNav(bottomNav);
        }
    }

    /**
     * Only an axes value of exactly 2 is accepted; any other value, including a combined mask,
     * returns false.
     */
    public boolean acceptNestedScroll(CoordinatorLayout coordinatorLayout, ApiBase bottomNav, View directTargetChild, View target, int axes) {
        return axes == 2;
    }

    public boolean layoutBottomNav(CoordinatorLayout coordinatorLayout, ApiBase bottomNav, int layoutDirection) {
        throw null;
    }

    /**
     * Each override checks the child, then hands off with a null bar argument.
     */
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        NullChecks.check(child);
        return layoutBottomNav(parent, null, layoutDirection);
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        NullChecks.check(child);
        return acceptNestedScroll(coordinatorLayout, null, directTargetChild, target, axes);
    }

    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        NullChecks.check(child);
        handleNestedScroll(coordinatorLayout, null, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }
}
