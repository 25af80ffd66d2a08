/*
 * Inflates a FrameLayout root that must contain empty_view. bind throws with that view's name when
 * it is missing, instead of returning a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * A list page's empty state view.
 */
public final class EmptyStateBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Typed as a plain View, so any view class under empty_view passes the lookup.
     */
    public final View emptyView;

    public EmptyStateBinding(FrameLayout rootView, View emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only shapes the LayoutParams. Attaching happens below when requested and needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.empty_state, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EmptyStateBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout.
            return new EmptyStateBinding((FrameLayout) view, emptyView);
        }
        // Only reached when empty_view is missing, so the message always names that id.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
