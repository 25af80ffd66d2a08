/*
 * Inflates the image_text_group layout and binds one ImageView, three text views and one
 * VImageView under a ConstraintLayout root. inflate creates the root, attaches it when asked, then
 * calls bind. bind looks up the five views in a fixed order. It either constructs the binding with
 * variant 0 or throws a NullPointerException naming the first missing view.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

public final class ImageTextGroupBinding implements ViewBinding {
    /**
     * bind always passes 0, so other values can only come from callers of the public constructor.
     * getRoot returns rootView whatever the value.
     */
    public final int variant;

    public final ConstraintLayout rootView;
    public final TextView textView2;

    public final TextView textView1;

    public final TextView textView3;

    public final ImageView imageView;

    public final VImageView vImageView;

    public ImageTextGroupBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            TextView textView1,
            TextView textView2,
            TextView textView3,
            VImageView vImageView,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.vImageView = vImageView;
    }

    @Override
    public final View getRoot() {
        // Returns the same rootView for 0 and for every other value.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    public static ImageTextGroupBinding inflate(LayoutInflater inflater) {
        // Same as inflating with no parent: the root is neither attached nor given parent-based
        // layout params.
        return inflate(inflater, null, false);
    }

    public static ImageTextGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.image_text_group, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageTextGroupBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Lookup order is image_view, text_view1, text_view2, text_view3, v_image_view. A break
        // leaves the block at once, so later views are not searched for.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.text_view1;
            TextView textView1 = ViewLookup.findChildViewById(id, view);
            if (textView1 == null) {
                break missingId;
            }
            id = R.id.text_view2;
            TextView textView2 = ViewLookup.findChildViewById(id, view);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.text_view3;
            TextView textView3 = ViewLookup.findChildViewById(id, view);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.v_image_view;
            VImageView vImageView = ViewLookup.findChildViewById(id, view);
            if (vImageView == null) {
                break missingId;
            }
            // The argument order must track the constructor's parameter order, with imageView
            // before the three texts. The trailing 0 is the variant.
            return new ImageTextGroupBinding((ConstraintLayout) view, imageView, textView1, textView2, textView3, vImageView, 0);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
