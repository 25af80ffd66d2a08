/*
 * Inflates a FrameLayout holding an empty-state view and a RecyclerView and keeps both. The
 * one-argument inflate passes a null parent and false. The three-argument form attaches the view
 * with addView before bind runs, so a bind failure leaves the view already inside parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;

public final class FrameListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ListEmptyView emptyView;
    public final RecyclerView recyclerView;

    public FrameListBinding(FrameLayout root, ListEmptyView empty, RecyclerView recycler) {
        this.rootView = root;
        this.emptyView = empty;
        this.recyclerView = recycler;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FrameListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.frame_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FrameListBinding bind(View view) {
        int id;
        missingId: {
            // The empty view is checked first, so when both children are absent the message names
            // the empty view's id.
            id = R.id.empty_view;
            ListEmptyView empty = ViewLookup.findChildViewById(id, view);
            if (empty == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recycler = ViewLookup.findChildViewById(id, view);
            if (recycler == null) {
                break missingId;
            }
            return new FrameListBinding((FrameLayout) view, empty, recycler);
        }
        // Reached only by a break out of the labeled block; a successful bind returns from inside
        // it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
