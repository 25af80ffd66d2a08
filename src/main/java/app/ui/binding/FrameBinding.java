/*
 * Wraps a layout whose root is a single FrameLayout with no required children, so binding is only
 * a cast.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout root;

    public FrameBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the root is added below only when attachToParent is set.
        View view = inflater.inflate(R.layout.ui_frame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * No child lookups happen here: any FrameLayout binds, and any other view throws
     * ClassCastException at the cast.
     */
    public static FrameBinding bind(View view) {
        return new FrameBinding((FrameLayout) view);
    }
}
