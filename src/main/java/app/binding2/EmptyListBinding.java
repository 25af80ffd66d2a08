package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.AccountManageBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds a list screen with an empty-state view, a refresh layout and an included footer binding.
 * The root is a LinearLayout, which getRoot() returns.
 */
public final class EmptyListBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final ListEmptyView emptyView;

    public final ImageView iconImage;

    /**
     * This is a nested binding for an included layout, not a View.
     */
    public final AccountManageBinding footerBinding;

    public final RecyclerView listView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView emptyText;

    public EmptyListBinding(LinearLayout rootLayout, ListEmptyView emptyView, ImageView iconImage,
            AccountManageBinding footerBinding, RecyclerView listView,
            SmartRefreshLayout refreshLayout, TextView emptyText) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.iconImage = iconImage;
        this.footerBinding = footerBinding;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
