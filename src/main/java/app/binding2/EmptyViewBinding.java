package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout empty_view for its screen; bind fails with the id of the first missing view.
 */
public final class EmptyViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View binding;
    public final View startAutoScroll;

    public EmptyViewBinding(ConstraintLayout rootView, View binding, View startAutoScroll) {
        this.rootView = rootView;
        this.binding = binding;
        this.startAutoScroll = startAutoScroll;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.empty_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EmptyViewBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.binding;
            View binding = ViewLookup.findChildViewById(id, view);
            if (binding == null) {
                break missingId;
            }
            id = R.id.start_auto_scroll;
            View startAutoScroll = ViewLookup.findChildViewById(id, view);
            if (startAutoScroll == null) {
                break missingId;
            }
            return new EmptyViewBinding((ConstraintLayout) view, binding, startAutoScroll);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
