/*
 * Wraps the room_seat_panel layout in a ViewBinding that holds its refresh button and its
 * SmartRefreshLayout with the queue RecyclerView. It also holds the queue container, empty view,
 * count text and two text buttons. inflate creates the tree from R.layout.room_seat_panel and
 * passes it to bind, which finds each child by id in turn. The binding is built only once all of
 * them are found. A missing child ends binding with a NullPointerException naming its id.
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
import views.ViewLookup;
import android.widget.FrameLayout;

/**
 * Seat queue panel: refresh button, refreshable queue list, clear-queue and the main button.
 */
public final class RoomSeatPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivRefresh;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Found under its own id. The binding sets no adapter or layout manager on it, so the caller
     * has to attach those.
     */
    public final RecyclerView recyclerView;
    public final TextView tvClearQueue;
    public final FrameLayout queueContainer;
    public final TextView tvBtn;
    /** Shown while the queue is empty. */
    public final View emptyView;
    /** The number of users in the queue. */
    public final TextView countText;

    /**
     * The parameter order differs from the field order above: tvBtn comes before queueContainer.
     * The call in bind follows this parameter order.
     */
    public RoomSeatPanelBinding(ConstraintLayout rootView, ImageView ivRefresh, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView tvClearQueue, TextView tvBtn, FrameLayout queueContainer, View emptyView, TextView countText) {
        this.rootView = rootView;
        this.ivRefresh = ivRefresh;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvClearQueue = tvClearQueue;
        this.tvBtn = tvBtn;
        this.queueContainer = queueContainer;
        this.emptyView = emptyView;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomSeatPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomSeatPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view to parent only when attachToParent is true, so
        // that case needs a non-null parent.
        View view = inflater.inflate(R.layout.room_seat_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomSeatPanelBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A null from any lookup breaks out to the throw after this block, so every field of a
        // returned binding is non-null.
        missingId: {
            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewLookup.findChildViewById(id, view);
            if (ivRefresh == null) {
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
            id = R.id.tv_clear_queue;
            TextView tvClearQueue = ViewLookup.findChildViewById(id, view);
            if (tvClearQueue == null) {
                break missingId;
            }
            id = R.id.tv_btn;
            TextView tvBtn = ViewLookup.findChildViewById(id, view);
            if (tvBtn == null) {
                break missingId;
            }
            id = R.id.queue_container;
            FrameLayout queueContainer = ViewLookup.findChildViewById(id, view);
            if (queueContainer == null) {
                break missingId;
            }
            id = R.id.queue_empty_view;
            // Looked up as a plain View, so a view of any type carrying the queue_empty_view id
            // satisfies the lookup.
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.queue_count_text;
            TextView countText = ViewLookup.findChildViewById(id, view);
            if (countText == null) {
                break missingId;
            }
            // Arguments follow the constructor's order, not the lookup order. The root must be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new RoomSeatPanelBinding((ConstraintLayout) view, ivRefresh, refreshLayout, recyclerView, tvClearQueue, tvBtn, queueContainer, emptyView, countText);
        }
        // Example: with queue_count_text absent, id is left at R.id.queue_count_text. The message
        // then ends with that id's resource name, of the form package:id/queue_count_text.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
