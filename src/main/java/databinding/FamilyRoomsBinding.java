/*
 * Turns the family_rooms layout into a typed holder: inflate builds the view tree and hands its
 * root to bind. bind looks up recycler_view, image_button and empty_view in that order and wraps
 * them with the root, which it casts to ConstraintLayout. The first lookup that returns null stops
 * the chain, and bind throws instead of returning a half-filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout family_rooms; bind fails with the id of the first missing view.
 */
public final class FamilyRoomsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final View imageButton;
    public final View emptyView;

    public FamilyRoomsBinding(ConstraintLayout rootView, RecyclerView recyclerView, View imageButton,
            View emptyView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.imageButton = imageButton;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyRoomsBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the three-argument form never reaches addView.
        return inflate(inflater, null, false);
    }

    public static FamilyRoomsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false lets the root take layout parameters from
        // that parent. Attaching is then done by addView below, which needs a non-null parent when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.family_rooms, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyRoomsBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.image_button;
            View imageButton = ViewLookup.findChildViewById(id, view);
            if (imageButton == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            return new FamilyRoomsBinding((ConstraintLayout) view, recyclerView, imageButton, emptyView);
        }
        // Only a break reaches this point, and id still holds the lookup that failed. For example,
        // if recycler_view is found but image_button is not, the message ends with image_button's
        // full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
