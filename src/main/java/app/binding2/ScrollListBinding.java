/*
 * Binds an already-inflated LinearLayout row holding an inner LinearLayout and a
 * ScrollFirstRecyclerView. There is no inflate here, so callers pass the root to bind, which names
 * the first missing child in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.list.ScrollFirstRecyclerView;

public final class ScrollListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout secondLayout;
    public final ScrollFirstRecyclerView recyclerView;
    /**
     * bind always sets 0, and getRoot returns rootView for every value.
     */
    public final int layoutType;

    public ScrollListBinding(LinearLayout root, LinearLayout second, ScrollFirstRecyclerView recycler, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = root;
        this.secondLayout = second;
        this.recyclerView = recycler;
    }

    /** The row's "view all" entry (the second layout). */
    public final LinearLayout getLlViewAll() {
        // Returns the same object as the secondLayout field.
        return secondLayout;
    }

    @Override
    public final View getRoot() {
        switch (this.layoutType) {
        case 0:
            return this.rootView;
        default:
            return this.rootView;
        }
    }

    public static ScrollListBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.second_layout;
            LinearLayout second = ViewLookup.findChildViewById(id, view);
            if (second == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            ScrollFirstRecyclerView recycler = ViewLookup.findChildViewById(id, view);
            if (recycler == null) {
                break missingId;
            }
            // Lookups run second_layout first, then the recycler. The root cast to LinearLayout
            // comes after both and throws ClassCastException for any other root type.
            return new ScrollListBinding((LinearLayout) view, second, recycler, 0);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
