/*
 * Binds one row of invitable_member_item, giving the row's avatar, name, level icons, honor icon
 * row and invite text as fields. Inflation with or without a parent funnels into the
 * three-argument inflate and then bind(). bind() checks seven ids in order and builds the binding
 * only when every one is found. A missing id raises a NullPointerException that carries its
 * resource name. Because nothing else is kept, a row view can be rebound by calling bind() on it
 * again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * View binding of R.layout.invitable_member_item: the views its callers read, found by id in bind().
 */
public final class InvitableMemberItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final VAvatar avatarUser;

    public final TextView tvName;

    /**
     * A ConstraintLayout found by its own id inside the row; it is looked up separately and is not
     * the same field as rootView.
     */
    public final ConstraintLayout containerMemberItem;

    public final ImageView ivUserLevelMember;

    public final ImageView ivWealthLevelMember;

    public final LinearLayout llHonorIconsMember;

    public final TextView tvInvite;

    /**
     * Stores the root and seven children as given; a direct caller must supply non-null views,
     * since none of them is checked afterwards.
     */
    public InvitableMemberItemBinding(ConstraintLayout rootView, VAvatar avatarUser, TextView tvName, ConstraintLayout containerMemberItem, ImageView ivUserLevelMember, ImageView ivWealthLevelMember, LinearLayout llHonorIconsMember, TextView tvInvite) {
        this.rootView = rootView;
        this.avatarUser = avatarUser;
        this.tvName = tvName;
        this.containerMemberItem = containerMemberItem;
        this.ivUserLevelMember = ivUserLevelMember;
        this.ivWealthLevelMember = ivWealthLevelMember;
        this.llHonorIconsMember = llHonorIconsMember;
        this.tvInvite = tvInvite;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InvitableMemberItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout params and never attaches the row, which suits callers that add
     * the view themselves.
     */
    public static InvitableMemberItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static InvitableMemberItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the row root as the returned view, so the cast in bind() sees
        // the layout's own ConstraintLayout.
        View view = inflater.inflate(R.layout.invitable_member_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InvitableMemberItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A null lookup breaks out of this block with id set to that view's id, which leads to the
        // exception below instead of the constructor.
        missingId: {
            id = R.id.avatar_user;
            VAvatar avatarUser = ViewLookup.findChildViewById(id, view);
            if (avatarUser == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.container_member_item;
            ConstraintLayout containerMemberItem = ViewLookup.findChildViewById(id, view);
            if (containerMemberItem == null) {
                break missingId;
            }
            id = R.id.iv_user_level_member;
            ImageView ivUserLevelMember = ViewLookup.findChildViewById(id, view);
            if (ivUserLevelMember == null) {
                break missingId;
            }
            id = R.id.iv_wealth_level_member;
            ImageView ivWealthLevelMember = ViewLookup.findChildViewById(id, view);
            if (ivWealthLevelMember == null) {
                break missingId;
            }
            id = R.id.ll_honor_icons_member;
            LinearLayout llHonorIconsMember = ViewLookup.findChildViewById(id, view);
            if (llHonorIconsMember == null) {
                break missingId;
            }
            id = R.id.tv_invite;
            TextView tvInvite = ViewLookup.findChildViewById(id, view);
            if (tvInvite == null) {
                break missingId;
            }
            // Runs only after all seven children resolve; a root that is not a ConstraintLayout
            // fails at this cast.
            return new InvitableMemberItemBinding((ConstraintLayout) view, avatarUser, tvName, containerMemberItem, ivUserLevelMember, ivWealthLevelMember, llHonorIconsMember, tvInvite);
        }
        // For example, a layout without tv_invite ends here with a message naming
        // package:id/tv_invite, since id was last set to that lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
