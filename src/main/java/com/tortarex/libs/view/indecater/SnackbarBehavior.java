/*
 * Lifts a CircleIndicator in a CoordinatorLayout so a Snackbar does not cover it: snackbar layouts
 * are declared dependencies, and each change to one recomputes the indicator's vertical
 * translation.
 */
package com.tortarex.libs.view.indecater;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class SnackbarBehavior extends CoordinatorLayout.Behavior<CircleIndicator> {

    public SnackbarBehavior() {
    }

    public SnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleIndicator child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleIndicator child, View dependency) {

        float translationY = getTranslationYForSnackbar(parent, child);
        child.setTranslationY(translationY);
        // Returning true tells the CoordinatorLayout the child's position changed.
        return true;
    }

    private float getTranslationYForSnackbar(CoordinatorLayout parent, CircleIndicator indicator) {

        // Starting at 0 keeps the offset from going positive, so with no overlapping snackbar the
        // indicator rests in place.
        float minOffset = 0;
        final List<View> dependencies = parent.getDependencies(indicator);
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            final View view = dependencies.get(i);
            if (view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(indicator, view)) {
                // Example: a 48 px snackbar fully shown at translationY 0 gives -48, lifting the
                // indicator 48 px; halfway in at 24 it gives -24. The most negative value wins.
                minOffset = Math.min(minOffset, ViewCompat.getTranslationY(view) - view.getHeight());
            }
        }
        return minOffset;
    }
}
