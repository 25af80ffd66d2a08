/*
 * Wraps the gift_panel layout so callers reach its child views through typed final fields instead
 * of repeated lookups. Either inflate overload creates the view and hands it to bind. bind looks
 * up each required child by id in a fixed order and builds the binding only when every one is
 * found. If a lookup comes back null, bind stops there and throws a NullPointerException naming
 * that resource, so a layout missing a required id fails at bind time rather than on first use.
 * The binding holds no state beyond the view references set once in the constructor.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Gift panel: target selection (all / not on seat), send quantity, send and combo buttons, recharge entry.
 */
public final class GiftPanelBinding implements ViewBinding {
    /**
     * The same view that bind received, cast to ConstraintLayout; getRoot returns it, so the
     * layout's root element must be a ConstraintLayout or bind fails.
     */
    public final ConstraintLayout rootView;
    /**
     * Like every field after rootView, this was found by id under the root and is never null when
     * the binding comes from bind.
     */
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
    public final View selectTypeHint;
    public final View recordLayout;
    public final RecyclerView seatRecyclerView;
    public final View tipLayout;
    public final TextView tipText;
    public final TextView tvCoins;
    public final TextView tvCrystals;
    public final View userBannerLayout;
    public final VImageView bannerImage;
    public final View bannerView;
    public final TextView bannerTitle;
    public final View bottomBar;
    public final View closeButton;
    public final View coinLayout;
    public final View comboLayout;
    public final View emptyView;
    public final View giftListView;
    public final TabLayout giftTabLayout;
    public final SvgaNetView svgaView;
    public final View contentGroup;

    /**
     * Stores each argument as given, with no null checks: bind guarantees non-null values, but a
     * direct caller must do so itself. Parameters are positional and many share the type View or
     * TextView, so swapping two of them still compiles but points fields at the wrong views; the
     * call in bind has to follow this exact order.
     */
    public GiftPanelBinding(ConstraintLayout rootView, ConstraintLayout panelView, FrameLayout flSelectType, ImageView ivSelectType, TextView tvSelectType, LinearLayout userNotOnSeat, VAvatar ivUserNotOnSeatAvatar, View viewUserNotOnSeatSelected, TextView tvSendQuantity, TextView sendButton, ComboButton comboButton, TextView comboCountText, View comboHint, LinearLayout rechargeEntry, ViewPager2 giftPager, View selectTypeHint, View recordLayout, RecyclerView seatRecyclerView, View tipLayout, TextView tipText, TextView tvCoins, TextView tvCrystals, View userBannerLayout, VImageView bannerImage, View bannerView, TextView bannerTitle, View bottomBar, View closeButton, View coinLayout, View comboLayout, View emptyView, View giftListView, TabLayout giftTabLayout, SvgaNetView svgaView, View contentGroup) {
        // Assignment order differs from parameter order and has no effect; each parameter goes to
        // the field of the same name.
        this.selectTypeHint = selectTypeHint;
        this.recordLayout = recordLayout;
        this.seatRecyclerView = seatRecyclerView;
        this.tipLayout = tipLayout;
        this.tipText = tipText;
        this.tvCoins = tvCoins;
        this.tvCrystals = tvCrystals;
        this.userBannerLayout = userBannerLayout;
        this.bannerImage = bannerImage;
        this.bannerView = bannerView;
        this.bannerTitle = bannerTitle;
        this.bottomBar = bottomBar;
        this.closeButton = closeButton;
        this.coinLayout = coinLayout;
        this.comboLayout = comboLayout;
        this.emptyView = emptyView;
        this.giftListView = giftListView;
        this.giftTabLayout = giftTabLayout;
        this.svgaView = svgaView;
        this.contentGroup = contentGroup;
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
        // Returns the root set at construction, which is the very view passed to bind, not a new
        // wrapper.
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent the inflater has no ViewGroup to
     * build layout params for the root, so whoever adds the view later must supply them.
     */
    public static GiftPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, or parent.addView throws; with
     * attachToParent false, parent may be null.
     */
    public static GiftPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view itself while still letting a
        // non-null parent supply layout params for the root; attaching is done once, below.
        View view = inflater.inflate(R.layout.gift_panel, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind then throws, the view stays attached
            // to the parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The view must be the root of gift_panel or of a layout with the same ids and a
     * ConstraintLayout root. Lookups run in the order below and the first null ends the search.
     * Example: if both tv_coins and svga_view are absent, the message names tv_coins because it is
     * looked up first, and svga_view is never checked.
     */
    public static GiftPanelBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A break jumps past the return to the throw after the block; finding every view returns
        // from inside the block, so the throw is reached only on a missing view.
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
            id = R.id.select_type_hint;
            View selectTypeHint = ViewLookup.findChildViewById(id, view);
            if (selectTypeHint == null) {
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
            id = R.id.banner_title;
            TextView bannerTitle = ViewLookup.findChildViewById(id, view);
            if (bannerTitle == null) {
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
            id = R.id.svga_view;
            SvgaNetView svgaView = ViewLookup.findChildViewById(id, view);
            if (svgaView == null) {
                break missingId;
            }
            id = R.id.content_group;
            View contentGroup = ViewLookup.findChildViewById(id, view);
            if (contentGroup == null) {
                break missingId;
            }
            // The root is cast only after every child lookup succeeds, so a root of another type
            // throws ClassCastException here, not a missing-view error. The argument order mirrors
            // the constructor's parameter list.
            return new GiftPanelBinding((ConstraintLayout) view, panelView, flSelectType, ivSelectType, tvSelectType, userNotOnSeat, ivUserNotOnSeatAvatar, viewUserNotOnSeatSelected, tvSendQuantity, sendButton, comboButton, comboCountText, comboHint, rechargeEntry, giftPager, selectTypeHint, recordLayout, seatRecyclerView, tipLayout, tipText, tvCoins, tvCrystals, userBannerLayout, bannerImage, bannerView, bannerTitle, bottomBar, closeButton, coinLayout, comboLayout, emptyView, giftListView, giftTabLayout, svgaView, contentGroup);
        }
        // getResourceName gives the full name of the id that failed, in package:type/entry form,
        // so a missing combo_hint yields a message ending in id/combo_hint.
        String name = view.getResources().getResourceName(id);
        // Nothing is cached between calls, so a later bind on a corrected layout runs every lookup
        // again from the start.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
