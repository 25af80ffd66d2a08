/*
 * Holds the views of one inflated rank screen in public final fields that the constructor sets
 * once, so callers read them directly without further lookups; getRoot hands back the top
 * ConstraintLayout as the ViewBinding contract asks.
 */
package app.state2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.SuperSeatMyRankBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * Views of layout fragment_super_seat_rank, looked up by JaltaRexDialog: the empty view, the
 * user's own rank header, the refreshable rank list and the top bar.
 */
public final class SuperSeatRankBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ListEmptyView emptyView;
    /**
     * A nested binding, so the views of the user's own rank row are reached through it rather than
     * as fields here.
     */
    public final SuperSeatMyRankBinding header;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final VgoTopBar topBar;

    /**
     * Every argument is stored as given, with no null check.
     */
    public SuperSeatRankBinding(ConstraintLayout rootView, ListEmptyView emptyView, SuperSeatMyRankBinding header,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, VgoTopBar topBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
