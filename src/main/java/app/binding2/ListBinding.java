/*
 * Inflates a FrameLayout holding an empty-state view and a RecyclerView and binds both. Lookups
 * run empty view first, then recycler, and the first absent one is named in a
 * NullPointerException.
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

public final class ListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ListEmptyView emptyView;
    public final RecyclerView recyclerView;

    public ListBinding(FrameLayout root, ListEmptyView empty, RecyclerView recycler) {
        this.rootView = root;
        this.emptyView = empty;
        this.recyclerView = recycler;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the inflated root is the new view, not parent; addView
        // below is the only way it joins parent.
        View view = inflater.inflate(R.layout.list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ListBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.empty_view;
            ListEmptyView empty = ViewLookup.findChildViewById(id, view);
            if (empty == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            // Reached only when the empty view exists; if this child is missing, id already holds
            // the recycler id for the message.
            RecyclerView recycler = ViewLookup.findChildViewById(id, view);
            if (recycler == null) {
                break missingId;
            }
            // A root that is not a FrameLayout throws ClassCastException here, after both children
            // were found.
            return new ListBinding((FrameLayout) view, empty, recycler);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
