/*
 * Inflates or wraps the stub layout, whose only bound view is its ConstraintLayout root. inflate
 * inflates the view detached, optionally adds it to parent, and then lets bind wrap it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout stub; bind fails with the id of the first missing view.
 */
public final class StubBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public StubBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StubBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.stub, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static StubBinding bind(View view) {
        // With no child lookups, the only check is on the view itself. A null view throws with the
        // message rootView, and a root that is not a ConstraintLayout fails at the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new StubBinding((ConstraintLayout) view);
    }
}
