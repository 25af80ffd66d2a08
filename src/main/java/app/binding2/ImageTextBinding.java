package app.binding2;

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
     * Set by the constructor; getRoot does not depend on it.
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
        // Every layoutType value returns the same LinearLayout root.
        switch (this.layoutType) {
        case 0:
            return this.rootView;
        default:
            return this.rootView;
        }
    }
}
