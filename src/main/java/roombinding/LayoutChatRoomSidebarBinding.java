package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Binds the sidebar included in the chat room screen; rootLayout is its root.
 */
public final class LayoutChatRoomSidebarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /** The included layout's root, under the name its include gives it. */
    public final ConstraintLayout rootLayout;
    public final ImageView ivAppMessageUnread;
    public final LayoutSidebarLuckyBagBinding layoutValnoTo;
    public final VImageView vivMultipleUserGameIcon;
    public final ViewStub vsPkBattlingMinimizeLayout;
    public final ViewStub vsSpecialGiftEntry;
    public final ViewStub vsTreasureBoxEntry;
    public final ViewStub vsValnoToBadge;

    public LayoutChatRoomSidebarBinding(ConstraintLayout rootView, ImageView ivAppMessageUnread, LayoutSidebarLuckyBagBinding layoutValnoTo, VImageView vivMultipleUserGameIcon, ViewStub vsPkBattlingMinimizeLayout, ViewStub vsSpecialGiftEntry, ViewStub vsTreasureBoxEntry, ViewStub vsValnoToBadge) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.ivAppMessageUnread = ivAppMessageUnread;
        this.layoutValnoTo = layoutValnoTo;
        this.vivMultipleUserGameIcon = vivMultipleUserGameIcon;
        this.vsPkBattlingMinimizeLayout = vsPkBattlingMinimizeLayout;
        this.vsSpecialGiftEntry = vsSpecialGiftEntry;
        this.vsTreasureBoxEntry = vsTreasureBoxEntry;
        this.vsValnoToBadge = vsValnoToBadge;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutChatRoomSidebarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutChatRoomSidebarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_chat_room_sidebar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutChatRoomSidebarBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_app_message_unread;
            ImageView ivAppMessageUnread = ViewLookup.findChildViewById(id, view);
            if (ivAppMessageUnread == null) {
                break missingId;
            }
            id = R.id.layout_valno_to;
            View layoutValnoToView = ViewLookup.findChildViewById(id, view);
            if (layoutValnoToView == null) {
                break missingId;
            }
            LayoutSidebarLuckyBagBinding layoutValnoTo = LayoutSidebarLuckyBagBinding.bind(layoutValnoToView);
            id = R.id.viv_multiple_user_game_icon;
            VImageView vivMultipleUserGameIcon = ViewLookup.findChildViewById(id, view);
            if (vivMultipleUserGameIcon == null) {
                break missingId;
            }
            id = R.id.vs_pk_battling_minimize_layout;
            ViewStub vsPkBattlingMinimizeLayout = ViewLookup.findChildViewById(id, view);
            if (vsPkBattlingMinimizeLayout == null) {
                break missingId;
            }
            id = R.id.vs_special_gift_entry;
            ViewStub vsSpecialGiftEntry = ViewLookup.findChildViewById(id, view);
            if (vsSpecialGiftEntry == null) {
                break missingId;
            }
            id = R.id.vs_treasure_box_entry;
            ViewStub vsTreasureBoxEntry = ViewLookup.findChildViewById(id, view);
            if (vsTreasureBoxEntry == null) {
                break missingId;
            }
            id = R.id.vs_valno_to_badge;
            ViewStub vsValnoToBadge = ViewLookup.findChildViewById(id, view);
            if (vsValnoToBadge == null) {
                break missingId;
            }
            return new LayoutChatRoomSidebarBinding((ConstraintLayout) view, ivAppMessageUnread, layoutValnoTo, vivMultipleUserGameIcon, vsPkBattlingMinimizeLayout, vsSpecialGiftEntry, vsTreasureBoxEntry, vsValnoToBadge);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
