/*
 * Inflates a moment list item and binds an image, a UserMomentView and a close image inside a
 * ConstraintLayout root. bind looks them up in that order and stops at the first one missing,
 * throwing a NullPointerException with its resource name. inflate attaches the view to parent
 * before binding when asked.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.module.moment.view.UserMomentView;

public final class MomentItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final UserMomentView momentView;
    public final ImageView ivClose;

    public MomentItemBinding(ConstraintLayout rootView, ImageView imageView,
            UserMomentView momentView, ImageView ivClose) {
        // Fields are assigned out of parameter order; this has no effect, since each field is
        // final and set exactly once.
        this.ivClose = ivClose;
        this.rootView = rootView;
        this.imageView = imageView;
        this.momentView = momentView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static MomentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MomentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentItemBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.moment_view;
            UserMomentView momentView = ViewLookup.findChildViewById(id, view);
            if (momentView == null) {
                break missingId;
            }
            id = R.id.iv_close;
            // Checked last, so the close image's id appears in the message only when the image and
            // moment views were both found.
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after all three children are found.
            return new MomentItemBinding((ConstraintLayout) view, imageView, momentView, ivClose);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
