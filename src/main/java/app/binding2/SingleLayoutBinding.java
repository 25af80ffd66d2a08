/*
 * Inflates a layout whose root is a ConstraintLayout and wraps only that root. bind looks up no
 * children, so the only failures are a root that is not a ConstraintLayout or a null parent when
 * attaching.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public SingleLayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static SingleLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SingleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.single_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SingleLayoutBinding bind(View view) {
        // A view of another type throws ClassCastException; a null view yields a binding whose
        // getRoot returns null.
        return new SingleLayoutBinding((ConstraintLayout) view);
    }
}
