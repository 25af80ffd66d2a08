package com.telvilia.selmeria.module.room.component.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.selmeria.module.room.component.gift.combo.ComboButton;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Binds the views of layout room_gift_panel; bind fails with the id of the first missing view.
 */
public final class RoomGiftPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View selectTypeHint;
    public final TextView tvSendQuantity;
    public final ComboButton comboButton;
    public final View recordLayout;
    public final RecyclerView seatRecyclerView;
    public final View tipLayout;
    public final TextView tipText;
    public final TextView tvCoins;
    public final TextView tvCrystals;
    public final TextView tvRecharge;
    public final TextView tvSend;
    public final View userBannerLayout;
    public final VImageView bannerImage;
    public final View bannerView;
    public final View bottomBar;
    public final View closeButton;
    public final View coinLayout;
    public final View comboLayout;
    public final View emptyView;
    public final FrameLayout flSelectType;
    public final View giftListView;
    public final TabLayout giftTabLayout;

    public RoomGiftPanelBinding(ConstraintLayout rootView, View selectTypeHint, TextView tvSendQuantity, ComboButton comboButton, View recordLayout, RecyclerView seatRecyclerView, View tipLayout, TextView tipText, TextView tvCoins, TextView tvCrystals, TextView tvRecharge, TextView tvSend, View userBannerLayout, VImageView bannerImage, View bannerView, View bottomBar, View closeButton, View coinLayout, View comboLayout, View emptyView, FrameLayout flSelectType, View giftListView, TabLayout giftTabLayout) {
        this.rootView = rootView;
        this.selectTypeHint = selectTypeHint;
        this.tvSendQuantity = tvSendQuantity;
        this.comboButton = comboButton;
        this.recordLayout = recordLayout;
        this.seatRecyclerView = seatRecyclerView;
        this.tipLayout = tipLayout;
        this.tipText = tipText;
        this.tvCoins = tvCoins;
        this.tvCrystals = tvCrystals;
        this.tvRecharge = tvRecharge;
        this.tvSend = tvSend;
        this.userBannerLayout = userBannerLayout;
        this.bannerImage = bannerImage;
        this.bannerView = bannerView;
        this.bottomBar = bottomBar;
        this.closeButton = closeButton;
        this.coinLayout = coinLayout;
        this.comboLayout = comboLayout;
        this.emptyView = emptyView;
        this.flSelectType = flSelectType;
        this.giftListView = giftListView;
        this.giftTabLayout = giftTabLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomGiftPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomGiftPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_gift_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomGiftPanelBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.select_type_hint;
            View selectTypeHint = ViewLookup.findChildViewById(id, view);
            if (selectTypeHint == null) {
                break missingId;
            }
            id = R.id.tv_send_quantity;
            TextView tvSendQuantity = ViewLookup.findChildViewById(id, view);
            if (tvSendQuantity == null) {
                break missingId;
            }
            id = R.id.combo_button;
            ComboButton comboButton = ViewLookup.findChildViewById(id, view);
            if (comboButton == null) {
                break missingId;
            }
            id = R.id.record_layout;
            View recordLayout = ViewLookup.findChildViewById(id, view);
            if (recordLayout == null) {
                break missingId;
            }
            id = R.id.seat_recycler_view;
            RecyclerView seatRecyclerView = ViewLookup.findChildViewById(id, view);
            if (seatRecyclerView == null) {
                break missingId;
            }
            id = R.id.tip_layout;
            View tipLayout = ViewLookup.findChildViewById(id, view);
            if (tipLayout == null) {
                break missingId;
            }
            id = R.id.tip_text;
            TextView tipText = ViewLookup.findChildViewById(id, view);
            if (tipText == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewLookup.findChildViewById(id, view);
            if (tvCoins == null) {
                break missingId;
            }
            id = R.id.tv_crystals;
            TextView tvCrystals = ViewLookup.findChildViewById(id, view);
            if (tvCrystals == null) {
                break missingId;
            }
            id = R.id.tv_recharge;
            TextView tvRecharge = ViewLookup.findChildViewById(id, view);
            if (tvRecharge == null) {
                break missingId;
            }
            id = R.id.tv_send;
            TextView tvSend = ViewLookup.findChildViewById(id, view);
            if (tvSend == null) {
                break missingId;
            }
            id = R.id.user_banner_layout;
            View userBannerLayout = ViewLookup.findChildViewById(id, view);
            if (userBannerLayout == null) {
                break missingId;
            }
            id = R.id.banner_image;
            VImageView bannerImage = ViewLookup.findChildViewById(id, view);
            if (bannerImage == null) {
                break missingId;
            }
            id = R.id.banner_view;
            View bannerView = ViewLookup.findChildViewById(id, view);
            if (bannerView == null) {
                break missingId;
            }
            id = R.id.bottom_bar;
            View bottomBar = ViewLookup.findChildViewById(id, view);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.close_button;
            View closeButton = ViewLookup.findChildViewById(id, view);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.coin_layout;
            View coinLayout = ViewLookup.findChildViewById(id, view);
            if (coinLayout == null) {
                break missingId;
            }
            id = R.id.combo_layout;
            View comboLayout = ViewLookup.findChildViewById(id, view);
            if (comboLayout == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.fl_select_type;
            FrameLayout flSelectType = ViewLookup.findChildViewById(id, view);
            if (flSelectType == null) {
                break missingId;
            }
            id = R.id.gift_list_view;
            View giftListView = ViewLookup.findChildViewById(id, view);
            if (giftListView == null) {
                break missingId;
            }
            id = R.id.gift_tab_layout;
            TabLayout giftTabLayout = ViewLookup.findChildViewById(id, view);
            if (giftTabLayout == null) {
                break missingId;
            }
            return new RoomGiftPanelBinding((ConstraintLayout) view, selectTypeHint, tvSendQuantity, comboButton, recordLayout, seatRecyclerView, tipLayout, tipText, tvCoins, tvCrystals, tvRecharge, tvSend, userBannerLayout, bannerImage, bannerView, bottomBar, closeButton, coinLayout, comboLayout, emptyView, flSelectType, giftListView, giftTabLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
