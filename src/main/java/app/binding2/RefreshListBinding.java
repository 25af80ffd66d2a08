package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.binding.PageFooterView;
import crashlytics.persist.VideoRequestBuilder;

/**
 * Holds a list screen: an empty-state view, a toolbar of type VideoRequestBuilder, a
 * SmartRefreshLayout wrapping a RecyclerView, and a footer.
 */
public final class RefreshListBinding implements ViewBinding {
    public final LinearLayout root;
    public final ListEmptyView emptyView;
    public final VideoRequestBuilder toolbar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final PageFooterView footer;

    public RefreshListBinding(LinearLayout root, ListEmptyView emptyView, VideoRequestBuilder toolbar,
            SmartRefreshLayout refreshLayout, RecyclerView recyclerView, PageFooterView footer) {
        this.root = root;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }
    /**
     * Returns the LinearLayout root, which contains every other field of this binding.
     */
    @Override public final View getRoot() { return root; }
}
