/*
 * Binds family_rank to its ConstraintLayout root and a single child, the empty view, typed as
 * plain View. inflate builds the tree and passes it to bind, which looks the child up and throws
 * instead of returning a binding when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout family_rank; bind fails with the id of the first missing view.
 */
public final class FamilyRankBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as View, so callers get only View methods and must cast for anything more specific.
     */
    public final View emptyView;

    public FamilyRankBinding(ConstraintLayout rootView, View emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.family_rank, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyRankBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new FamilyRankBinding((ConstraintLayout) view, emptyView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
