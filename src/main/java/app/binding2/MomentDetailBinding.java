/*
 * Gives the moment detail screen typed references to eight child views of the moment_detail
 * layout, plus its ConstraintLayout root. The inflate methods create the layout and delegate to
 * bind, which checks each id in declaration order and throws a NullPointerException naming the
 * first one absent. A binding built through bind therefore never holds a null view. Callers read
 * the final fields directly, and the class keeps no other state.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.vgo.module.moment.view.CommentInputView;
import com.telvilia.vgo.module.moment.view.UserMomentView;

import views.ViewLookup;

/**
 * Binds the views of layout moment_detail for its screen; bind fails with the id of the first missing view.
 */
public final class MomentDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Two different ids back two fields here. commentInputView is looked up from
     * comment_input_view as a plain View, while commentInput below comes from comment_input as a
     * CommentInputView.
     */
    public final View commentInputView;
    public final UserMomentView userMomentView;
    public final CommentInputView commentInput;
    public final SmartRefreshLayout refreshLayout;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final ImageView ivBack;
    public final TextView tvNewBannerTag;

    /**
     * No argument is checked, so a caller building the binding directly can pass nulls that bind
     * would have rejected.
     */
    public MomentDetailBinding(ConstraintLayout rootView, View commentInputView, UserMomentView userMomentView, CommentInputView commentInput, SmartRefreshLayout refreshLayout, ViewPager2 viewPager, TabLayout tabLayout, ImageView ivBack, TextView tvNewBannerTag) {
        this.rootView = rootView;
        this.commentInputView = commentInputView;
        this.userMomentView = userMomentView;
        this.commentInput = commentInput;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.ivBack = ivBack;
        this.tvNewBannerTag = tvNewBannerTag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MomentDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, a null parent makes addView throw. When it is false, the
     * parent, if given, only supplies layout params to the inflated root.
     */
    public static MomentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentDetailBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run in a fixed order and stop at the first null. If both tab_layout and iv_back
        // are missing, the message names tab_layout only.
        missingId: {
            id = R.id.comment_input_view;
            View commentInputView = ViewLookup.findChildViewById(id, view);
            if (commentInputView == null) {
                break missingId;
            }
            id = R.id.user_moment_view;
            UserMomentView userMomentView = ViewLookup.findChildViewById(id, view);
            if (userMomentView == null) {
                break missingId;
            }
            id = R.id.comment_input;
            // The result is assigned to a CommentInputView, so a view of another type under this
            // id fails with a ClassCastException rather than reaching the null check.
            CommentInputView commentInput = ViewLookup.findChildViewById(id, view);
            if (commentInput == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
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
            id = R.id.iv_back;
            ImageView ivBack = ViewLookup.findChildViewById(id, view);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_new_banner_tag;
            TextView tvNewBannerTag = ViewLookup.findChildViewById(id, view);
            if (tvNewBannerTag == null) {
                break missingId;
            }
            return new MomentDetailBinding((ConstraintLayout) view, commentInputView, userMomentView, commentInput, refreshLayout, viewPager, tabLayout, ivBack, tvNewBannerTag);
        }
        // Converts the failed int id into its resource name for the message;
        // Resources.getResourceName returns it in package:type/entry form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
