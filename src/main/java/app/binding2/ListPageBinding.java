/*
 * Inflates a page whose ConstraintLayout root holds an empty-state view and a RecyclerView, and
 * binds both. The empty view is checked first, and a missing child ends bind with a
 * NullPointerException naming that child's id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;

public final class ListPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ListEmptyView emptyView;
    public final RecyclerView recyclerView;

    public ListPageBinding(ConstraintLayout root, ListEmptyView empty, RecyclerView recycler) {
        this.rootView = root;
        this.emptyView = empty;
        this.recyclerView = recycler;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ListPageBinding inflate(LayoutInflater inflater) {
        // Inflates detached and with no parent, so the result has no layout params from a parent
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_page, parent, false);
        if (attachToParent) {
            // addView happens before bind, so a bind failure still leaves the new view inside
            // parent.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ListPageBinding bind(View view) {
        int id;
        missingId: {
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
            // The root must be a ConstraintLayout; any other root type fails this cast with
            // ClassCastException.
            return new ListPageBinding((ConstraintLayout) view, empty, recycler);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
