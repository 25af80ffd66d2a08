/*
 * Binds a layout whose root FrameLayout holds a second FrameLayout, right_frame. Both inflate
 * overloads inflate the layout and delegate to bind, which requires that child.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FramePairBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * The right_frame child; bind never stores null here and throws instead.
     */
    public final FrameLayout rightFrame;

    public FramePairBinding(FrameLayout root, FrameLayout rightFrame) {
        this.root = root;
        this.rightFrame = rightFrame;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FramePairBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FramePairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout params; addView below
        // runs only when attachToParent is true.
        View view = inflater.inflate(R.layout.frame_pair, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FramePairBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.right_frame;
            FrameLayout rightFrame = ViewLookup.findChildViewById(id, view);
            if (rightFrame == null) {
                break missingId;
            }
            // Reached only after right_frame is found; the root must itself be a FrameLayout or
            // the cast throws.
            return new FramePairBinding((FrameLayout) view, rightFrame);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
