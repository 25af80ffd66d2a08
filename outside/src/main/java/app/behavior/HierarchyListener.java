/*
 * Relays child add and remove events from a CoordinatorLayout to the listener in its
 * mOnHierarchyChangeListener field, and does nothing more when that field is null. On a removal
 * the layout first recomputes its children with onChildViewsChanged(2), so the outer listener sees
 * the updated state; adds are forwarded without that step.
 */
package app.behavior;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final CoordinatorLayout layout;

    public HierarchyListener(CoordinatorLayout host) {
        this.layout = host;
    }

    @Override
    public final void onChildViewAdded(View parent, View host) {
        if (this.layout.mOnHierarchyChangeListener != null) {
            this.layout.mOnHierarchyChangeListener.onChildViewAdded(parent, host);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View child) {
        CoordinatorLayout coordinatorLayout = this.layout;
        coordinatorLayout.onChildViewsChanged(2);
        if (coordinatorLayout.mOnHierarchyChangeListener != null) {
            coordinatorLayout.mOnHierarchyChangeListener.onChildViewRemoved(view, child);
        }
    }
}
