package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout state for its screen; bind fails with the id of the first missing view.
 */
public final class StateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View loadingView;

    public StateBinding(ConstraintLayout rootView, View loadingView) {
        this.rootView = rootView;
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
            View loadingView = ViewLookup.findChildViewById(id, view);
            if (loadingView == null) {
                break missingId;
            }
            return new StateBinding((ConstraintLayout) view, loadingView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
