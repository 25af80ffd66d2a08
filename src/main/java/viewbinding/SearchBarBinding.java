/*
 * Exposes the single EditText of a search_bar tree next to its ConstraintLayout root. Either
 * inflate overload inflates the layout, attaches it if asked, then hands the root to bind. bind
 * finds the input among the root's descendants, because the root itself is not matched, and casts
 * the root.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout search_bar; bind fails with the id of the first missing view.
 */
public final class SearchBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText searchInput;

    public SearchBarBinding(ConstraintLayout rootView, EditText searchInput) {
        this.rootView = rootView;
        this.searchInput = searchInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is neither attached nor given layout params from a
     * container.
     */
    public static SearchBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params from that
        // parent. Adding it to the parent happens only when attachToParent is true.
        View view = inflater.inflate(R.layout.search_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SearchBarBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // There is one lookup, so id is R.id.search_input whenever control leaves this block.
        missingId: {
            id = R.id.search_input;
            EditText searchInput = ViewLookup.findChildViewById(id, view);
            if (searchInput == null) {
                break missingId;
            }
            // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new SearchBarBinding((ConstraintLayout) view, searchInput);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
