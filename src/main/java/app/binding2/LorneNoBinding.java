/*
 * Gives typed access to the lorne_no layout: a LinearLayout root holding a RecyclerView, a
 * ListEmptyView and a SmartRefreshLayout. Inflation hands the tree to bind. Bind looks up the
 * three views by id in that order and fails on the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.ui.ListEmptyView;

import views.ViewLookup;

/**
 * Binds the views of layout lorne_no; callers may also build it from views they looked up themselves.
 */
public final class LorneNoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final ListEmptyView emptyView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * There are no checks here, so a binding built directly can hold null views that bind would
     * have rejected.
     */
    public LorneNoBinding(LinearLayout rootView, RecyclerView recyclerView, ListEmptyView emptyView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no container layout params.
     */
    public static LorneNoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LorneNoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params; the attach is done by hand. With
        // attachToParent true, parent must be non-null.
        View view = inflater.inflate(R.layout.lorne_no, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LorneNoBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // The ids are looked up exactly as written, suffixes included. A layout that names the
            // list plain recycler_view would fail here, with recycler_view_5 in the message.
            id = R.id.recycler_view_5;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view_2;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.refresh_layout_4;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            // The root cast runs last. A root that is not a LinearLayout throws ClassCastException
            // rather than the missing-view message.
            return new LorneNoBinding((LinearLayout) view, recyclerView, emptyView, refreshLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
