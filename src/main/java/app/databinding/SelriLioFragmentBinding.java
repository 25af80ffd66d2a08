/*
 * Binds selri_lio_fragment, whose ConstraintLayout root holds one required child, a
 * CircleProgressView. inflate creates the view tree and passes it to bind, and bind can also be
 * called on a tree inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.selmeria.module.room.component.gift.combo.CircleProgressView;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout selri_lio_fragment (the gift countdown ring); bind fails with the id of the first missing view.
 */
public final class SelriLioFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CircleProgressView animView;

    public SelriLioFragmentBinding(ConstraintLayout rootView, CircleProgressView animView) {
        this.rootView = rootView;
        this.animView = animView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SelriLioFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater size the root by that parent's layout rules without
     * attaching it. The manual addView then attaches only when asked.
     */
    public static SelriLioFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.selri_lio_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SelriLioFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // With one lookup the block has a single exit: a null anim_view breaks to the throw, whose
        // message comes from getResourceName of that id.
        missingId: {
            id = R.id.anim_view;
            CircleProgressView animView = ViewLookup.findChildViewById(id, view);
            if (animView == null) {
                break missingId;
            }
            // This cast holds only when the root is a ConstraintLayout.
            return new SelriLioFragmentBinding((ConstraintLayout) view, animView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
