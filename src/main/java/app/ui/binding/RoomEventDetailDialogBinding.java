/*
 * Connects the root LinearLayout of the room event detail dialog to sixteen child views. inflate
 * builds the tree from room_event_detail_dialog. bind finds each child by id and hands them all to
 * the constructor, and getRoot returns the root. Field names and the ids they are read from follow
 * no shared pattern, so the lookups in bind are the one place that shows which layout view fills
 * which field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout room_event_detail_dialog; bind fails with the id of the first missing view.
 */
public final class RoomEventDetailDialogBinding implements ViewBinding {
    /**
     * The view passed to bind, cast rather than looked up, and returned unchanged by getRoot.
     */
    public final LinearLayout rootView;
    public final VAvatar roomFace;
    public final VAvatar userFace;
    public final ImageView genderIcon;
    public final LinearLayout buttonLayout;
    public final TextView approveButton;
    public final TextView closeButton;
    public final TextView description;
    public final TextView duration;
    public final TextView rejectButton;
    public final TextView roomName;
    public final TextView roomShortId;
    public final TextView startTime;
    public final TextView subject;
    public final TextView userName;
    public final TextView userShortId;
    public final VImageView eventImage;

    /**
     * Sixteen children follow the root; eleven of them are TextViews. Swapping two of those still
     * compiles but puts text in the wrong place.
     */
    public RoomEventDetailDialogBinding(LinearLayout rootView, VAvatar roomFace, VAvatar userFace, ImageView genderIcon, LinearLayout buttonLayout, TextView approveButton, TextView closeButton, TextView description, TextView duration, TextView rejectButton, TextView roomName, TextView roomShortId, TextView startTime, TextView subject, TextView userName, TextView userShortId, VImageView eventImage) {
        this.rootView = rootView;
        this.roomFace = roomFace;
        this.userFace = userFace;
        this.genderIcon = genderIcon;
        this.buttonLayout = buttonLayout;
        this.approveButton = approveButton;
        this.closeButton = closeButton;
        this.description = description;
        this.duration = duration;
        this.rejectButton = rejectButton;
        this.roomName = roomName;
        this.roomShortId = roomShortId;
        this.startTime = startTime;
        this.subject = subject;
        this.userName = userName;
        this.userShortId = userShortId;
        this.eventImage = eventImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RoomEventDetailDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomEventDetailDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root; it is never attached during
        // inflation.
        View view = inflater.inflate(R.layout.room_event_detail_dialog, parent, false);
        if (attachToParent) {
            // Runs only when asked, and then needs a non-null parent, or this line throws a
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomEventDetailDialogBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run in constructor-argument order. A null result breaks to the throw with id
        // naming that view, so only the first absent id of the sixteen is reported.
        missingId: {
            // roomFace is read from R.id.avatar and userFace from R.id.iv_avatar; renaming either
            // id in the layout means changing the matching line here.
            id = R.id.avatar;
            VAvatar roomFace = ViewLookup.findChildViewById(id, view);
            if (roomFace == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            VAvatar userFace = ViewLookup.findChildViewById(id, view);
            if (userFace == null) {
                break missingId;
            }
            // genderIcon comes from R.id.iv_level and is held as a plain ImageView.
            id = R.id.iv_level;
            ImageView genderIcon = ViewLookup.findChildViewById(id, view);
            if (genderIcon == null) {
                break missingId;
            }
            // buttonLayout is the one child whose field name matches its id.
            id = R.id.button_layout;
            LinearLayout buttonLayout = ViewLookup.findChildViewById(id, view);
            if (buttonLayout == null) {
                break missingId;
            }
            // The three button fields are read from user_id, to_be_bill_user_balance and tv_prize,
            // in that order, with closeButton in the middle.
            id = R.id.user_id;
            TextView approveButton = ViewLookup.findChildViewById(id, view);
            if (approveButton == null) {
                break missingId;
            }
            id = R.id.to_be_bill_user_balance;
            TextView closeButton = ViewLookup.findChildViewById(id, view);
            if (closeButton == null) {
                break missingId;
            }
            // description comes from gift_desc and duration from gift_name.
            id = R.id.gift_desc;
            TextView description = ViewLookup.findChildViewById(id, view);
            if (description == null) {
                break missingId;
            }
            id = R.id.gift_name;
            TextView duration = ViewLookup.findChildViewById(id, view);
            if (duration == null) {
                break missingId;
            }
            id = R.id.tv_prize;
            TextView rejectButton = ViewLookup.findChildViewById(id, view);
            if (rejectButton == null) {
                break missingId;
            }
            // roomName, roomShortId and startTime come from loading_thumbnail, title_view_2 and
            // subtitle_view, in that order.
            id = R.id.loading_thumbnail;
            TextView roomName = ViewLookup.findChildViewById(id, view);
            if (roomName == null) {
                break missingId;
            }
            id = R.id.title_view_2;
            TextView roomShortId = ViewLookup.findChildViewById(id, view);
            if (roomShortId == null) {
                break missingId;
            }
            id = R.id.subtitle_view;
            TextView startTime = ViewLookup.findChildViewById(id, view);
            if (startTime == null) {
                break missingId;
            }
            // subject, userName and userShortId come from tv_winner, room_event_detail_text_view_2
            // and user_nick_name, in that order.
            id = R.id.tv_winner;
            TextView subject = ViewLookup.findChildViewById(id, view);
            if (subject == null) {
                break missingId;
            }
            id = R.id.room_event_detail_text_view_2;
            TextView userName = ViewLookup.findChildViewById(id, view);
            if (userName == null) {
                break missingId;
            }
            id = R.id.user_nick_name;
            TextView userShortId = ViewLookup.findChildViewById(id, view);
            if (userShortId == null) {
                break missingId;
            }
            // eventImage is the only VImageView child; it is read from avatar_12.
            id = R.id.avatar_12;
            VImageView eventImage = ViewLookup.findChildViewById(id, view);
            if (eventImage == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups succeed. A root that is not a LinearLayout
            // then throws ClassCastException here.
            return new RoomEventDetailDialogBinding((LinearLayout) view, roomFace, userFace, genderIcon, buttonLayout, approveButton, closeButton, description, duration, rejectButton, roomName, roomShortId, startTime, subject, userName, userShortId, eventImage);
        }
        // Converts the id left by the failed lookup into its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
