/*
 * Inflates a LinearLayout holding an image view and a text view, attaches it when asked, and binds
 * both children. The first missing child is named in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

public final class ImageTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final VImageView imageView;
    public final TextView textView;
    /**
     * Always 0 when the binding comes from bind. The constructor accepts any value, and getRoot
     * returns rootView whatever it is.
     */
    public final int layoutType;

    public ImageTextBinding(LinearLayout root, VImageView imageView, TextView text, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = root;
        this.imageView = imageView;
        this.textView = text;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so layoutType has no effect on the result.
        switch (this.layoutType) {
        case 0:
            return this.rootView;
        default:
            return this.rootView;
        }
    }

    public static ImageTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToRoot is false and attaching is left
        // to addView below.
        View view = inflater.inflate(R.layout.image_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ImageTextBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.image_view;
            VImageView imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.text_view;
            TextView text = ViewLookup.findChildViewById(id, view);
            if (text == null) {
                break missingId;
            }
            // The root cast runs after both lookups, so a root that is not a LinearLayout throws
            // ClassCastException rather than the missing-view exception.
            return new ImageTextBinding((LinearLayout) view, imageView, text, 0);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
