/*
 * Wraps the overlay layout in a holder with its root, a close image and a plain view; bind
 * resolves the close image before the other view, and inflate always routes through bind so both
 * paths share the same checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout layout_svga_overlay; bind fails with the id of the first missing view.
 */
public final class LayoutSvgaOverlayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    /**
     * Typed only as View, so callers must cast before using anything beyond the base View API.
     */
    public final View imageView;

    public LayoutSvgaOverlayBinding(ConstraintLayout rootView, ImageView ivClose, View imageView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutSvgaOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSvgaOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_svga_overlay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutSvgaOverlayBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Order matters for the message: when both children are absent, the exception reports
        // iv_close because it is looked up first.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.image_view;
            View imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            // Both children are non-null at this point; the root cast throws ClassCastException if
            // the layout root is another type.
            return new LayoutSvgaOverlayBinding((ConstraintLayout) view, ivClose, imageView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
