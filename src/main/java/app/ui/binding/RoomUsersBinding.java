package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * Room users page: empty view, function row, refresh layout, the member and guest lists and the title.
 */
public final class RoomUsersBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ListEmptyView emptyListView;
    public final LinearLayout functionLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView roomUserList;
    public final RecyclerView roomUserListGuest;
    public final TextView tvTitle;
    /** The guests' section ({@link #functionLayout}), under the name the member list's update uses. */
    public final LinearLayout superSydatroLayout;

    public RoomUsersBinding(LinearLayout rootView, ListEmptyView emptyListView, LinearLayout functionLayout, SmartRefreshLayout refreshLayout, RecyclerView roomUserList, RecyclerView roomUserListGuest, TextView tvTitle) {
        this.rootView = rootView;
        this.emptyListView = emptyListView;
        this.functionLayout = functionLayout;
        this.superSydatroLayout = functionLayout;
        this.refreshLayout = refreshLayout;
        this.roomUserList = roomUserList;
        this.roomUserListGuest = roomUserListGuest;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
