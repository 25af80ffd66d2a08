/*
 * Looks up the views of the room header layout by id once and keeps them in final fields, so
 * callers never search the view tree again. inflate builds the layout detached, adds it to the
 * parent only when asked, then hands the root to bind. bind finds each required child in a fixed
 * order and throws on the first one that is absent, naming its resource. The avatar and
 * avHeaderRoomFace fields share one view.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * Binds the views of layout room_header_info, the room header inflated from the room screen's
 * header stub: room avatar, name, id, level, lock/stealth icons, medals and the follow button.
 */
public final class RoomHeaderInfoBinding implements ViewBinding {
    /**
     * The bound view itself, cast by bind; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final FrameLayout flRoomFollow;
    public final ImageView followIcon;
    public final ImageView actionIcon;
    public final VAvatar avatar;
    /** The room face avatar under the name the room screen reads (the same view as avatar). */
    public final VAvatar avHeaderRoomFace;
    public final ImageView icon;
    public final TextView roomNameView;
    public final TextView roomIdView;
    public final TextView roomLevelView;
    public final ImageView lockIcon;
    public final ImageView stealthIcon;
    public final LinearLayout llRoomMedals;

    public RoomHeaderInfoBinding(ConstraintLayout rootView, FrameLayout flRoomFollow, ImageView followIcon, ImageView actionIcon, VAvatar avatar, ImageView icon, TextView roomNameView, TextView roomIdView, TextView roomLevelView, ImageView lockIcon, ImageView stealthIcon, LinearLayout llRoomMedals) {
        this.rootView = rootView;
        this.flRoomFollow = flRoomFollow;
        this.followIcon = followIcon;
        this.actionIcon = actionIcon;
        this.avatar = avatar;
        // No second lookup: both fields refer to the same VAvatar, so a change made through either
        // one shows on that single view.
        this.avHeaderRoomFace = avatar;
        this.icon = icon;
        this.roomNameView = roomNameView;
        this.roomIdView = roomIdView;
        this.roomLevelView = roomLevelView;
        this.lockIcon = lockIcon;
        this.stealthIcon = stealthIcon;
        this.llRoomMedals = llRoomMedals;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomHeaderInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // is what bind must receive.
        View view = inflater.inflate(R.layout.room_header_info, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and then parent must be non-null or
            // addView throws a NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomHeaderInfoBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding that view's
        // id; the only return is at the block's end, after all eleven children are found. The
        // order of lookups decides which id is reported when several are absent: if both
        // follow_icon and lock_icon are missing, follow_icon is named, because its lookup comes
        // first.
        missingId: {
            id = R.id.fl_room_follow;
            FrameLayout flRoomFollow = ViewLookup.findChildViewById(id, view);
            if (flRoomFollow == null) {
                break missingId;
            }
            id = R.id.follow_icon;
            ImageView followIcon = ViewLookup.findChildViewById(id, view);
            if (followIcon == null) {
                break missingId;
            }
            id = R.id.action_icon;
            ImageView actionIcon = ViewLookup.findChildViewById(id, view);
            if (actionIcon == null) {
                break missingId;
            }
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewLookup.findChildViewById(id, view);
            if (icon == null) {
                break missingId;
            }
            id = R.id.room_name_view;
            TextView roomNameView = ViewLookup.findChildViewById(id, view);
            if (roomNameView == null) {
                break missingId;
            }
            id = R.id.room_id_view;
            TextView roomIdView = ViewLookup.findChildViewById(id, view);
            if (roomIdView == null) {
                break missingId;
            }
            id = R.id.room_level_view;
            TextView roomLevelView = ViewLookup.findChildViewById(id, view);
            if (roomLevelView == null) {
                break missingId;
            }
            id = R.id.lock_icon;
            ImageView lockIcon = ViewLookup.findChildViewById(id, view);
            if (lockIcon == null) {
                break missingId;
            }
            id = R.id.stealth_icon;
            ImageView stealthIcon = ViewLookup.findChildViewById(id, view);
            if (stealthIcon == null) {
                break missingId;
            }
            id = R.id.ll_room_medals;
            LinearLayout llRoomMedals = ViewLookup.findChildViewById(id, view);
            if (llRoomMedals == null) {
                break missingId;
            }
            // The cast assumes the root of room_header_info is a ConstraintLayout; bind on a view
            // of another type throws a ClassCastException here, even after every child was found.
            return new RoomHeaderInfoBinding((ConstraintLayout) view, flRoomFollow, followIcon, actionIcon, avatar, icon, roomNameView, roomIdView, roomLevelView, lockIcon, stealthIcon, llRoomMedals);
        }
        // getResourceName gives the full resource name in package:type/entry form, so the message
        // points at the exact missing id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
