/*
 * Binds the recycler_card layout: a ConstraintLayout root holding an icon and a RecyclerView.
 * inflate creates the view detached and defers to bind, which requires icon_image and then
 * recycler_view and throws naming the first one that is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final RecyclerView recyclerView;

    public RecyclerCardBinding(ConstraintLayout rootView, ImageView iconImage,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated with attachToRoot false so the returned view is the layout root; it is
     * added to parent only on request, which needs parent non-null.
     */
    public static RecyclerCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.recycler_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * For a tree with icon_image but no recycler_view, the second lookup returns null, the break
     * leaves id set to recycler_view, and the exception message names it.
     */
    public static RecyclerCardBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewLookup.findChildViewById(id, view);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            return new RecyclerCardBinding((ConstraintLayout) view, iconImage, recyclerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
