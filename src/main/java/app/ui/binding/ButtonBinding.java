/*
 * Binds the button layout, whose root frame holds one confirm view; inflate builds the tree and
 * bind finds confirm_view or throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * A confirm button.
 */
public final class ButtonBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View confirmView;

    public ButtonBinding(FrameLayout rootView, View confirmView) {
        this.rootView = rootView;
        this.confirmView = confirmView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so layout parameters come from parent while the add below
        // stays under caller control; attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ButtonBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.confirm_view;
            View confirmView = ViewLookup.findChildViewById(id, view);
            if (confirmView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a FrameLayout, after
            // the child lookup has already succeeded.
            return new ButtonBinding((FrameLayout) view, confirmView);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
