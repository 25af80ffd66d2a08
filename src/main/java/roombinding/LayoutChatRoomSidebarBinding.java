/*
 * Holds typed references to the chat room sidebar's views, made either by inflating
 * layout_chat_room_sidebar or by binding a root that already exists. Both inflate overloads end in
 * bind, which looks up 20 child views by id in a fixed order and stops at the first one not found,
 * throwing a NullPointerException that names its resource. Two of those children, layout_valno_to
 * and sidebar_anchor, are passed to their own binding classes, so their parts are reached through
 * layoutValnoTo and sidebarAnchor. The four ViewStubs are kept as stubs; nothing here inflates
 * them.
 */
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
import android.widget.LinearLayout;
import binding.SidebarAnchorBinding;
import com.opensource.svgaplayer.SVGAImageView;
import android.widget.TextView;
import android.widget.FrameLayout;
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget;
import me.relex.circleindicator.CircleIndicator3;
import com.telvilia.selmeria.module.common.SvgaNetView;

/**
 * Binds the sidebar included in the chat room screen; rootLayout is its root.
 */
public final class LayoutChatRoomSidebarBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it, and the constructor stores the same object
     * in rootLayout as well.
     */
    public final ConstraintLayout rootView;
    /** The included layout's root, under the name its include gives it. */
    public final ConstraintLayout rootLayout;
    public final ImageView ivAppMessageUnread;
    /**
     * Built by LayoutSidebarLuckyBagBinding.bind on the layout_valno_to child, so that child's
     * root has to be a ConstraintLayout.
     */
    public final LayoutSidebarLuckyBagBinding layoutValnoTo;
    public final VImageView vivMultipleUserGameIcon;
    /**
     * The ViewStub fields hold the stubs as found at bind time; inflating a stub replaces it in
     * the hierarchy, and inflating the same stub a second time fails, so these fields never point
     * at the inflated content.
     */
    public final ViewStub vsPkBattlingMinimizeLayout;
    public final ViewStub vsSpecialGiftEntry;
    public final ViewStub vsTreasureBoxEntry;
    public final LinearLayout llSidebarLeft;
    public final LinearLayout llSidebarRight;
    /**
     * Built by SidebarAnchorBinding.bind on the sidebar_anchor child found during bind.
     */
    public final SidebarAnchorBinding sidebarAnchor;
    public final ViewStub vsValnoToBadge;
    public final TextView tvNewBannerTag;
    public final FrameLayout flSvgaGameMatch;
    public final ConstraintLayout clRoomBanner;
    public final IconLinkSlideWidget iconLinkBanner;
    public final CircleIndicator3 bannerCircle;
    public final IconLinkSlideWidget iconLinkGame;
    public final CircleIndicator3 gameCircle;
    public final SvgaNetView svgaGameMatch;
    public final LinearLayout panelView2;
    public final SVGAImageView svgaIconRechargedReward;

    /**
     * Takes the views in the order bind finds them, which is not the field order; each argument is
     * stored as it is, and rootView fills both rootView and rootLayout.
     */
    public LayoutChatRoomSidebarBinding(ConstraintLayout rootView, ImageView ivAppMessageUnread, LayoutSidebarLuckyBagBinding layoutValnoTo, VImageView vivMultipleUserGameIcon, ViewStub vsPkBattlingMinimizeLayout, ViewStub vsSpecialGiftEntry, ViewStub vsTreasureBoxEntry, ViewStub vsValnoToBadge, LinearLayout llSidebarLeft, LinearLayout llSidebarRight, SidebarAnchorBinding sidebarAnchor, SVGAImageView svgaIconRechargedReward, TextView tvNewBannerTag, FrameLayout flSvgaGameMatch, ConstraintLayout clRoomBanner, IconLinkSlideWidget iconLinkBanner, CircleIndicator3 bannerCircle, IconLinkSlideWidget iconLinkGame, CircleIndicator3 gameCircle, SvgaNetView svgaGameMatch, LinearLayout panelView2) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.ivAppMessageUnread = ivAppMessageUnread;
        this.layoutValnoTo = layoutValnoTo;
        this.vivMultipleUserGameIcon = vivMultipleUserGameIcon;
        this.vsPkBattlingMinimizeLayout = vsPkBattlingMinimizeLayout;
        this.vsSpecialGiftEntry = vsSpecialGiftEntry;
        this.vsTreasureBoxEntry = vsTreasureBoxEntry;
        this.vsValnoToBadge = vsValnoToBadge;
        this.llSidebarLeft = llSidebarLeft;
        this.llSidebarRight = llSidebarRight;
        this.sidebarAnchor = sidebarAnchor;
        this.svgaIconRechargedReward = svgaIconRechargedReward;
        this.tvNewBannerTag = tvNewBannerTag;
        this.flSvgaGameMatch = flSvgaGameMatch;
        this.clRoomBanner = clRoomBanner;
        this.iconLinkBanner = iconLinkBanner;
        this.bannerCircle = bannerCircle;
        this.iconLinkGame = iconLinkGame;
        this.gameCircle = gameCircle;
        this.svgaGameMatch = svgaGameMatch;
        this.panelView2 = panelView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the XML layout_ attributes on the root produce no LayoutParams
     * until the view is added to a container.
     */
    public static LayoutChatRoomSidebarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutChatRoomSidebarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the call returns the sidebar's own root
        // rather than parent; parent only supplies LayoutParams, and the view is added below only
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.layout_chat_room_sidebar, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must not be null.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * view must be the root of layout_chat_room_sidebar and a ConstraintLayout, since it is cast
     * at the end; each child is looked up under it by id.
     */
    public static LayoutChatRoomSidebarBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks out of this block with id still set to the view that is
        // missing; the return at its end is the only other way out.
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
            // The child is bound before the next lookup runs, so a layout_valno_to root that is
            // not a ConstraintLayout fails here with a ClassCastException instead of the
            // missing-view message.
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
            id = R.id.ll_sidebar_left;
            LinearLayout llSidebarLeft = ViewLookup.findChildViewById(id, view);
            if (llSidebarLeft == null) {
                break missingId;
            }
            id = R.id.ll_sidebar_right;
            LinearLayout llSidebarRight = ViewLookup.findChildViewById(id, view);
            if (llSidebarRight == null) {
                break missingId;
            }
            id = R.id.sidebar_anchor;
            View sidebarAnchorView = ViewLookup.findChildViewById(id, view);
            if (sidebarAnchorView == null) {
                break missingId;
            }
            // Any exception from binding the sidebar_anchor subtree also stops the lookups after
            // it, from svga_icon_recharged_reward onward.
            SidebarAnchorBinding sidebarAnchor = SidebarAnchorBinding.bind(sidebarAnchorView);
            id = R.id.svga_icon_recharged_reward;
            SVGAImageView svgaIconRechargedReward = ViewLookup.findChildViewById(id, view);
            if (svgaIconRechargedReward == null) {
                break missingId;
            }
            id = R.id.tv_new_banner_tag;
            TextView tvNewBannerTag = ViewLookup.findChildViewById(id, view);
            if (tvNewBannerTag == null) {
                break missingId;
            }
            id = R.id.fl_svga_game_match;
            FrameLayout flSvgaGameMatch = ViewLookup.findChildViewById(id, view);
            if (flSvgaGameMatch == null) {
                break missingId;
            }
            id = R.id.cl_room_banner;
            ConstraintLayout clRoomBanner = ViewLookup.findChildViewById(id, view);
            if (clRoomBanner == null) {
                break missingId;
            }
            id = R.id.icon_link_banner;
            IconLinkSlideWidget iconLinkBanner = ViewLookup.findChildViewById(id, view);
            if (iconLinkBanner == null) {
                break missingId;
            }
            id = R.id.banner_circle;
            CircleIndicator3 bannerCircle = ViewLookup.findChildViewById(id, view);
            if (bannerCircle == null) {
                break missingId;
            }
            id = R.id.icon_link_game;
            IconLinkSlideWidget iconLinkGame = ViewLookup.findChildViewById(id, view);
            if (iconLinkGame == null) {
                break missingId;
            }
            id = R.id.game_circle;
            CircleIndicator3 gameCircle = ViewLookup.findChildViewById(id, view);
            if (gameCircle == null) {
                break missingId;
            }
            id = R.id.svga_game_match;
            SvgaNetView svgaGameMatch = ViewLookup.findChildViewById(id, view);
            if (svgaGameMatch == null) {
                break missingId;
            }
            id = R.id.panel_view2;
            LinearLayout panelView2 = ViewLookup.findChildViewById(id, view);
            if (panelView2 == null) {
                break missingId;
            }
            // Reached only when all 20 lookups have succeeded; the cast needs the layout's root to
            // be a ConstraintLayout.
            return new LayoutChatRoomSidebarBinding((ConstraintLayout) view, ivAppMessageUnread, layoutValnoTo, vivMultipleUserGameIcon, vsPkBattlingMinimizeLayout, vsSpecialGiftEntry, vsTreasureBoxEntry, vsValnoToBadge, llSidebarLeft, llSidebarRight, sidebarAnchor, svgaIconRechargedReward, tvNewBannerTag, flSvgaGameMatch, clRoomBanner, iconLinkBanner, bannerCircle, iconLinkGame, gameCircle, svgaGameMatch, panelView2);
        }
        // Example: if every view up to svga_game_match is found but panel_view2 is not, id still
        // holds R.id.panel_view2, and getResourceName gives a name of the form
        // package:id/panel_view2.
        String missingId = view.getResources().getResourceName(id);
        // The caller gets no binding with only some views filled; the first missing view ends bind
        // with this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
