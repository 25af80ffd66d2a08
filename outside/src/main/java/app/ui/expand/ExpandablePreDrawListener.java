/*
 * Runs once just before the next frame: it unregisters itself and, if the behavior's state still
 * equals the state captured at creation, replays that state on the widget through onStateChanged.
 * This way a state set before layout is applied once the views are measured.
 */
package app.ui.expand;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expandedState;
    public final ExpandableWidget widget;
    public ExpandablePreDrawListener(ExpandableBehavior expandableBehavior, View view, int expectedState, ExpandableWidget expandableWidget) {
        this.behavior = expandableBehavior;
        this.anchorView = view;
        this.expandedState = expectedState;
        this.widget = expandableWidget;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.anchorView;
        // Removing the listener first keeps it one-shot, even when the state check below fails.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // If the state changed between scheduling and drawing, the stale update is dropped.
        if (this.behavior.currentState == this.expandedState) {
            ExpandableWidget expandableWidget = this.widget;
            this.behavior.onStateChanged((View) expandableWidget, view, expandableWidget.isExpanded(), false);
        }
        // Returning false cancels this drawing pass, so a fresh frame is drawn after the state
        // change.
        return false;
    }
}
