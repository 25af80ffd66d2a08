/*
 * Wraps the root of layout sidebar_anchor, which has no child views bound. bind therefore checks
 * only that the view is non-null and then casts it to ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout sidebar_anchor; bind fails with the id of the first missing view.
 */
public final class SidebarAnchorBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public SidebarAnchorBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SidebarAnchorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it after
     * a detached inflate.
     */
    public static SidebarAnchorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.sidebar_anchor, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SidebarAnchorBinding bind(View view) {
        // With no ids to look up, the only failure here is a null view, reported with the message
        // rootView. Any root other than a ConstraintLayout fails at the cast instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SidebarAnchorBinding((ConstraintLayout) view);
    }
}
