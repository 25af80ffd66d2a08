/*
 * Inflates or wraps a view and binds it to this holder. Both inflate overloads end in bind, which
 * looks up nine child views one at a time in a fixed order and stops at the first one it cannot
 * find. If a view is missing, bind throws a NullPointerException naming that view's resource. If
 * all are found, it builds the binding, with the given view cast to ConstraintLayout as the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import views.ViewLookup;
import android.widget.LinearLayout;
import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * Binds the views of layout fragment_friend_sys_msg; bind fails with the id of the first missing view.
 */
public final class FragmentFriendSysMsgBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot; the nine child fields below are found inside
     * it.
     */
    public final ConstraintLayout rootView;
    public final VgoTopBar topBar;
    public final SmartRefreshLayout refreshLayout;
    public final CheckBox ivSelectAll;
    /**
     * Typed as plain View, so any view class carrying the btn_delete id passes bind.
     */
    public final View btnDelete;
    public final RecyclerView rvSysMsg;
    public final TextView tvEditedCount;
    public final LinearLayout vEditMode;
    public final TextView tvSelectAll;
    public final ListEmptyView emptyView;

    /**
     * The constructor does no null checks; only bind guarantees that every field is non-null.
     */
    public FragmentFriendSysMsgBinding(ConstraintLayout rootView, VgoTopBar topBar, SmartRefreshLayout refreshLayout, CheckBox ivSelectAll, View btnDelete, RecyclerView rvSysMsg, TextView tvEditedCount, LinearLayout vEditMode, TextView tvSelectAll, ListEmptyView emptyView) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.refreshLayout = refreshLayout;
        this.ivSelectAll = ivSelectAll;
        this.btnDelete = btnDelete;
        this.rvSysMsg = rvSysMsg;
        this.tvEditedCount = tvEditedCount;
        this.vEditMode = vEditMode;
        this.tvSelectAll = tvSelectAll;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentFriendSysMsgBinding inflate(LayoutInflater inflater) {
        // Calls the three-argument overload with no parent and attachToParent false, so the caller
        // must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    public static FragmentFriendSysMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachment off and then added by addView below, so the parent
        // only supplies layout params. If attachToParent is true, parent must be non-null, because
        // addView is called on it.
        View view = inflater.inflate(R.layout.fragment_friend_sys_msg, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentFriendSysMsgBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each break leaves this block early and skips the return, reaching the throw with id
        // still set to the failed lookup. For example, if top_bar is found and refresh_layout is
        // not, id holds R.id.refresh_layout and the message names that view.
        missingId: {
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.iv_select_all;
            CheckBox ivSelectAll = ViewLookup.findChildViewById(id, view);
            if (ivSelectAll == null) {
                break missingId;
            }
            id = R.id.btn_delete;
            View btnDelete = ViewLookup.findChildViewById(id, view);
            if (btnDelete == null) {
                break missingId;
            }
            id = R.id.rv_sys_msg;
            RecyclerView rvSysMsg = ViewLookup.findChildViewById(id, view);
            if (rvSysMsg == null) {
                break missingId;
            }
            id = R.id.tv_edited_count;
            TextView tvEditedCount = ViewLookup.findChildViewById(id, view);
            if (tvEditedCount == null) {
                break missingId;
            }
            id = R.id.v_edit_mode;
            LinearLayout vEditMode = ViewLookup.findChildViewById(id, view);
            if (vEditMode == null) {
                break missingId;
            }
            id = R.id.tv_select_all;
            TextView tvSelectAll = ViewLookup.findChildViewById(id, view);
            if (tvSelectAll == null) {
                break missingId;
            }
            id = R.id.empty_view;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new FragmentFriendSysMsgBinding((ConstraintLayout) view, topBar, refreshLayout, ivSelectAll, btnDelete, rvSysMsg, tvEditedCount, vEditMode, tvSelectAll, emptyView);
        }
        // getResourceName returns the full package:type/entry name of the id, which the exception
        // message then carries.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
