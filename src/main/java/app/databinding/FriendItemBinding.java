/*
 * Inflates or wraps the moment_friend_item layout and exposes its four child views as fields. Both
 * inflate overloads end in bind, which looks each view up in turn and then either builds the
 * binding or throws with the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * Binds the views of layout moment_friend_item; bind fails with the id of the first missing view.
 */
public final class FriendItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivOnlineStatus;
    public final ImageView ivSelectedCheck;
    public final VAvatar avatar;
    public final TextView nickName;

    public FriendItemBinding(ConstraintLayout rootView, ImageView ivOnlineStatus, ImageView ivSelectedCheck, VAvatar avatar, TextView nickName) {
        this.rootView = rootView;
        this.ivOnlineStatus = ivOnlineStatus;
        this.ivSelectedCheck = ivSelectedCheck;
        this.avatar = avatar;
        this.nickName = nickName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FriendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only for layout parameters, with attaching left off. The
     * view is added by hand afterwards, so a true flag with a null parent fails on addView.
     */
    public static FriendItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_friend_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FriendItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each lookup sets id before searching, and a null result breaks out of this block.
        // Reaching the end means every view was found, and the block returns. Example: if
        // iv_online_status is present but iv_selected_check is absent, id still holds
        // iv_selected_check when the break lands.
        missingId: {
            id = R.id.iv_online_status;
            ImageView ivOnlineStatus = ViewLookup.findChildViewById(id, view);
            if (ivOnlineStatus == null) {
                break missingId;
            }
            id = R.id.iv_selected_check;
            ImageView ivSelectedCheck = ViewLookup.findChildViewById(id, view);
            if (ivSelectedCheck == null) {
                break missingId;
            }
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.nick_name;
            TextView nickName = ViewLookup.findChildViewById(id, view);
            if (nickName == null) {
                break missingId;
            }
            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new FriendItemBinding((ConstraintLayout) view, ivOnlineStatus, ivSelectedCheck, avatar, nickName);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
