/*
 * Holds typed references to a contribution list screen's recycler view, empty view and refresh
 * layout under a LinearLayout root. No inflate or bind exists here, so the caller supplies every
 * view to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * Contribution ranking page: list, empty view and refresh layout.
 */
public final class ContributionListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final ListEmptyView emptyView;
    public final SmartRefreshLayout refreshLayout;

    public ContributionListBinding(LinearLayout rootView, RecyclerView recyclerView, ListEmptyView emptyView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The same view as {@link #refreshLayout}, under the name other callers use. */
    public SmartRefreshLayout getRefreshView() {
        // Returns the refreshLayout field itself, so both names act on one object, which is null
        // only if the constructor was given null.
        return refreshLayout;
    }
}
