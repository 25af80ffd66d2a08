/*
 * Gives typed access to the couple_prop_item layout: both inflate overloads end in bind, which
 * finds the prop image under the given root and wraps the root and the image in a binding; a
 * missing image ends in an exception instead.
 */
package bannerbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout couple_prop_item; bind fails with the id of the first missing view.
 */
public final class CouplePropItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView propImage;

    public CouplePropItemBinding(ConstraintLayout rootView, ImageView propImage) {
        this.rootView = rootView;
        this.propImage = propImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with no parent and no attaching, so the root gets no layout parameters
     * from a parent.
     */
    public static CouplePropItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CouplePropItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.couple_prop_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CouplePropItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.prop_image;
            ImageView propImage = ViewLookup.findChildViewById(id, view);
            // A null from the lookup leaves the labeled block and skips the return, so control
            // falls through to the throw below with id still holding R.id.prop_image.
            if (propImage == null) {
                break missingId;
            }
            return new CouplePropItemBinding((ConstraintLayout) view, propImage);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
