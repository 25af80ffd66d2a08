/*
 * Holds a FrameLayout root plus a ListEmptyView, an ImageView, a SmartRefreshLayout and a
 * RecyclerView that the caller found itself. There is no inflate or bind, so the constructor is
 * the only way in, and it stores whatever it is given, nulls included.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class FragmentGameRoomsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ListEmptyView emptyView;
    public final ImageView img;
    public final SmartRefreshLayout smartRefreshView;
    public final RecyclerView roomListView;

    public FragmentGameRoomsBinding(FrameLayout rootView, ListEmptyView emptyView, ImageView img, SmartRefreshLayout smartRefreshView, RecyclerView roomListView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.img = img;
        this.smartRefreshView = smartRefreshView;
        this.roomListView = roomListView;
    }

    /**
     * Returns the concrete FrameLayout type, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}
