/*
 * Binds the image_container layout, a LinearLayout root around a single cover image. inflate
 * builds the tree and hands it to bind, which either wraps the two views or throws naming
 * cover_image.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

public final class ImageContainerBinding implements ViewBinding {
    public final LinearLayout root;
    public final VImageView coverImage;

    public ImageContainerBinding(LinearLayout root, VImageView coverImage) {
        this.root = root;
        this.coverImage = coverImage;
    }
    @Override public final View getRoot() { return root; }

    public static ImageContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root itself; the manual addView then needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.image_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageContainerBinding bind(View view) {
        int id;
        // With one required child, the only id this block can report is cover_image.
        missingId: {
            id = R.id.cover_image;
            VImageView coverImage = ViewLookup.findChildViewById(id, view);
            if (coverImage == null) {
                break missingId;
            }
            // The cast assumes a LinearLayout root; other root types throw ClassCastException.
            return new ImageContainerBinding((LinearLayout) view, coverImage);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
