/*
 * Wraps the prop grid cell layout by holding only its root ConstraintLayout. Unlike the bindings
 * around it, bind performs no child lookups, so views inside the cell are reached from the root
 * rather than through fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * The prop grid cell (store prop types 5 and 1000003, PropAdapter); it holds the same views as item_prop,
 * which its holder binds through ItemPropBinding.
 */
public final class ItemPropGridBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemPropGridBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root is never attached and gets no layout params from a
     * container.
     */
    public static ItemPropGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPropGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_prop_grid, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemPropGridBinding bind(View view) {
        // The root is the only thing checked: a null view throws at once with the message
        // "rootView".
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new ItemPropGridBinding((ConstraintLayout) view);
    }
}
