/*
 * Binds the linear_constraint layout: a LinearLayout root with a ConstraintLayout content area, a
 * title text and a divider. inflate builds the tree and passes it to bind, which requires all
 * three children by id and throws naming the first missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearConstraintBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout content;
    public final TextView title;
    /**
     * Typed as plain View, so any widget carrying the divider id satisfies bind.
     */
    public final View divider;

    public LinearConstraintBinding(LinearLayout root, ConstraintLayout content, TextView title, View divider) {
        this.root = root;
        this.content = content;
        this.title = title;
        this.divider = divider;
    }
    @Override public final View getRoot() { return root; }

    public static LinearConstraintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearConstraintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root for bind; attachToParent
        // true then needs a non-null parent.
        View view = inflater.inflate(R.layout.linear_constraint, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LinearConstraintBinding bind(View view) {
        int id;
        // Checked in the order content, title, divider; id keeps the last one tried, so the
        // message names the first absent child.
        missingId: {
            id = R.id.content;
            ConstraintLayout content = ViewLookup.findChildViewById(id, view);
            if (content == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewLookup.findChildViewById(id, view);
            if (divider == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new LinearConstraintBinding((LinearLayout) view, content, title, divider);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
