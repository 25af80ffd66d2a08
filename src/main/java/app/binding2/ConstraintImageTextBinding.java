/*
 * Binds the constraint_image_text layout, a ConstraintLayout root with one image and one title
 * text. inflate creates the view and passes it to bind, which requires both children by id and
 * otherwise throws naming the missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

public final class ConstraintImageTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final VImageView image;
    public final TextView title;

    public ConstraintImageTextBinding(ConstraintLayout root, VImageView image, TextView title) {
        this.root = root;
        this.image = image;
        this.title = title;
    }
    @Override public final View getRoot() { return root; }

    public static ConstraintImageTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root itself; the optional addView afterwards
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.constraint_image_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConstraintImageTextBinding bind(View view) {
        int id;
        // The image is looked up first, so when both children are absent the exception names
        // image.
        missingId: {
            id = R.id.image;
            VImageView image = ViewLookup.findChildViewById(id, view);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ConstraintImageTextBinding((ConstraintLayout) view, image, title);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
