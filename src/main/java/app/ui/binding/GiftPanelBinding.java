package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.selmeria.module.room.component.gift.combo.ComboButton;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Gift panel: target selection (all / not on seat), send quantity, send and combo buttons, recharge entry.
 */
public final class GiftPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout panelView;
    public final FrameLayout flSelectType;
    public final ImageView ivSelectType;
    public final TextView tvSelectType;
    public final LinearLayout userNotOnSeat;
    public final VAvatar ivUserNotOnSeatAvatar;
    public final View viewUserNotOnSeatSelected;
    public final TextView tvSendQuantity;
    public final TextView sendButton;
    public final ComboButton comboButton;
    public final TextView comboCountText;
    public final View comboHint;
    public final LinearLayout rechargeEntry;
    public final ViewPager2 giftPager;

    public GiftPanelBinding(ConstraintLayout rootView, ConstraintLayout panelView, FrameLayout flSelectType, ImageView ivSelectType, TextView tvSelectType, LinearLayout userNotOnSeat, VAvatar ivUserNotOnSeatAvatar, View viewUserNotOnSeatSelected, TextView tvSendQuantity, TextView sendButton, ComboButton comboButton, TextView comboCountText, View comboHint, LinearLayout rechargeEntry, ViewPager2 giftPager) {
        this.giftPager = giftPager;
        this.rootView = rootView;
        this.panelView = panelView;
        this.flSelectType = flSelectType;
        this.ivSelectType = ivSelectType;
        this.tvSelectType = tvSelectType;
        this.userNotOnSeat = userNotOnSeat;
        this.ivUserNotOnSeatAvatar = ivUserNotOnSeatAvatar;
        this.viewUserNotOnSeatSelected = viewUserNotOnSeatSelected;
        this.tvSendQuantity = tvSendQuantity;
        this.sendButton = sendButton;
        this.comboButton = comboButton;
        this.comboCountText = comboCountText;
        this.comboHint = comboHint;
        this.rechargeEntry = rechargeEntry;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GiftPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.gift_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GiftPanelBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.panel_view;
            ConstraintLayout panelView = ViewLookup.findChildViewById(id, view);
            if (panelView == null) {
                break missingId;
            }
            id = R.id.fl_select_type;
            FrameLayout flSelectType = ViewLookup.findChildViewById(id, view);
            if (flSelectType == null) {
                break missingId;
            }
            id = R.id.iv_select_type;
            ImageView ivSelectType = ViewLookup.findChildViewById(id, view);
            if (ivSelectType == null) {
                break missingId;
            }
            id = R.id.tv_select_type;
            TextView tvSelectType = ViewLookup.findChildViewById(id, view);
            if (tvSelectType == null) {
                break missingId;
            }
            id = R.id.user_not_on_seat;
            LinearLayout userNotOnSeat = ViewLookup.findChildViewById(id, view);
            if (userNotOnSeat == null) {
                break missingId;
            }
            id = R.id.iv_user_not_on_seat_avatar;
            VAvatar ivUserNotOnSeatAvatar = ViewLookup.findChildViewById(id, view);
            if (ivUserNotOnSeatAvatar == null) {
                break missingId;
            }
            id = R.id.view_user_not_on_seat_selected;
            View viewUserNotOnSeatSelected = ViewLookup.findChildViewById(id, view);
            if (viewUserNotOnSeatSelected == null) {
                break missingId;
            }
            id = R.id.tv_send_quantity;
            TextView tvSendQuantity = ViewLookup.findChildViewById(id, view);
            if (tvSendQuantity == null) {
                break missingId;
            }
            id = R.id.send_button;
            TextView sendButton = ViewLookup.findChildViewById(id, view);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.combo_button;
            ComboButton comboButton = ViewLookup.findChildViewById(id, view);
            if (comboButton == null) {
                break missingId;
            }
            id = R.id.combo_count_text;
            TextView comboCountText = ViewLookup.findChildViewById(id, view);
            if (comboCountText == null) {
                break missingId;
            }
            id = R.id.combo_hint;
            View comboHint = ViewLookup.findChildViewById(id, view);
            if (comboHint == null) {
                break missingId;
            }
            id = R.id.recharge_entry;
            LinearLayout rechargeEntry = ViewLookup.findChildViewById(id, view);
            if (rechargeEntry == null) {
                break missingId;
            }
            id = R.id.gift_pager;
            ViewPager2 giftPager = ViewLookup.findChildViewById(id, view);
            if (giftPager == null) {
                break missingId;
            }
            return new GiftPanelBinding((ConstraintLayout) view, panelView, flSelectType, ivSelectType, tvSelectType, userNotOnSeat, ivUserNotOnSeatAvatar, viewUserNotOnSeatSelected, tvSendQuantity, sendButton, comboButton, comboCountText, comboHint, rechargeEntry, giftPager);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
