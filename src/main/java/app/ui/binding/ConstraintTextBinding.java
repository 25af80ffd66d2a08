/*
 * Inflates the ui_constraint_text layout and binds its single text view, tv_name. inflate calls
 * bind on the new root. bind either returns a binding whose tvName is non-null or throws a
 * NullPointerException naming tv_name.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvName;

    public ConstraintTextBinding(
            ConstraintLayout rootView,
            TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ConstraintTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the root. When attachToParent is true, addView
        // appends the root to parent as its last child.
        View view = inflater.inflate(R.layout.ui_constraint_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConstraintTextBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            // This cast throws ClassCastException when bind is given a root that is not a
            // ConstraintLayout.
            return new ConstraintTextBinding((ConstraintLayout) view, tvName);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
