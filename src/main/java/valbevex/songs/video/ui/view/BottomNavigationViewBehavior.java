/*
 * Coordinator behavior that slides a BottomNavigationView below its position while content scrolls
 * one way and back while it scrolls the other. Each framework callback checks the child and casts
 * it to BottomNavigationView before calling a typed helper, so a child of another type throws
 * ClassCastException.
 */
package valbevex.songs.video.ui.view;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import billing.NullChecks;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior {
    public final void hideBottomNav(BottomNavigationView bottomNav) {
        // Translating by its own height moves the bar fully below its laid-out position.
        bottomNav.animate().translationY(bottomNav.getHeight());
    }

    public final void showBottomNav(BottomNavigationView bottomNav) {
        bottomNav.animate().translationY(0);
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNav, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only consumed vertical scroll counts: positive dy hides, negative shows, and zero or
        // unconsumed scroll changes nothing.
        if (dyConsumed > 0) {
            hideBottomNav(bottomNav);
        } else if (dyConsumed < 0) {
            showBottomNav(bottomNav);
        }
    }

    public boolean acceptNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNav, View directTargetChild, View target, int axes) {
        // Only an axes value of exactly 2 starts tracking; when this returns false, no nested
        // scroll calls reach this behavior.
        return axes == 2;
    }

    public boolean layoutBottomNav(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNav, int layoutDirection) {
        // Returning true tells the parent the child was laid out here, after the parent's own
        // layout has run.
        coordinatorLayout.onLayoutChild(bottomNav, layoutDirection);
        return true;
    }

    /**
     * Each override checks the child, then hands it on as the bar.
     */
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        NullChecks.check(child);
        return layoutBottomNav(parent, (BottomNavigationView) child, layoutDirection);
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        NullChecks.check(child);
        return acceptNestedScroll(coordinatorLayout, (BottomNavigationView) child, directTargetChild, target, axes);
    }

    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        NullChecks.check(child);
        handleNestedScroll(coordinatorLayout, (BottomNavigationView) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }
}
