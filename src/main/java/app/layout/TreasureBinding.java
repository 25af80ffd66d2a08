/*
 * Inflates the treasure layout without attaching it, then looks up the two required child views by
 * id and returns a binding whose root is the layout's ConstraintLayout. Both inflate overloads end
 * in bind, so every route fails the same way when a view is absent.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout treasure; bind fails with the id of the first missing view.
 */
public final class TreasureBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View owner;
    public final ImageView ivTreasure;

    public TreasureBinding(ConstraintLayout rootView, View owner, ImageView ivTreasure) {
        this.rootView = rootView;
        this.owner = owner;
        this.ivTreasure = ivTreasure;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TreasureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TreasureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still applies parent's layout params; parent
        // must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.treasure, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TreasureBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Leaving this block by break skips the return and reaches the throw with id still naming
        // the failed lookup.
        missingId: {
            id = R.id.owner;
            View owner = ViewLookup.findChildViewById(id, view);
            if (owner == null) {
                break missingId;
            }
            id = R.id.iv_treasure;
            ImageView ivTreasure = ViewLookup.findChildViewById(id, view);
            if (ivTreasure == null) {
                break missingId;
            }
            // The root view passed in must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new TreasureBinding((ConstraintLayout) view, owner, ivTreasure);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
