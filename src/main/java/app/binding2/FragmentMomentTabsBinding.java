/*
 * Binds the moment tabs layout on a ConstraintLayout root by extending a shared binding type. The
 * tab layout and the unread-count text are handed to the superclass, and the pager, header and
 * unread icon are kept here. The inflate overloads create the tree and delegate to bind. bind
 * rejects a null view up front, then resolves five children in order and throws on the first one
 * missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager2.widget.ViewPager2;
import android.widget.ImageView;

/**
 * Binds the views of layout fragment_moment_tabs for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentMomentTabsBinding extends viewbinding.MomentTabsBinding {
    /**
     * Only these three views live in this class. The root, the tab layout and the unread-count
     * text are passed to the superclass constructor.
     */
    public final ViewPager2 viewPager;
    public final ConstraintLayout clMomentHeader;
    public final ImageView ivMomentMsgUnread;

    public FragmentMomentTabsBinding(ConstraintLayout rootView, TabLayout tabLayout, ViewPager2 viewPager, ConstraintLayout clMomentHeader, ImageView ivMomentMsgUnread, android.widget.TextView tvMomentMsgUnreadCount) {
        // The superclass receives the count text before the tab layout, which is the reverse of
        // this constructor's own parameter order.
        super(rootView, tvMomentMsgUnreadCount, tabLayout);
        this.clMomentHeader = clMomentHeader;
        this.ivMomentMsgUnread = ivMomentMsgUnread;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent with false means the addView branch below never runs on this path.
     */
    public static FragmentMomentTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMomentTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand, so the inflated root, not the parent, is what bind receives.
        View view = inflater.inflate(R.layout.fragment_moment_tabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentMomentTabsBinding bind(View view) {
        // A null view fails here with the message "rootView", before any lookup or the
        // getResources call at the end of the method could be reached.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first null, so the tab layout is checked
            // before the pager and header.
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.cl_moment_header;
            ConstraintLayout clMomentHeader = ViewLookup.findChildViewById(id, view);
            if (clMomentHeader == null) {
                break missingId;
            }
            id = R.id.iv_moment_msg_unread;
            ImageView ivMomentMsgUnread = ViewLookup.findChildViewById(id, view);
            if (ivMomentMsgUnread == null) {
                break missingId;
            }
            id = R.id.tv_moment_msg_unread_count;
            // This view is fetched last, even though the constructor passes it to the superclass
            // before the tab layout.
            android.widget.TextView tvMomentMsgUnreadCount = ViewLookup.findChildViewById(id, view);
            if (tvMomentMsgUnreadCount == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout without a check, once all five lookups have
            // succeeded.
            return new FragmentMomentTabsBinding((ConstraintLayout) view, tabLayout, viewPager, clMomentHeader, ivMomentMsgUnread, tvMomentMsgUnreadCount);
        }
        // id is the constant of the lookup that broke out, e.g. view_pager when the tab layout was
        // found but the pager was not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
