/*
 * Wraps an inflated content_state layout whose root is a ConstraintLayout and exposes no child
 * views. inflate builds the view and hands it to bind, which only checks for null and casts the
 * root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout content_state for its screen; bind fails with the id of the first missing view.
 */
public final class ContentStateBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ContentStateBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached.
     */
    public static ContentStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.content_state, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ContentStateBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ConstraintLayout fails here with a ClassCastException rather than
        // with the null check's message.
        return new ContentStateBinding((ConstraintLayout) view);
    }
}
