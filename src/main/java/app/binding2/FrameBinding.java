/*
 * Inflates a layout whose root is a FrameLayout and wraps that root. No children are looked up, so
 * bind cannot fail on a missing view, only on a root of another type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public FrameBinding(FrameLayout root) {
        this.rootView = root;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.frame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FrameBinding bind(View view) {
        // A view that is not a FrameLayout throws ClassCastException here.
        return new FrameBinding((FrameLayout) view);
    }
}
