/*
 * Inflates a ConstraintLayout holding one VImageView and attaches it to parent when attachToParent
 * is true. It then binds the image, throwing a NullPointerException with the id's resource name if
 * the image is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

public final class ImageViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView imageView;

    public ImageViewBinding(ConstraintLayout root, VImageView imageView) {
        this.rootView = root;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ImageViewBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached and the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    public static ImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.image_view, parent, false);
        // addView runs before bind, so if bind throws, the inflated view stays attached to parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageViewBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.image_view;
            VImageView imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            // A root of any type other than ConstraintLayout fails this cast with
            // ClassCastException.
            return new ImageViewBinding((ConstraintLayout) view, imageView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
