/*
 * Inflates or wraps the prop_list layout, whose FrameLayout root holds a list and an empty view.
 * inflate creates the tree detached and passes its root to bind. bind finds recycler_view and then
 * empty_view, and it throws a NullPointerException naming the first id whose lookup returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Prop list page: the list and its empty view.
 */
public final class PropListBinding implements ViewBinding {
    /**
     * A FrameLayout here rather than a ConstraintLayout, so both bind's cast and getRoot's return
     * type depend on the prop_list root being a FrameLayout.
     */
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final View emptyView;

    public PropListBinding(FrameLayout rootView, RecyclerView recyclerView, View emptyView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PropListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PropListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout root rather than parent;
        // attaching afterwards needs a non-null parent.
        View view = inflater.inflate(R.layout.prop_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PropListBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Either lookup breaking skips the return and goes to the throw.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            return new PropListBinding((FrameLayout) view, recyclerView, emptyView);
        }
        // A missing empty_view gives a message ending in ":id/empty_view".
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
