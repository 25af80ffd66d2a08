/*
 * Wraps the room_setting_activity layout, whose root is a LinearLayout, in a ViewBinding. It holds
 * the top bar, the room cover image and its container, the room setting rows and three divider
 * views. inflate builds the tree from R.layout.room_setting_activity and passes it to bind, which
 * resolves each child by id in sequence. Binding completes only when every id is found. The first
 * missing one stops the sequence and is named in a NullPointerException. All fields are final and
 * set once, so the binding holds no changing state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.item.WidgetSettingItem;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout room_setting_activity; bind fails with the id of the first missing view.
 */
public final class RoomSettingActivityBinding implements ViewBinding {
    /**
     * bind casts the passed view to LinearLayout, unlike the ConstraintLayout roots of the seat
     * and user profile bindings.
     */
    public final LinearLayout rootView;
    public final ConstraintLayout itemContainerCover;
    public final WidgetSettingItem itemLuckyNumber;
    public final WidgetSettingItem itemOperateRecord;
    /**
     * Set from the view with id item_restrict_list, not from an id matching this field's name. Any
     * rename on either side must keep that pairing in bind.
     */
    public final WidgetSettingItem itemRoomAction;
    public final WidgetSettingItem itemRoomChatType;
    public final WidgetSettingItem itemRoomMembershipFee;
    public final WidgetSettingItem itemRoomMemo;
    public final WidgetSettingItem itemRoomName;
    public final WidgetSettingItem itemRoomPassword;
    public final WidgetSettingItem itemRoomTheme;
    public final WidgetSettingItem itemSeatTheme;
    /**
     * The three divider views are typed as plain View. The binding only holds them and sets no
     * visibility on them or on their rows.
     */
    public final View lineOperateRecord;
    public final View lineRoomMembershipFee;
    public final View lineRoomPassword;
    /**
     * Found under the id vgo_top_bar.
     */
    public final VgoTopBar topBar;
    public final VImageView roomCover;

    /**
     * Assigns every reference as given, without checks; only bind guarantees that they are
     * non-null.
     */
    public RoomSettingActivityBinding(LinearLayout rootView, ConstraintLayout itemContainerCover, WidgetSettingItem itemLuckyNumber, WidgetSettingItem itemOperateRecord, WidgetSettingItem itemRoomAction, WidgetSettingItem itemRoomChatType, WidgetSettingItem itemRoomMembershipFee, WidgetSettingItem itemRoomMemo, WidgetSettingItem itemRoomName, WidgetSettingItem itemRoomPassword, WidgetSettingItem itemRoomTheme, WidgetSettingItem itemSeatTheme, View lineOperateRecord, View lineRoomMembershipFee, View lineRoomPassword, VgoTopBar topBar, VImageView roomCover) {
        this.rootView = rootView;
        this.itemContainerCover = itemContainerCover;
        this.itemLuckyNumber = itemLuckyNumber;
        this.itemOperateRecord = itemOperateRecord;
        this.itemRoomAction = itemRoomAction;
        this.itemRoomChatType = itemRoomChatType;
        this.itemRoomMembershipFee = itemRoomMembershipFee;
        this.itemRoomMemo = itemRoomMemo;
        this.itemRoomName = itemRoomName;
        this.itemRoomPassword = itemRoomPassword;
        this.itemRoomTheme = itemRoomTheme;
        this.itemSeatTheme = itemSeatTheme;
        this.lineOperateRecord = lineOperateRecord;
        this.lineRoomMembershipFee = lineRoomMembershipFee;
        this.lineRoomPassword = lineRoomPassword;
        this.topBar = topBar;
        this.roomCover = roomCover;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so no LayoutParams are built from the root's
     * XML attributes. The caller must supply them when adding the view to a container.
     */
    public static RoomSettingActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attach as false. Because addView is called manually afterwards,
     * attachToParent true with a null parent throws a NullPointerException.
     */
    public static RoomSettingActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_setting_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Expects the root of room_setting_activity, since the view itself is cast to LinearLayout
     * once all children are found.
     */
    public static RoomSettingActivityBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Any null lookup breaks here to the throw below. Because the lookups run in this order,
        // only the first of several missing views is reported.
        missingId: {
            id = R.id.item_container_cover;
            ConstraintLayout itemContainerCover = ViewLookup.findChildViewById(id, view);
            if (itemContainerCover == null) {
                break missingId;
            }
            id = R.id.item_lucky_number;
            WidgetSettingItem itemLuckyNumber = ViewLookup.findChildViewById(id, view);
            if (itemLuckyNumber == null) {
                break missingId;
            }
            id = R.id.item_operate_record;
            WidgetSettingItem itemOperateRecord = ViewLookup.findChildViewById(id, view);
            if (itemOperateRecord == null) {
                break missingId;
            }
            id = R.id.item_restrict_list;
            WidgetSettingItem itemRoomAction = ViewLookup.findChildViewById(id, view);
            if (itemRoomAction == null) {
                break missingId;
            }
            id = R.id.item_room_chat_type;
            WidgetSettingItem itemRoomChatType = ViewLookup.findChildViewById(id, view);
            if (itemRoomChatType == null) {
                break missingId;
            }
            id = R.id.item_room_membership_fee;
            WidgetSettingItem itemRoomMembershipFee = ViewLookup.findChildViewById(id, view);
            if (itemRoomMembershipFee == null) {
                break missingId;
            }
            id = R.id.item_room_memo;
            WidgetSettingItem itemRoomMemo = ViewLookup.findChildViewById(id, view);
            if (itemRoomMemo == null) {
                break missingId;
            }
            id = R.id.item_room_name;
            WidgetSettingItem itemRoomName = ViewLookup.findChildViewById(id, view);
            if (itemRoomName == null) {
                break missingId;
            }
            id = R.id.item_room_password;
            WidgetSettingItem itemRoomPassword = ViewLookup.findChildViewById(id, view);
            if (itemRoomPassword == null) {
                break missingId;
            }
            id = R.id.item_room_theme;
            WidgetSettingItem itemRoomTheme = ViewLookup.findChildViewById(id, view);
            if (itemRoomTheme == null) {
                break missingId;
            }
            id = R.id.item_seat_theme;
            WidgetSettingItem itemSeatTheme = ViewLookup.findChildViewById(id, view);
            if (itemSeatTheme == null) {
                break missingId;
            }
            id = R.id.line_operate_record;
            View lineOperateRecord = ViewLookup.findChildViewById(id, view);
            if (lineOperateRecord == null) {
                break missingId;
            }
            id = R.id.line_room_membership_fee;
            View lineRoomMembershipFee = ViewLookup.findChildViewById(id, view);
            if (lineRoomMembershipFee == null) {
                break missingId;
            }
            id = R.id.line_room_password;
            View lineRoomPassword = ViewLookup.findChildViewById(id, view);
            if (lineRoomPassword == null) {
                break missingId;
            }
            // The top bar and cover are looked up last. If one of them and an earlier row are both
            // missing, the row's id is the one reported.
            id = R.id.vgo_top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.room_cover;
            VImageView roomCover = ViewLookup.findChildViewById(id, view);
            if (roomCover == null) {
                break missingId;
            }
            // Constructor arguments follow the field order. The root cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new RoomSettingActivityBinding((LinearLayout) view, itemContainerCover, itemLuckyNumber, itemOperateRecord, itemRoomAction, itemRoomChatType, itemRoomMembershipFee, itemRoomMemo, itemRoomName, itemRoomPassword, itemRoomTheme, itemSeatTheme, lineOperateRecord, lineRoomMembershipFee, lineRoomPassword, topBar, roomCover);
        }
        // This local String shares its name with the block label, which Java allows because labels
        // have their own namespace. Example: a missing room_cover gives a message ending in a name
        // of the form package:id/room_cover.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
