/*
 * Inflates the load_footer layout and binds its ProgressBar (id secondary) and TextView (id
 * tertiary) under a ConstraintLayout root. The three inflate overloads funnel into the
 * three-argument one, which inflates and then calls bind; bind checks the two ids in order and
 * throws on the first one that is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout load_footer; bind fails with the id of the first missing view.
 */
public final class LoadFooterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar secondary;
    public final TextView tertiary;

    public LoadFooterBinding(ConstraintLayout rootView, ProgressBar secondary, TextView tertiary) {
        this.rootView = rootView;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LoadFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Takes a parent only for its layout parameters and never attaches to it, the same as passing
     * false to the three-argument form.
     */
    public static LoadFooterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static LoadFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.load_footer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LoadFooterBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A break leaves the labelled block and falls through to the throw; the only way out
        // without throwing is the return inside, reached when both lookups succeed. If both views
        // are missing, the message names secondary because it is checked first.
        missingId: {
            id = R.id.secondary;
            ProgressBar secondary = ViewLookup.findChildViewById(id, view);
            if (secondary == null) {
                break missingId;
            }
            id = R.id.tertiary;
            TextView tertiary = ViewLookup.findChildViewById(id, view);
            if (tertiary == null) {
                break missingId;
            }
            return new LoadFooterBinding((ConstraintLayout) view, secondary, tertiary);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
