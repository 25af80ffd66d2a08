/*
 * Holds the root of layout super_seat and its tip_view child, made by inflating the layout or by
 * binding a root that already exists. Both inflate overloads end in bind, which requires tip_view
 * to be present and otherwise throws a NullPointerException that names that id.
 */
package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout super_seat; bind fails with the id of the first missing view.
 */
public final class SuperSeatBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as a plain View, so only View methods can be called on it without a cast.
     */
    public final View tipView;

    public SuperSeatBinding(ConstraintLayout rootView, View tipView) {
        this.rootView = rootView;
        this.tipView = tipView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SuperSeatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SuperSeatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the super_seat root itself is what reaches bind; addView
        // attaches it only when attachToParent is true.
        View view = inflater.inflate(R.layout.super_seat, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SuperSeatBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tip_view;
            View tipView = ViewLookup.findChildViewById(id, view);
            if (tipView == null) {
                break missingId;
            }
            return new SuperSeatBinding((ConstraintLayout) view, tipView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
