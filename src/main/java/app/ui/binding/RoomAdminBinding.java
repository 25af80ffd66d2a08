/*
 * Binds room_admin: a ConstraintLayout root with a top bar, two TextViews, a refresh layout, a
 * RecyclerView, an empty view and a rule icon. The inflate methods create the layout and call
 * bind. bind resolves the seven children by id in a fixed order and constructs the binding only
 * when all are present; otherwise it throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import views.ViewLookup;
import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * Room admin page: top bar, room level, admin count and the refreshable admin list.
 */
public final class RoomAdminBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VgoTopBar topBar;
    public final TextView tvRoomLevel;
    public final TextView tvAdminCount;
    public final SmartRefreshLayout refreshLayout;
    public final ListEmptyView emptyView;
    public final RecyclerView recyclerView;
    public final ImageView ivRule;

    /**
     * recyclerView comes before emptyView in the parameter list even though the fields declare
     * them the other way round, and ivRule is assigned first. The assignments are independent, so
     * their order has no effect, but callers must follow the parameter order.
     */
    public RoomAdminBinding(ConstraintLayout rootView, VgoTopBar topBar, TextView tvRoomLevel, TextView tvAdminCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, ListEmptyView emptyView, ImageView ivRule) {
        this.ivRule = ivRule;
        this.rootView = rootView;
        this.topBar = topBar;
        this.tvRoomLevel = tvRoomLevel;
        this.tvAdminCount = tvAdminCount;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment; the caller adds the returned root itself.
     */
    public static RoomAdminBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it after an
     * inflate that never attaches.
     */
    public static RoomAdminBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_admin, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run from top_bar through recycler_view and empty_view to iv_rule. For example, if
     * empty_view and iv_rule were both missing, the message would name empty_view.
     */
    public static RoomAdminBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tv_room_level;
            TextView tvRoomLevel = ViewLookup.findChildViewById(id, view);
            if (tvRoomLevel == null) {
                break missingId;
            }
            id = R.id.tv_admin_count;
            TextView tvAdminCount = ViewLookup.findChildViewById(id, view);
            if (tvAdminCount == null) {
                break missingId;
            }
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
            id = R.id.empty_view;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.iv_rule;
            ImageView ivRule = ViewLookup.findChildViewById(id, view);
            if (ivRule == null) {
                break missingId;
            }
            // Arguments follow the constructor's order, with recyclerView before emptyView. The
            // root cast to ConstraintLayout is unchecked.
            return new RoomAdminBinding((ConstraintLayout) view, topBar, tvRoomLevel, tvAdminCount, refreshLayout, recyclerView, emptyView, ivRule);
        }
        // id still holds the lookup that returned null; it is converted to its resource name for
        // the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
