/*
 * Binds a layout whose ConstraintLayout root holds an ImageView, image_view. Inflating goes
 * through bind, which looks up the child and throws NullPointerException naming its id if it is
 * absent.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The image_view child found by bind, which never passes null.
     */
    public final ImageView imageView;

    public IconCardBinding(ConstraintLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static IconCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws at addView; with attachToParent false, parent
     * only shapes the root's layout params.
     */
    public static IconCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.icon_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static IconCardBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            // The root is cast, so a view that is not a ConstraintLayout throws ClassCastException
            // here.
            return new IconCardBinding((ConstraintLayout) view, imageView);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
