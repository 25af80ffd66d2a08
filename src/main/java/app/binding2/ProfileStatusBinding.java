/*
 * Inflates the profile_status layout, or takes a view that is already inflated, and gathers its
 * LinearLayout root and seven child views into final fields. Every inflate overload ends in bind.
 * bind looks the children up one at a time. It either builds the binding or throws an exception
 * that names the first id it could not find. A binding returned by bind or inflate therefore holds
 * no null child.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * View binding of R.layout.profile_status: the views its callers read, found by id in bind().
 */
public final class ProfileStatusBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the view it receives to LinearLayout, so a layout with any
     * other root type fails with a ClassCastException.
     */
    public final LinearLayout rootView;

    public final ConstraintLayout llFollowStatus;

    public final SvgaImageViewRes followSvga;

    public final TextView followText;

    public final ImageView followIcon;

    public final LinearLayout llFriendStatus;

    public final TextView friendText;

    public final ImageView friendIcon;

    /**
     * Stores the given views as they are, without checks. Only bind guarantees that none of them
     * is null.
     */
    public ProfileStatusBinding(LinearLayout rootView, ConstraintLayout llFollowStatus, SvgaImageViewRes followSvga, TextView followText, ImageView followIcon, LinearLayout llFriendStatus, TextView friendText, ImageView friendIcon) {
        this.rootView = rootView;
        this.llFollowStatus = llFollowStatus;
        this.followSvga = followSvga;
        this.followText = followText;
        this.followIcon = followIcon;
        this.llFriendStatus = llFriendStatus;
        this.friendText = friendText;
        this.friendIcon = friendIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, no layout params are generated for the root and nothing is attached.
     */
    public static ProfileStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to build layout params for the root. The view is not added to it.
     */
    public static ProfileStatusBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ProfileStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view itself when asked. That way
        // the returned root is the inflated layout, not the parent. With attachToParent true,
        // parent must not be null, or addView throws.
        View view = inflater.inflate(R.layout.profile_status, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProfileStatusBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks out of this block to the throw below. Reaching the return
        // inside it means all seven views were found.
        missingId: {
            id = R.id.ll_follow_status;
            ConstraintLayout llFollowStatus = ViewLookup.findChildViewById(id, view);
            if (llFollowStatus == null) {
                break missingId;
            }
            id = R.id.follow_svga;
            SvgaImageViewRes followSvga = ViewLookup.findChildViewById(id, view);
            if (followSvga == null) {
                break missingId;
            }
            id = R.id.follow_status_text;
            TextView followText = ViewLookup.findChildViewById(id, view);
            if (followText == null) {
                break missingId;
            }
            id = R.id.follow_icon;
            ImageView followIcon = ViewLookup.findChildViewById(id, view);
            if (followIcon == null) {
                break missingId;
            }
            id = R.id.ll_friend_status;
            LinearLayout llFriendStatus = ViewLookup.findChildViewById(id, view);
            if (llFriendStatus == null) {
                break missingId;
            }
            id = R.id.friend_text;
            TextView friendText = ViewLookup.findChildViewById(id, view);
            if (friendText == null) {
                break missingId;
            }
            id = R.id.friend_icon;
            ImageView friendIcon = ViewLookup.findChildViewById(id, view);
            if (friendIcon == null) {
                break missingId;
            }
            // The root is cast only after every lookup has succeeded, so a missing child is
            // reported before a wrong root type.
            return new ProfileStatusBinding((LinearLayout) view, llFollowStatus, followSvga, followText, followIcon, llFriendStatus, friendText, friendIcon);
        }
        // getResourceName returns the package:type/entry form. For example, a missing follow_icon
        // gives a message ending in id/follow_icon.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
