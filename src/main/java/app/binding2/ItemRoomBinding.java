/*
 * Turns an item_room view tree into one object that holds typed references to its fourteen views:
 * the root plus thirteen children. Both inflate methods inflate the layout and pass the tree to
 * bind. Bind looks up each child by id in a fixed order and stops at the first lookup that returns
 * null. Callers then reach the views through the final fields or getRoot, without further lookups.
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

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout item_room; bind fails with the id of the first missing view.
 */
public final class ItemRoomBinding implements ViewBinding {
    /**
     * This is the layout's top view itself, not a child found by id. Bind fills it by casting the
     * view it is given to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout containerItem;
    public final VImageView vivOwnerAvatar;
    public final TextView tvRoomName;
    public final TextView tvRoomTag;
    public final ImageView ivLock;
    public final TextView tvFamily;
    public final TextView tvFriend;
    public final VImageView vIvCountry;
    public final LinearLayout llMedals;
    public final View vCountryMedalSeparate;
    public final TextView tvUsersCount;
    public final TextView tvPartying;
    public final TextView tvRoomMemo;

    /**
     * Stores the given views as they are, with no null checks. Bind calls this only after every
     * lookup has returned non-null, so code that calls it directly must keep that rule itself.
     */
    public ItemRoomBinding(ConstraintLayout rootView, ConstraintLayout containerItem, VImageView vivOwnerAvatar, TextView tvRoomName, TextView tvRoomTag, ImageView ivLock, TextView tvFamily, TextView tvFriend, VImageView vIvCountry, LinearLayout llMedals, View vCountryMedalSeparate, TextView tvUsersCount, TextView tvPartying, TextView tvRoomMemo) {
        this.rootView = rootView;
        this.containerItem = containerItem;
        this.vivOwnerAvatar = vivOwnerAvatar;
        this.tvRoomName = tvRoomName;
        this.tvRoomTag = tvRoomTag;
        this.ivLock = ivLock;
        this.tvFamily = tvFamily;
        this.tvFriend = tvFriend;
        this.vIvCountry = vIvCountry;
        this.llMedals = llMedals;
        this.vCountryMedalSeparate = vCountryMedalSeparate;
        this.tvUsersCount = tvUsersCount;
        this.tvPartying = tvPartying;
        this.tvRoomMemo = tvRoomMemo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * container.
     */
    public static ItemRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it. Passing false
        // keeps the inflater from attaching the view, and the attach is done by hand below. When
        // attachToParent is true, parent must be non-null or addView fails.
        View view = inflater.inflate(R.layout.item_room, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after any attach, so a missing view throws while the root is already
        // inside parent.
        return bind(view);
    }

    public static ItemRoomBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Any lookup that returns null breaks out of this labeled block to the throw below. The
        // return inside is the only other way out, so the code after the block runs only when a
        // view was missing.
        missingId: {
            // The lookup order decides which id is reported. Suppose both tv_room_tag and
            // tv_room_memo are absent: the three earlier lookups succeed, id holds
            // R.id.tv_room_tag when the break runs, and tv_room_memo is never searched.
            id = R.id.container_item;
            ConstraintLayout containerItem = ViewLookup.findChildViewById(id, view);
            if (containerItem == null) {
                break missingId;
            }
            id = R.id.viv_owner_avatar;
            VImageView vivOwnerAvatar = ViewLookup.findChildViewById(id, view);
            if (vivOwnerAvatar == null) {
                break missingId;
            }
            id = R.id.tv_room_name;
            TextView tvRoomName = ViewLookup.findChildViewById(id, view);
            if (tvRoomName == null) {
                break missingId;
            }
            id = R.id.tv_room_tag;
            TextView tvRoomTag = ViewLookup.findChildViewById(id, view);
            if (tvRoomTag == null) {
                break missingId;
            }
            id = R.id.iv_lock;
            ImageView ivLock = ViewLookup.findChildViewById(id, view);
            if (ivLock == null) {
                break missingId;
            }
            id = R.id.tv_family;
            TextView tvFamily = ViewLookup.findChildViewById(id, view);
            if (tvFamily == null) {
                break missingId;
            }
            id = R.id.tv_friend;
            TextView tvFriend = ViewLookup.findChildViewById(id, view);
            if (tvFriend == null) {
                break missingId;
            }
            id = R.id.v_iv_country;
            VImageView vIvCountry = ViewLookup.findChildViewById(id, view);
            if (vIvCountry == null) {
                break missingId;
            }
            id = R.id.ll_medals;
            LinearLayout llMedals = ViewLookup.findChildViewById(id, view);
            if (llMedals == null) {
                break missingId;
            }
            id = R.id.v_country_medal_separate;
            View vCountryMedalSeparate = ViewLookup.findChildViewById(id, view);
            if (vCountryMedalSeparate == null) {
                break missingId;
            }
            id = R.id.tv_users_count;
            TextView tvUsersCount = ViewLookup.findChildViewById(id, view);
            if (tvUsersCount == null) {
                break missingId;
            }
            id = R.id.tv_partying;
            TextView tvPartying = ViewLookup.findChildViewById(id, view);
            if (tvPartying == null) {
                break missingId;
            }
            id = R.id.tv_room_memo;
            TextView tvRoomMemo = ViewLookup.findChildViewById(id, view);
            if (tvRoomMemo == null) {
                break missingId;
            }
            // The root cast runs only after all thirteen lookups pass. A root that is not a
            // ConstraintLayout then fails with ClassCastException rather than the missing-view
            // message.
            return new ItemRoomBinding((ConstraintLayout) view, containerItem, vivOwnerAvatar, tvRoomName, tvRoomTag, ivLock, tvFamily, tvFriend, vIvCountry, llMedals, vCountryMedalSeparate, tvUsersCount, tvPartying, tvRoomMemo);
        }
        // getResourceName returns the full name, of the form package:id/tv_room_tag, so the
        // message names the layout id rather than its integer value.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
