/*
 * Wraps the background_mine layout so callers reach its refresh layout, list and empty view as
 * typed fields. Either inflate overload builds the view tree and passes it to bind, which looks up
 * the three children in a fixed order and returns a binding or throws naming the first id not
 * found. The binding only keeps references, each set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * My backgrounds page: refreshable list with its empty view.
 */
public final class BackgroundMineBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;

    public BackgroundMineBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BackgroundMineBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater drops the root's own layout parameters and attaches
        // nothing, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    public static BackgroundMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout parameters for it while
        // attaching is done below, so parent must be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.background_mine, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BackgroundMineBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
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
            return new BackgroundMineBinding((ConstraintLayout) view, refreshLayout, recyclerView, emptyView);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
