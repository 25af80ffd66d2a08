/*
 * Binds the tag_feed layout into a ConstraintLayout root together with its empty-state view,
 * refresh layout, list and top bar. inflate always inflates without attaching, adds the root to
 * parent if asked, and then delegates to bind. bind checks the four children in order and returns
 * only when all of them are present. The first missing child stops the lookups and raises a
 * NullPointerException that names its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.ui.ListEmptyView;

import views.ViewLookup;

/**
 * Binds the views of layout tag_feed; callers may also build it from views they looked up themselves.
 */
public final class TagFeedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ListEmptyView emptyView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final VgoTopBar topBar;

    public TagFeedBinding(ConstraintLayout rootView, ListEmptyView emptyView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, VgoTopBar topBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TagFeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with false lets the inflater build the root's layout params from parent
     * without attaching it. The view is added to parent before bind runs, so a bind failure still
     * leaves it in parent. A null parent with attachToParent true fails at addView.
     */
    public static TagFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.tag_feed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TagFeedBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.empty_view;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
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
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            // All four lookups have succeeded at this point. The cast of view to ConstraintLayout
            // throws ClassCastException if the layout root is of another class.
            return new TagFeedBinding((ConstraintLayout) view, emptyView, refreshLayout, recyclerView, topBar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
