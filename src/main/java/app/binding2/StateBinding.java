package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout state for its screen; bind fails with the id of the first missing view.
 */
public final class StateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ContentLoadingProgressBar loadingView;
    /** The same view as {@link #rootView}, under the name the state observers use. */
    public final View root;

    public StateBinding(ConstraintLayout rootView, ContentLoadingProgressBar loadingView) {
        this.rootView = rootView;
        this.root = rootView;
        this.loadingView = loadingView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.state, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static StateBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.loading_view;
            ContentLoadingProgressBar loadingView = ViewLookup.findChildViewById(id, view);
            if (loadingView == null) {
                break missingId;
            }
            return new StateBinding((ConstraintLayout) view, loadingView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
