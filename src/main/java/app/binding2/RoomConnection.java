/*
 * Turns an inflated game_rooms_fragment tree into an object holding its ConstraintLayout root, a
 * refresh layout, a RecyclerView and an empty-state TextView. inflate creates the tree and passes
 * it to bind. bind finds the three children in order and constructs the instance only when all
 * exist.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout game_rooms_fragment, the game room list of GameRoomsFragment (the
 * code names this binding RoomConnection); bind fails with the id of the first missing view.
 */
public final class RoomConnection implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    /**
     * Stores the four references unchecked. bind never passes null, but a direct caller can.
     */
    public RoomConnection(ConstraintLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView emptyView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomConnection inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout inflated is game_rooms_fragment, even though the class name does not match it.
     * The parent only provides layout params, and it must be non-null when attachToParent is true.
     */
    public static RoomConnection inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.game_rooms_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomConnection bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Order is refresh_layout, recycler_view, empty_view. The first null result skips
        // everything after it, so only that id is reported.
        missingId: {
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
            // Typed as TextView here, unlike the plain View that RegionTabBinding uses for the
            // same id. Whatever sits under empty_view in this layout must suit that type.
            TextView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            return new RoomConnection((ConstraintLayout) view, refreshLayout, recyclerView, emptyView);
        }
        String missingId = view.getResources().getResourceName(id);
        // The full package:type/entry name of the missing id goes into the NullPointerException
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
