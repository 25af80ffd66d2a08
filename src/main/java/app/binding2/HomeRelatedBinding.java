package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout home_related for its screen; bind fails with the id of the first missing view.
 */
public final class HomeRelatedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View indicator;

    public HomeRelatedBinding(ConstraintLayout rootView, View indicator) {
        this.rootView = rootView;
        this.indicator = indicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HomeRelatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeRelatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.home_related, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HomeRelatedBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.indicator;
            View indicator = ViewLookup.findChildViewById(id, view);
            if (indicator == null) {
                break missingId;
            }
            return new HomeRelatedBinding((ConstraintLayout) view, indicator);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
