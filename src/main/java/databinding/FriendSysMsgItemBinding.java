/*
 * Wraps one friend_sys_msg_item row: inflate builds it and bind looks up seven required children
 * before wrapping them with the ConstraintLayout root. The order is iv_avatar, tv_name, tv_accept,
 * tv_decline, iv_gender, viv_aris and ll_comments. The first lookup that returns null ends the
 * labeled block, bind throws a NullPointerException naming that id, and later ids are not looked
 * up at all.
 */
package databinding;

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
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Binds the views of layout friend_sys_msg_item; bind fails with the id of the first missing view.
 */
public final class FriendSysMsgItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar ivAvatar;
    public final TextView tvName;
    public final TextView tvAccept;
    public final TextView tvDecline;
    public final ImageView ivGender;
    public final VImageView vivAris;
    public final LinearLayout llComments;

    public FriendSysMsgItemBinding(ConstraintLayout rootView, VAvatar ivAvatar, TextView tvName, TextView tvAccept, TextView tvDecline, ImageView ivGender, VImageView vivAris, LinearLayout llComments) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvAccept = tvAccept;
        this.tvDecline = tvDecline;
        this.ivGender = ivGender;
        this.vivAris = vivAris;
        this.llComments = llComments;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FriendSysMsgItemBinding inflate(LayoutInflater inflater) {
        // Builds a detached row with no parent, so addView is never reached.
        return inflate(inflater, null, false);
    }

    public static FriendSysMsgItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false because attaching is left to addView below, and the parent,
        // when given, only supplies layout parameters. addView throws NullPointerException if
        // attachToParent is true and parent is null.
        View view = inflater.inflate(R.layout.friend_sys_msg_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FriendSysMsgItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_accept;
            TextView tvAccept = ViewLookup.findChildViewById(id, view);
            if (tvAccept == null) {
                break missingId;
            }
            id = R.id.tv_decline;
            TextView tvDecline = ViewLookup.findChildViewById(id, view);
            if (tvDecline == null) {
                break missingId;
            }
            id = R.id.iv_gender;
            ImageView ivGender = ViewLookup.findChildViewById(id, view);
            if (ivGender == null) {
                break missingId;
            }
            id = R.id.viv_aris;
            VImageView vivAris = ViewLookup.findChildViewById(id, view);
            if (vivAris == null) {
                break missingId;
            }
            id = R.id.ll_comments;
            LinearLayout llComments = ViewLookup.findChildViewById(id, view);
            if (llComments == null) {
                break missingId;
            }
            // All seven lookups have succeeded here; the root cast throws ClassCastException if
            // the row's root is not a ConstraintLayout.
            return new FriendSysMsgItemBinding((ConstraintLayout) view, ivAvatar, tvName, tvAccept, tvDecline, ivGender, vivAris, llComments);
        }
        // If iv_avatar through iv_gender resolve but viv_aris does not, id holds viv_aris and the
        // message names it; ll_comments is never checked in that case.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
