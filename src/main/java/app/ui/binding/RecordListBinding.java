/*
 * Holds the lucky gift record page's views exactly as passed to the constructor: an empty view, a
 * list and a top bar beside the refresh layout. There is no inflate or bind, so whoever builds it
 * supplies every view.
 */
package app.ui.binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * Lucky gift record page; the refresh layout is the root itself.
 */
public final class RecordListBinding implements ViewBinding {
    /**
     * Has the same type as refreshLayout. getRoot returns this field, and whether the two refer to
     * one object depends on the caller.
     */
    public final SmartRefreshLayout rootView;
    public final ListEmptyView emptyView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final VgoTopBar topBar;

    public RecordListBinding(SmartRefreshLayout rootView, ListEmptyView emptyView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, VgoTopBar topBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }
}
