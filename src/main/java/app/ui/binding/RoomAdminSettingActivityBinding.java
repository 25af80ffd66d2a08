/*
 * Connects the root LinearLayout of room_admin_setting_activity to its five child views. inflate
 * creates the view tree. bind looks up each child by id in a fixed order and passes the children,
 * with the cast root, to the constructor. getRoot hands the root back. The fields are final, so a
 * binding stays tied to the one tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.item.WidgetSettingItem;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;

/**
 * Binds the views of layout room_admin_setting_activity; bind fails with the id of the first missing view.
 */
public final class RoomAdminSettingActivityBinding implements ViewBinding {
    /**
     * Filled by bind casting the view it was given, so that view must be a LinearLayout or a
     * subclass of it.
     */
    public final LinearLayout rootView;
    public final WidgetSettingItem itemLuckyNumber;
    public final WidgetSettingItem itemRestrictList;
    public final WidgetSettingItem itemRoomChatType;
    public final WidgetSettingItem itemSeatTheme;
    public final VgoTopBar topBar;

    public RoomAdminSettingActivityBinding(LinearLayout rootView, WidgetSettingItem itemLuckyNumber, WidgetSettingItem itemRestrictList, WidgetSettingItem itemRoomChatType, WidgetSettingItem itemSeatTheme, VgoTopBar topBar) {
        this.rootView = rootView;
        this.itemLuckyNumber = itemLuckyNumber;
        this.itemRestrictList = itemRestrictList;
        this.itemRoomChatType = itemRoomChatType;
        this.itemSeatTheme = itemSeatTheme;
        this.topBar = topBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    public static RoomAdminSettingActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomAdminSettingActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params can be resolved against it; the
        // attach flag here is always false. Attaching happens in the next step instead, so bind
        // sees the same root either way.
        View view = inflater.inflate(R.layout.room_admin_setting_activity, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; with null, this call throws a
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomAdminSettingActivityBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Any lookup that returns null breaks out of this block, skipping the return and reaching
        // the throw with id still set to that view. Lookups run in constructor order, so if both
        // item_restrict_list and vgo_top_bar are absent, only item_restrict_list is reported.
        missingId: {
            id = R.id.item_lucky_number;
            WidgetSettingItem itemLuckyNumber = ViewLookup.findChildViewById(id, view);
            if (itemLuckyNumber == null) {
                break missingId;
            }
            id = R.id.item_restrict_list;
            WidgetSettingItem itemRestrictList = ViewLookup.findChildViewById(id, view);
            if (itemRestrictList == null) {
                break missingId;
            }
            id = R.id.item_room_chat_type;
            WidgetSettingItem itemRoomChatType = ViewLookup.findChildViewById(id, view);
            if (itemRoomChatType == null) {
                break missingId;
            }
            id = R.id.item_seat_theme;
            WidgetSettingItem itemSeatTheme = ViewLookup.findChildViewById(id, view);
            if (itemSeatTheme == null) {
                break missingId;
            }
            id = R.id.vgo_top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            return new RoomAdminSettingActivityBinding((LinearLayout) view, itemLuckyNumber, itemRestrictList, itemRoomChatType, itemSeatTheme, topBar);
        }
        // getResourceName gives the full package:id/entry string, so the message ends in something
        // like ":id/item_seat_theme" rather than a raw integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
