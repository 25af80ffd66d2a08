/*
 * Binds layout room_profile to the room's avatar, name, id text, settings icon and the settings
 * container. inflate creates the view tree detached, adds it to parent only on request, and then
 * calls bind. bind checks the five ids in a fixed order and stops at the first null. It then
 * throws a NullPointerException naming that id, so a returned binding always has all five fields
 * non-null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;
import com.telvilia.widget.widget.view.VImageView;
import android.widget.TextView;
import android.widget.ImageView;

/**
 * Binds the views of layout room_profile; bind fails with the id of the first missing view.
 */
public final class RoomProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View settingContainer;
    public final VImageView roomAvatar;
    public final TextView roomName;
    public final TextView roomIdText;
    public final ImageView ivRoomSetting;

    /**
     * Fields are assigned in a different order from the parameters. Since each assignment is
     * independent, the order has no effect.
     */
    public RoomProfileBinding(ConstraintLayout rootView, View settingContainer, VImageView roomAvatar, TextView roomName, TextView roomIdText, ImageView ivRoomSetting) {
        this.roomAvatar = roomAvatar;
        this.roomName = roomName;
        this.roomIdText = roomIdText;
        this.ivRoomSetting = ivRoomSetting;
        this.rootView = rootView;
        this.settingContainer = settingContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; parent must be non-null when attachToParent is true, because
     * addView is called on it directly.
     */
    public static RoomProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomProfileBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Order is setting_container, room_avatar, room_name, room_id_text, iv_room_setting. For
        // example, if both room_name and iv_room_setting are absent, the exception names room_name
        // because the block exits there.
        missingId: {
            id = R.id.setting_container;
            // Typed as plain View, so this lookup accepts any view class with the id
            // setting_container.
            View settingContainer = ViewLookup.findChildViewById(id, view);
            if (settingContainer == null) {
                break missingId;
            }
            id = R.id.room_avatar;
            VImageView roomAvatar = ViewLookup.findChildViewById(id, view);
            if (roomAvatar == null) {
                break missingId;
            }
            id = R.id.room_name;
            TextView roomName = ViewLookup.findChildViewById(id, view);
            if (roomName == null) {
                break missingId;
            }
            id = R.id.room_id_text;
            TextView roomIdText = ViewLookup.findChildViewById(id, view);
            if (roomIdText == null) {
                break missingId;
            }
            id = R.id.iv_room_setting;
            ImageView ivRoomSetting = ViewLookup.findChildViewById(id, view);
            if (ivRoomSetting == null) {
                break missingId;
            }
            // The root is cast unchecked, so room_profile's root must be a ConstraintLayout or a
            // ClassCastException follows.
            return new RoomProfileBinding((ConstraintLayout) view, settingContainer, roomAvatar, roomName, roomIdText, ivRoomSetting);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
