/*
 * Holds typed references to the views of the chat_list layout, so callers need no id lookups of
 * their own. inflate builds R.layout.chat_list and passes the result to bind. bind fetches five
 * child views by id in a fixed order and gives them, with the root cast to ConstraintLayout, to
 * the constructor. It stops at the first lookup that returns null and throws with that view's
 * resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;
import android.widget.FrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.telvilia.widget.widget.ui.BannerWidget;

/**
 * Binds the views of layout chat_list for its screen; bind fails with the id of the first missing view.
 */
public final class ChatListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final AppBarLayout appBar;
    public final BannerWidget banner;
    public final FrameLayout flNoData;

    public ChatListBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, AppBarLayout appBar, BannerWidget banner, FrameLayout flNoData) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.appBar = appBar;
        this.banner = banner;
        this.flNoData = flNoData;
    }

    /**
     * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the layout
     * type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent while attachToParent is false lets it supply layout params for the root,
     * and attaching stays under this method's control. When attachToParent is true the parent must
     * not be null, because addView is called on it.
     */
    public static ChatListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.chat_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * view must be the root of a chat_list layout, because a successful bind casts it to
     * ConstraintLayout.
     */
    public static ChatListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed check breaks out of this labeled block and skips the return. Control reaches
        // the throw with id still holding the view that was missing. For example, if only banner
        // is absent, the first three lookups succeed and id is R.id.banner at the break.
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
            id = R.id.app_bar;
            AppBarLayout appBar = ViewLookup.findChildViewById(id, view);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.banner;
            BannerWidget banner = ViewLookup.findChildViewById(id, view);
            if (banner == null) {
                break missingId;
            }
            id = R.id.fl_no_data;
            FrameLayout flNoData = ViewLookup.findChildViewById(id, view);
            if (flNoData == null) {
                break missingId;
            }
            return new ChatListBinding((ConstraintLayout) view, refreshLayout, recyclerView, appBar, banner, flNoData);
        }
        // getResourceName turns the int id back into a package:type/entry name, so the message
        // ends in id/banner for the case above.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
