package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds a list screen with an empty-state view and a title; content is a second LinearLayout apart
 * from root.
 */
public final class EmptyListRefreshBinding implements ViewBinding {
    public final LinearLayout root;
    public final ListEmptyView emptyView;
    public final LinearLayout content;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    public EmptyListRefreshBinding(LinearLayout root, ListEmptyView emptyView, LinearLayout content,
            SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView titleText) {
        this.root = root;
        this.emptyView = emptyView;
        this.content = content;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
    /**
     * Returns the outer LinearLayout root, not content.
     */
    @Override public final View getRoot() { return root; }
}
