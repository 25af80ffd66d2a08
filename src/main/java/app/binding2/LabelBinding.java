/*
 * Inflates a ConstraintLayout with a single TextView and binds it. When that child is absent, bind
 * throws a NullPointerException carrying the resource name of the label id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView labelText;

    public LabelBinding(ConstraintLayout root, TextView label) {
        this.rootView = root;
        this.labelText = label;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.label, parent, false);
        // parent must be non-null when attachToParent is true; with the one-argument inflate,
        // parent is null and this branch is skipped.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LabelBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.label_text;
            TextView label = ViewLookup.findChildViewById(id, view);
            if (label == null) {
                break missingId;
            }
            return new LabelBinding((ConstraintLayout) view, label);
        }
        // If the id has no resource name, getResourceName throws Resources.NotFoundException, and
        // that exception replaces the NullPointerException.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
