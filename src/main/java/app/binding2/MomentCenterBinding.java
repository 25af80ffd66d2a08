/*
 * Holds typed references to the twelve child views of the moment_center layout and its
 * ConstraintLayout root. Among them are a ViewPager2, a TabLayout, the unread-message count and
 * icon, and fabCreateMoment. The inflate methods create the tree and hand it to bind, which can
 * also be called on an existing tree. bind looks up every id in the order of the constructor
 * parameters and builds the binding only when all are found. Five fields are typed as plain View,
 * so callers needing a subclass method must cast them.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import com.telvilia.widget.widget.view.VImageView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;
import android.widget.ImageView;

/**
 * Binds the views of layout moment_center for its screen; bind fails with the id of the first missing view.
 */
public final class MomentCenterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView vivNorsaTia;
    public final ConstraintLayout clTop;
    /**
     * The snake_case fields keep their ids' exact names. These and cancel are typed View, so only
     * View methods are available without a cast.
     */
    public final View moment_center_del_msg;
    public final View cancel;
    public final View moment_delete;
    public final View publish_live_wait_threshold;
    public final View room_no_user_tips;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final TextView tvMomentMsgUnreadCount;
    public final ImageView ivMomentMsgUnread;
    public final ImageView fabCreateMoment;

    /**
     * The assignments run in a different order from the parameters, which has no effect because
     * each only stores its argument. Positional callers must follow the parameter list, where the
     * five View arguments can be swapped without a compile error.
     */
    public MomentCenterBinding(ConstraintLayout rootView, VImageView vivNorsaTia, ConstraintLayout clTop, View moment_center_del_msg, View cancel, View moment_delete, View publish_live_wait_threshold, View room_no_user_tips, ViewPager2 viewPager, TabLayout tabLayout, TextView tvMomentMsgUnreadCount, ImageView ivMomentMsgUnread, ImageView fabCreateMoment) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.tvMomentMsgUnreadCount = tvMomentMsgUnreadCount;
        this.ivMomentMsgUnread = ivMomentMsgUnread;
        this.fabCreateMoment = fabCreateMoment;
        this.rootView = rootView;
        this.vivNorsaTia = vivNorsaTia;
        this.clTop = clTop;
        this.moment_center_del_msg = moment_center_del_msg;
        this.cancel = cancel;
        this.moment_delete = moment_delete;
        this.publish_live_wait_threshold = publish_live_wait_threshold;
        this.room_no_user_tips = room_no_user_tips;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MomentCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view. It is added here when attachToParent is true, which
     * needs a non-null parent.
     */
    public static MomentCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_center, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentCenterBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A failed lookup breaks out of this labelled block past the return, landing on the throw
        // with id holding the failing lookup.
        missingId: {
            id = R.id.viv_norsa_tia;
            VImageView vivNorsaTia = ViewLookup.findChildViewById(id, view);
            if (vivNorsaTia == null) {
                break missingId;
            }
            id = R.id.cl_top;
            ConstraintLayout clTop = ViewLookup.findChildViewById(id, view);
            if (clTop == null) {
                break missingId;
            }
            id = R.id.moment_center_del_msg;
            View moment_center_del_msg = ViewLookup.findChildViewById(id, view);
            if (moment_center_del_msg == null) {
                break missingId;
            }
            id = R.id.cancel;
            View cancel = ViewLookup.findChildViewById(id, view);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.moment_delete;
            View moment_delete = ViewLookup.findChildViewById(id, view);
            if (moment_delete == null) {
                break missingId;
            }
            id = R.id.publish_live_wait_threshold;
            View publish_live_wait_threshold = ViewLookup.findChildViewById(id, view);
            if (publish_live_wait_threshold == null) {
                break missingId;
            }
            id = R.id.room_no_user_tips;
            View room_no_user_tips = ViewLookup.findChildViewById(id, view);
            if (room_no_user_tips == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_moment_msg_unread_count;
            TextView tvMomentMsgUnreadCount = ViewLookup.findChildViewById(id, view);
            if (tvMomentMsgUnreadCount == null) {
                break missingId;
            }
            id = R.id.iv_moment_msg_unread;
            ImageView ivMomentMsgUnread = ViewLookup.findChildViewById(id, view);
            if (ivMomentMsgUnread == null) {
                break missingId;
            }
            id = R.id.fab_create_moment;
            ImageView fabCreateMoment = ViewLookup.findChildViewById(id, view);
            if (fabCreateMoment == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeeded. The cast throws ClassCastException
            // unless the layout root is a ConstraintLayout.
            return new MomentCenterBinding((ConstraintLayout) view, vivNorsaTia, clTop, moment_center_del_msg, cancel, moment_delete, publish_live_wait_threshold, room_no_user_tips, viewPager, tabLayout, tvMomentMsgUnreadCount, ivMomentMsgUnread, fabCreateMoment);
        }
        // Example: if view_pager is present but tab_layout is absent, the ninth lookup breaks out
        // with id set to R.id.tab_layout, and the message names it in package:id/tab_layout form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
