/*
 * Wraps the multi_edit layout: a ConstraintLayout root and one EditText. Both inflate overloads
 * end in bind, which finds the input by id and returns the holder. The constructor checks nothing,
 * so callers that bypass bind must pass real views.
 */
package dialogbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout multi_edit; bind fails with the id of the first missing view.
 */
public final class MultiEditBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText input;

    public MultiEditBinding(ConstraintLayout rootView, EditText input) {
        this.rootView = rootView;
        this.input = input;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MultiEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MultiEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view the layout root, not the parent. A non-null parent only
        // supplies layout params, and attaching happens by hand below.
        View view = inflater.inflate(R.layout.multi_edit, parent, false);
        if (attachToParent) {
            // An attachToParent of true with a null parent throws NullPointerException at this
            // addView.
            parent.addView(view);
        }
        return bind(view);
    }

    public static MultiEditBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.input;
            // A view with this id but not an EditText would fail at the lookup's cast instead of
            // returning null.
            EditText input = ViewLookup.findChildViewById(id, view);
            if (input == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new MultiEditBinding((ConstraintLayout) view, input);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
