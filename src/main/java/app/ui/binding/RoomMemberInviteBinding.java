/*
 * Wraps the inflated invite dialog layout in one object whose final fields hold the root and
 * fourteen child views. Both inflate methods end in bind, and callers can also call bind on a view
 * they already have. bind looks up each child by id in a fixed order and stops at the first one
 * not found, throwing with that view's resource name. A binding returned by bind therefore has no
 * null field, and the fields never change after the constructor sets them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * Room membership invite dialog: title and subtitle, room avatar, name and owner, coin threshold, rules, the check row, member list and the join/refuse buttons.
 */
public final class RoomMemberInviteBinding implements ViewBinding {
    /**
     * This is the inflated layout's root itself, cast in bind, so bind fails with
     * ClassCastException if the layout's root element is not a ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final TextView title;
    public final TextView subtitle;
    public final VAvatar avatar;
    public final TextView roomName;
    public final TextView ownerName;
    public final TextView coinText;
    public final TextView thresholdText;
    public final TextView ruleText;
    public final ImageView ivRoomMemberRule;
    public final LinearLayout llCheck;
    public final CheckBox checkBox;
    public final RecyclerView recycler;
    public final LinearLayout llJoin;
    public final TextView tvRefuse;

    /**
     * Stores each view as given, with no checks; only bind guarantees non-null views, so code
     * calling this constructor directly gets no such check.
     */
    public RoomMemberInviteBinding(ConstraintLayout rootView, TextView title, TextView subtitle, VAvatar avatar, TextView roomName, TextView ownerName, TextView coinText, TextView thresholdText, TextView ruleText, ImageView ivRoomMemberRule, LinearLayout llCheck, CheckBox checkBox, RecyclerView recycler, LinearLayout llJoin, TextView tvRefuse) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.avatar = avatar;
        this.roomName = roomName;
        this.ownerName = ownerName;
        this.coinText = coinText;
        this.thresholdText = thresholdText;
        this.ruleText = ruleText;
        this.ivRoomMemberRule = ivRoomMemberRule;
        this.llCheck = llCheck;
        this.checkBox = checkBox;
        this.recycler = recycler;
        this.llJoin = llJoin;
        this.tvRefuse = tvRefuse;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout params from the layout file have nothing to be resolved
     * against, and nothing is attached.
     */
    public static RoomMemberInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so the root's layout params are generated for it, always
     * with attachToRoot false, and then adds the view itself when asked. parent must be non-null
     * whenever attachToParent is true, because addView is called on it.
     */
    public static RoomMemberInviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_member_invite, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Resolves each required child of view by id, from top to bottom; the first null result breaks
     * out of the labeled block to the throw, so later ids are never looked up. For example, if
     * check_box is absent, id holds R.id.check_box when the break runs, and the message ends with
     * that id's resource name.
     */
    public static RoomMemberInviteBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewLookup.findChildViewById(id, view);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.room_name;
            TextView roomName = ViewLookup.findChildViewById(id, view);
            if (roomName == null) {
                break missingId;
            }
            id = R.id.owner_name;
            TextView ownerName = ViewLookup.findChildViewById(id, view);
            if (ownerName == null) {
                break missingId;
            }
            id = R.id.coin_text;
            TextView coinText = ViewLookup.findChildViewById(id, view);
            if (coinText == null) {
                break missingId;
            }
            id = R.id.threshold_text;
            TextView thresholdText = ViewLookup.findChildViewById(id, view);
            if (thresholdText == null) {
                break missingId;
            }
            id = R.id.rule_text;
            TextView ruleText = ViewLookup.findChildViewById(id, view);
            if (ruleText == null) {
                break missingId;
            }
            id = R.id.iv_room_member_rule;
            ImageView ivRoomMemberRule = ViewLookup.findChildViewById(id, view);
            if (ivRoomMemberRule == null) {
                break missingId;
            }
            id = R.id.ll_check;
            LinearLayout llCheck = ViewLookup.findChildViewById(id, view);
            if (llCheck == null) {
                break missingId;
            }
            id = R.id.check_box;
            CheckBox checkBox = ViewLookup.findChildViewById(id, view);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewLookup.findChildViewById(id, view);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.ll_join;
            LinearLayout llJoin = ViewLookup.findChildViewById(id, view);
            if (llJoin == null) {
                break missingId;
            }
            id = R.id.tv_refuse;
            TextView tvRefuse = ViewLookup.findChildViewById(id, view);
            if (tvRefuse == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups succeeded.
            return new RoomMemberInviteBinding((ConstraintLayout) view, title, subtitle, avatar, roomName, ownerName, coinText, thresholdText, ruleText, ivRoomMemberRule, llCheck, checkBox, recycler, llJoin, tvRefuse);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view instead of giving a bare number.
        String name = view.getResources().getResourceName(id);
        // This is an unchecked exception, so no caller is forced to handle it; a layout lacking
        // any of these ids fails here on every bind.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
