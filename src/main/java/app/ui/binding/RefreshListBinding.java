/*
 * Binds a ConstraintLayout layout holding a ListEmptyView, a SmartRefreshLayout and a
 * RecyclerView. The two-argument inflate does the whole job, inflating the layout and looking up
 * the three children itself, and the three-argument form adds optional attachment on top.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import views.ViewLookup;

public final class RefreshListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ListEmptyView emptyView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public RefreshListBinding(ConstraintLayout root, ListEmptyView emptyView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.root = root;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent may be null here; when given, it only supplies layout params, since attachToRoot
        // is false.
        View root = inflater.inflate(2131558724, parent, false);
        int id;
        missingId:
        {
            // Lookups run empty view, refresh layout, then recycler; the first one that is null
            // sets id for the message and skips the rest.
            id = 2131362390;
            ListEmptyView emptyView = (ListEmptyView) ViewLookup.findChildViewById(2131362390, root);
            if (emptyView == null) {
                break missingId;
            }

            id = 2131363868;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewLookup.findChildViewById(2131363868, root);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131363927;
            RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(2131363927, root);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast happens only after all three children are found, so a root of the
            // wrong type shows up as ClassCastException, not as the missing-view error.
            return new RefreshListBinding((ConstraintLayout) root, emptyView, refreshLayout, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Same as the two-argument inflate; with attachToParent the root is then added to parent.
     */
    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Binding first means a missing child throws before anything is added to parent.
        RefreshListBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
