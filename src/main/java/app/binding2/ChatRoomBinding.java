package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout chat_room for its screen; bind fails with the id of the first missing view.
 */
public final class ChatRoomBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final NestedScrollView svgaUrlView;
    public final NestedScrollView svgaFillView;
    public final ImageView ivFullScreenPropScreenshot;
    public final ImageView ivFullScreenGiftSvg;
    public final ImageView ivFullScreenPropSvg;
    public final ImageView ivLuckSelriLio;
    public final FrameLayout headerContainer;
    public final ImageView ivBack;
    public final RecyclerView clSendList;
    public final TextView clPotentialTips;
    public final View avatarChatFloat;
    public final ViewPager2 viewPager;
    public final NestedScrollView svgaOwnerView;
    public final TabLayout tabLayout;
    public final View layoutPreview;
    public final FrameLayout flUserCard;
    public final FrameLayout flUserHeadWear;
    public final ConstraintLayout clChatBubble;

    public ChatRoomBinding(ConstraintLayout rootView, NestedScrollView svgaUrlView, NestedScrollView svgaFillView, ImageView ivFullScreenPropScreenshot, ImageView ivFullScreenGiftSvg, ImageView ivFullScreenPropSvg, ImageView ivLuckSelriLio, FrameLayout headerContainer, ImageView ivBack, RecyclerView clSendList, TextView clPotentialTips, View avatarChatFloat, ViewPager2 viewPager, NestedScrollView svgaOwnerView, TabLayout tabLayout, View layoutPreview, FrameLayout flUserCard, FrameLayout flUserHeadWear, ConstraintLayout clChatBubble) {
        this.rootView = rootView;
        this.svgaUrlView = svgaUrlView;
        this.svgaFillView = svgaFillView;
        this.ivFullScreenPropScreenshot = ivFullScreenPropScreenshot;
        this.ivFullScreenGiftSvg = ivFullScreenGiftSvg;
        this.ivFullScreenPropSvg = ivFullScreenPropSvg;
        this.ivLuckSelriLio = ivLuckSelriLio;
        this.headerContainer = headerContainer;
        this.ivBack = ivBack;
        this.clSendList = clSendList;
        this.clPotentialTips = clPotentialTips;
        this.avatarChatFloat = avatarChatFloat;
        this.viewPager = viewPager;
        this.svgaOwnerView = svgaOwnerView;
        this.tabLayout = tabLayout;
        this.layoutPreview = layoutPreview;
        this.flUserCard = flUserCard;
        this.flUserHeadWear = flUserHeadWear;
        this.clChatBubble = clChatBubble;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.chat_room, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChatRoomBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.svga_url_view;
            NestedScrollView svgaUrlView = ViewLookup.findChildViewById(id, view);
            if (svgaUrlView == null) {
                break missingId;
            }
            id = R.id.svga_fill_view;
            NestedScrollView svgaFillView = ViewLookup.findChildViewById(id, view);
            if (svgaFillView == null) {
                break missingId;
            }
            id = R.id.iv_full_screen_prop_screenshot;
            ImageView ivFullScreenPropScreenshot = ViewLookup.findChildViewById(id, view);
            if (ivFullScreenPropScreenshot == null) {
                break missingId;
            }
            id = R.id.iv_full_screen_gift_svg;
            ImageView ivFullScreenGiftSvg = ViewLookup.findChildViewById(id, view);
            if (ivFullScreenGiftSvg == null) {
                break missingId;
            }
            id = R.id.iv_full_screen_prop_svg;
            ImageView ivFullScreenPropSvg = ViewLookup.findChildViewById(id, view);
            if (ivFullScreenPropSvg == null) {
                break missingId;
            }
            id = R.id.iv_luck_selri_lio;
            ImageView ivLuckSelriLio = ViewLookup.findChildViewById(id, view);
            if (ivLuckSelriLio == null) {
                break missingId;
            }
            id = R.id.header_container;
            FrameLayout headerContainer = ViewLookup.findChildViewById(id, view);
            if (headerContainer == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewLookup.findChildViewById(id, view);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.cl_send_list;
            RecyclerView clSendList = ViewLookup.findChildViewById(id, view);
            if (clSendList == null) {
                break missingId;
            }
            id = R.id.cl_potential_tips;
            TextView clPotentialTips = ViewLookup.findChildViewById(id, view);
            if (clPotentialTips == null) {
                break missingId;
            }
            id = R.id.avatar_chat_float;
            View avatarChatFloat = ViewLookup.findChildViewById(id, view);
            if (avatarChatFloat == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.svga_owner_view;
            NestedScrollView svgaOwnerView = ViewLookup.findChildViewById(id, view);
            if (svgaOwnerView == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.layout_preview;
            View layoutPreview = ViewLookup.findChildViewById(id, view);
            if (layoutPreview == null) {
                break missingId;
            }
            id = R.id.fl_user_card;
            FrameLayout flUserCard = ViewLookup.findChildViewById(id, view);
            if (flUserCard == null) {
                break missingId;
            }
            id = R.id.fl_user_head_wear;
            FrameLayout flUserHeadWear = ViewLookup.findChildViewById(id, view);
            if (flUserHeadWear == null) {
                break missingId;
            }
            id = R.id.cl_chat_bubble;
            ConstraintLayout clChatBubble = ViewLookup.findChildViewById(id, view);
            if (clChatBubble == null) {
                break missingId;
            }
            return new ChatRoomBinding((ConstraintLayout) view, svgaUrlView, svgaFillView, ivFullScreenPropScreenshot, ivFullScreenGiftSvg, ivFullScreenPropSvg, ivLuckSelriLio, headerContainer, ivBack, clSendList, clPotentialTips, avatarChatFloat, viewPager, svgaOwnerView, tabLayout, layoutPreview, flUserCard, flUserHeadWear, clChatBubble);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
