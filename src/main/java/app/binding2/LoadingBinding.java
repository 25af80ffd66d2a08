package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout loading for its screen; bind fails with the id of the first missing view.
 */
public final class LoadingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View controller;

    public LoadingBinding(ConstraintLayout rootView, View controller) {
        this.rootView = rootView;
        this.controller = controller;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.loading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LoadingBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.controller;
            View controller = ViewLookup.findChildViewById(id, view);
            if (controller == null) {
                break missingId;
            }
            return new LoadingBinding((ConstraintLayout) view, controller);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
