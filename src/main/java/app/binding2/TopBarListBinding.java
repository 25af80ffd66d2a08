/*
 * Inflates a layout by raw resource id and binds it in the same step. The layout is a
 * ConstraintLayout root holding an empty-state view, a SmartRefreshLayout, a RecyclerView and a
 * top-bar tab view. There is no separate bind, so the binding can only be made through inflate.
 * inflate checks the four children with nested null tests and throws naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.topbar.VgoTopBarTab;
import com.telvilia.widget.widget.ui.ListEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TopBarListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ListEmptyView emptyView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final VgoTopBarTab tabBar;

    public TopBarListBinding(ConstraintLayout root, ListEmptyView emptyView, SmartRefreshLayout refreshLayout,
            RecyclerView recyclerView, VgoTopBarTab tabBar) {
        this.root = root;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tabBar = tabBar;
    }

    public static TopBarListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is always inflated unattached and nothing here adds it to parent; parent only
        // lets the inflater give the root matching layout params.
        View itemView = inflater.inflate(2131558647, parent, false);
        int missingId;
        // missingId is set before each lookup, so the throw reports the first child that came back
        // null.
        missingId = 2131362386;
        ListEmptyView emptyView = (ListEmptyView) views.ViewLookup.findChildViewById(missingId, itemView);
        if (emptyView != null) {
            missingId = 2131363868;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) views.ViewLookup.findChildViewById(missingId, itemView);
            if (refreshLayout != null) {
                missingId = 2131363929;
                RecyclerView recyclerView = (RecyclerView) views.ViewLookup.findChildViewById(missingId, itemView);
                if (recyclerView != null) {
                    missingId = 2131364325;
                    VgoTopBarTab tabBar = (VgoTopBarTab) views.ViewLookup.findChildViewById(missingId, itemView);
                    if (tabBar != null) {
                        // itemView is cast to ConstraintLayout only once every child is found; a
                        // different root type throws ClassCastException.
                        return new TopBarListBinding((ConstraintLayout) itemView, emptyView, refreshLayout, recyclerView, tabBar);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }
    @Override public final View getRoot() { return root; }
}
