/*
 * Inflates a ConstraintLayout holding a single title TextView and binds it. A missing title makes
 * bind throw a NullPointerException naming title_text by its resource name.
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

public final class TitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;

    public TitleBinding(ConstraintLayout root, TextView title) {
        this.rootView = root;
        this.titleText = title;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static TitleBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no parent supplies layout params
        // for the root.
        return inflate(inflater, null, false);
    }

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.title, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TitleBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.title_text;
            TextView title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new TitleBinding((ConstraintLayout) view, title);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
