/*
 * Binds the moment list layout: a pull-to-refresh container, a RecyclerView, an empty-state
 * LinearLayout and a ListEmptyView. inflate creates the layout and calls bind, which resolves the
 * four children in order. bind either returns a binding with all of them or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.ui.ListEmptyView;

import views.ViewLookup;

/**
 * Binds the views of layout moment_list for its screen; bind fails with the id of the first missing view.
 */
public class MomentListBinding implements ViewBinding {
    /**
     * The class is declared without final, unlike the other bindings here, so it can be
     * subclassed; its fields stay final either way.
     */
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout llEmptyView;
    /** The empty view's title (what the list shows when it has no moments). */
    public final ListEmptyView topTitle;

    public MomentListBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout,
            RecyclerView recyclerView, LinearLayout llEmptyView, ListEmptyView topTitle) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.llEmptyView = llEmptyView;
        this.topTitle = topTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MomentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated detached and is added to parent afterwards only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static MomentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each step records its id before the lookup, so when the label is broken the message
        // below names that exact view. For example, a layout lacking ll_empty_view reports
        // ll_empty_view even if top_title is also absent.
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
            id = R.id.ll_empty_view;
            LinearLayout llEmptyView = ViewLookup.findChildViewById(id, view);
            if (llEmptyView == null) {
                break missingId;
            }
            id = R.id.top_title;
            ListEmptyView topTitle = ViewLookup.findChildViewById(id, view);
            if (topTitle == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a moment_list whose root has another type
            // fails here.
            return new MomentListBinding((ConstraintLayout) view, refreshLayout, recyclerView, llEmptyView, topTitle);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
