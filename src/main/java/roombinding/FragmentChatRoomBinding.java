/*
 * Binds the room screen's layout. The inflate overloads inflate fragment_chat_room and hand its
 * root to bind. bind looks up each required view under that root in a fixed order, wraps the
 * included sidebar, header and seat layouts in their own bindings, and builds one instance holding
 * them all. Two views are optional and are set on the instance after construction. The other
 * fields are final and non-null whenever bind built the instance. The owner seat and super seat
 * bindings are each reachable under two field names that hold the same object.
 */
package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.GiftBannerAnimComponent;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;
import android.widget.LinearLayout;
import app.ui.binding.SvgaAvatarBinding;

/**
 * Binds the views of layout fragment_chat_room; bind fails with the id of the first missing view.
 */
public final class FragmentChatRoomBinding implements ViewBinding {
    /**
     * The inflated root itself, cast from the view passed to bind; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    /**
     * Binding of the included sidebar layout, made by LayoutChatRoomSidebarBinding.bind from the
     * view found under container_sidebar.
     */
    public final LayoutChatRoomSidebarBinding containerSidebar;
    /**
     * Binding of the included header layout, made the same way from the view found under
     * layout_room_header.
     */
    public final LayoutRoomHeaderBinding layoutRoomHeader;
    /**
     * Kept as a plain View, so a caller that needs a narrower type casts it.
     */
    public final View topMessageContainer;
    /**
     * The background image is required, even though the video player view over the same background
     * is optional.
     */
    public final VImageView vivBgRoom;
    /** The player view of the room's background video; null when the layout has none. */
    public androidx.media3.ui.PlayerView playerViewBackground;
    /** The room's bottom bar; null when the layout has none. */
    public LayoutRoomBottomBinding layoutRoomBottom;
    /**
     * The ViewStub fields keep the stubs found at bind time. Once a stub is inflated it leaves the
     * hierarchy, and inflating the same stub again throws, so each is inflated at most once.
     */
    public final ViewStub vsAnchorEntry;
    public final ViewStub vsDeferredLayer;
    public final ViewStub vsMountsSvgaView;
    public final ConstraintLayout chatRoomContainer;
    public final GiftBannerAnimComponent giftBannerAnimView;
    public final FrameLayout giftNormalAnimContainer;
    public final RelativeLayout valnoToRainView;
    public final ViewStub vsBelmeNexRoot;
    public final ViewStub vsBelriLorResult;
    public final ViewStub vsCalculatorTimer;
    public final ViewStub vsMemberJoin;
    public final ViewStub vsMusicPlayer;
    public final ViewStub vsMusicPlayerEntry;
    public final ViewStub vsPkBattling;
    public final ViewStub vsRoomContribution;
    public final ViewStub vsRoomFamilyTag;
    /**
     * The seat row is looked up after vsValnoToBlessing, matching its place among the
     * constructor's parameters rather than in this field list.
     */
    public final LinearLayout llSeat;
    public final ViewStub vsTakeSeatGuide;
    public final ViewStub comboButtonStub;
    public final ViewStub vsValnoToBlessing;
    public final ViewStub giftStub;
    /** Panel beside the seats (layout modes of SeatsLayoutHelper switch its orientation). */
    public final LinearLayout leftPanel;
    /** Panel holding the owner seat and the super seat next to the seat grid. */
    public final LinearLayout rightPanel;
    /**
     * Bound from the view found under owner_seat; micBinding is set to this same object.
     */
    public final SvgaAvatarBinding ownerSeat;
    /**
     * Bound from the view found under jalta_rex; giftBinding is set to this same object.
     */
    public final SvgaAvatarBinding jaltaRex;
    /** The owner seat under the name SeatsLayoutHelper uses. */
    public final SvgaAvatarBinding micBinding;
    /** The super seat under the name SeatsLayoutHelper uses. */
    public final SvgaAvatarBinding giftBinding;

    /**
     * The parameter order differs from the field order: vsValnoToBlessing comes before llSeat, and
     * the two optional fields are not parameters. The call in bind must follow this list. Many
     * parameters are ViewStub, so a swapped pair still compiles and silently stores the wrong
     * stub. No argument is checked for null here.
     */
    public FragmentChatRoomBinding(ConstraintLayout rootView, LayoutChatRoomSidebarBinding containerSidebar, LayoutRoomHeaderBinding layoutRoomHeader, View topMessageContainer, VImageView vivBgRoom, ViewStub vsAnchorEntry, ViewStub vsDeferredLayer, ViewStub vsMountsSvgaView, ConstraintLayout chatRoomContainer, GiftBannerAnimComponent giftBannerAnimView, FrameLayout giftNormalAnimContainer, RelativeLayout valnoToRainView, ViewStub vsBelmeNexRoot, ViewStub vsBelriLorResult, ViewStub vsCalculatorTimer, ViewStub vsMemberJoin, ViewStub vsMusicPlayer, ViewStub vsMusicPlayerEntry, ViewStub vsPkBattling, ViewStub vsRoomContribution, ViewStub vsRoomFamilyTag, ViewStub vsValnoToBlessing, LinearLayout llSeat, ViewStub vsTakeSeatGuide, ViewStub comboButtonStub, ViewStub giftStub, LinearLayout leftPanel, LinearLayout rightPanel, SvgaAvatarBinding ownerSeat, SvgaAvatarBinding jaltaRex) {
        this.rootView = rootView;
        this.containerSidebar = containerSidebar;
        this.layoutRoomHeader = layoutRoomHeader;
        this.topMessageContainer = topMessageContainer;
        this.vivBgRoom = vivBgRoom;
        this.vsAnchorEntry = vsAnchorEntry;
        this.vsDeferredLayer = vsDeferredLayer;
        this.vsMountsSvgaView = vsMountsSvgaView;
        this.chatRoomContainer = chatRoomContainer;
        this.giftBannerAnimView = giftBannerAnimView;
        this.giftNormalAnimContainer = giftNormalAnimContainer;
        this.valnoToRainView = valnoToRainView;
        this.vsBelmeNexRoot = vsBelmeNexRoot;
        this.vsBelriLorResult = vsBelriLorResult;
        this.vsCalculatorTimer = vsCalculatorTimer;
        this.vsMemberJoin = vsMemberJoin;
        this.vsMusicPlayer = vsMusicPlayer;
        this.vsMusicPlayerEntry = vsMusicPlayerEntry;
        this.vsPkBattling = vsPkBattling;
        this.vsRoomContribution = vsRoomContribution;
        this.vsRoomFamilyTag = vsRoomFamilyTag;
        this.vsValnoToBlessing = vsValnoToBlessing;
        this.llSeat = llSeat;
        this.vsTakeSeatGuide = vsTakeSeatGuide;
        this.comboButtonStub = comboButtonStub;
        this.giftStub = giftStub;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.ownerSeat = ownerSeat;
        this.jaltaRex = jaltaRex;
        // The aliases are assigned from the parameters rather than looked up again, so micBinding
        // == ownerSeat and giftBinding == jaltaRex for every instance.
        this.micBinding = ownerSeat;
        this.giftBinding = jaltaRex;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentChatRoomBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    public static FragmentChatRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout's own root, which bind
        // needs. A non-null parent still supplies layout params, and attaching is done by hand
        // below.
        View view = inflater.inflate(R.layout.fragment_chat_room, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Every required lookup runs inside the missingId block. A lookup that returns null breaks out
     * to the throw after the block, and the return inside the block is the only normal exit.
     */
    public static FragmentChatRoomBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // The lookups follow the order in which the constructor takes its arguments, so the
            // first missing view in that order is the one reported.
            id = R.id.container_sidebar;
            // Example: if container_sidebar is found but layout_room_header is not, id holds
            // R.id.layout_room_header at the break. None of the later lookups run, and the message
            // names layout_room_header.
            View containerSidebarView = ViewLookup.findChildViewById(id, view);
            if (containerSidebarView == null) {
                break missingId;
            }
            // The nested bind runs only after its root was found. An exception it throws leaves
            // this method directly, without passing through missingId.
            LayoutChatRoomSidebarBinding containerSidebar = LayoutChatRoomSidebarBinding.bind(containerSidebarView);
            id = R.id.layout_room_header;
            View layoutRoomHeaderView = ViewLookup.findChildViewById(id, view);
            if (layoutRoomHeaderView == null) {
                break missingId;
            }
            LayoutRoomHeaderBinding layoutRoomHeader = LayoutRoomHeaderBinding.bind(layoutRoomHeaderView);
            id = R.id.top_message_container;
            View topMessageContainer = ViewLookup.findChildViewById(id, view);
            // This view only has to be present; it is stored without a nested binding or a
            // narrower type.
            if (topMessageContainer == null) {
                break missingId;
            }
            id = R.id.viv_bg_room;
            VImageView vivBgRoom = ViewLookup.findChildViewById(id, view);
            if (vivBgRoom == null) {
                break missingId;
            }
            id = R.id.vs_anchor_entry;
            // The stubs must still be in the hierarchy. Lookup here happens on a freshly inflated
            // layout, before any stub has been inflated.
            ViewStub vsAnchorEntry = ViewLookup.findChildViewById(id, view);
            if (vsAnchorEntry == null) {
                break missingId;
            }
            id = R.id.vs_deferred_layer;
            ViewStub vsDeferredLayer = ViewLookup.findChildViewById(id, view);
            if (vsDeferredLayer == null) {
                break missingId;
            }
            id = R.id.vs_mounts_svga_view;
            ViewStub vsMountsSvgaView = ViewLookup.findChildViewById(id, view);
            if (vsMountsSvgaView == null) {
                break missingId;
            }
            id = R.id.chat_room_container;
            ConstraintLayout chatRoomContainer = ViewLookup.findChildViewById(id, view);
            if (chatRoomContainer == null) {
                break missingId;
            }
            id = R.id.gift_banner_anim_view;
            GiftBannerAnimComponent giftBannerAnimView = ViewLookup.findChildViewById(id, view);
            if (giftBannerAnimView == null) {
                break missingId;
            }
            id = R.id.gift_normal_anim_container;
            FrameLayout giftNormalAnimContainer = ViewLookup.findChildViewById(id, view);
            if (giftNormalAnimContainer == null) {
                break missingId;
            }
            id = R.id.valno_to_rain_view;
            RelativeLayout valnoToRainView = ViewLookup.findChildViewById(id, view);
            if (valnoToRainView == null) {
                break missingId;
            }
            id = R.id.vs_belme_nex_root;
            ViewStub vsBelmeNexRoot = ViewLookup.findChildViewById(id, view);
            if (vsBelmeNexRoot == null) {
                break missingId;
            }
            id = R.id.vs_belri_lor_result;
            ViewStub vsBelriLorResult = ViewLookup.findChildViewById(id, view);
            if (vsBelriLorResult == null) {
                break missingId;
            }
            id = R.id.vs_calculator_timer;
            ViewStub vsCalculatorTimer = ViewLookup.findChildViewById(id, view);
            if (vsCalculatorTimer == null) {
                break missingId;
            }
            id = R.id.vs_member_join;
            ViewStub vsMemberJoin = ViewLookup.findChildViewById(id, view);
            if (vsMemberJoin == null) {
                break missingId;
            }
            id = R.id.vs_music_player;
            ViewStub vsMusicPlayer = ViewLookup.findChildViewById(id, view);
            if (vsMusicPlayer == null) {
                break missingId;
            }
            id = R.id.vs_music_player_entry;
            ViewStub vsMusicPlayerEntry = ViewLookup.findChildViewById(id, view);
            if (vsMusicPlayerEntry == null) {
                break missingId;
            }
            id = R.id.vs_pk_battling;
            ViewStub vsPkBattling = ViewLookup.findChildViewById(id, view);
            if (vsPkBattling == null) {
                break missingId;
            }
            id = R.id.vs_room_contribution;
            ViewStub vsRoomContribution = ViewLookup.findChildViewById(id, view);
            if (vsRoomContribution == null) {
                break missingId;
            }
            id = R.id.vs_room_family_tag;
            ViewStub vsRoomFamilyTag = ViewLookup.findChildViewById(id, view);
            if (vsRoomFamilyTag == null) {
                break missingId;
            }
            id = R.id.vs_valno_to_blessing;
            ViewStub vsValnoToBlessing = ViewLookup.findChildViewById(id, view);
            if (vsValnoToBlessing == null) {
                break missingId;
            }
            // Looked up in the same position the constructor gives llSeat, after
            // vsValnoToBlessing.
            id = R.id.ll_seat;
            LinearLayout llSeat = ViewLookup.findChildViewById(id, view);
            if (llSeat == null) {
                break missingId;
            }
            id = R.id.vs_take_seat_guide;
            ViewStub vsTakeSeatGuide = ViewLookup.findChildViewById(id, view);
            if (vsTakeSeatGuide == null) {
                break missingId;
            }
            id = R.id.combo_button_stub;
            ViewStub comboButtonStub = ViewLookup.findChildViewById(id, view);
            if (comboButtonStub == null) {
                break missingId;
            }
            id = R.id.gift_stub;
            ViewStub giftStub = ViewLookup.findChildViewById(id, view);
            if (giftStub == null) {
                break missingId;
            }
            // Both side panels are required, so a layout without either one fails bind with that
            // panel's id.
            id = R.id.left_panel;
            LinearLayout leftPanel = ViewLookup.findChildViewById(id, view);
            if (leftPanel == null) {
                break missingId;
            }
            id = R.id.right_panel;
            LinearLayout rightPanel = ViewLookup.findChildViewById(id, view);
            if (rightPanel == null) {
                break missingId;
            }
            id = R.id.owner_seat;
            View ownerSeatView = ViewLookup.findChildViewById(id, view);
            if (ownerSeatView == null) {
                break missingId;
            }
            // The owner seat view is the root of an included avatar layout, so it is wrapped in
            // its own binding as soon as it is found.
            SvgaAvatarBinding ownerSeat = SvgaAvatarBinding.bind(ownerSeatView);
            id = R.id.jalta_rex;
            View jaltaRexView = ViewLookup.findChildViewById(id, view);
            if (jaltaRexView == null) {
                break missingId;
            }
            SvgaAvatarBinding jaltaRex = SvgaAvatarBinding.bind(jaltaRexView);
            // Every required view is present at this point. The cast of the root to
            // ConstraintLayout is the last check, so a root of another type throws
            // ClassCastException only after all lookups succeeded. The two optional fields are not
            // constructor parameters and are set on the instance below.
            FragmentChatRoomBinding binding = new FragmentChatRoomBinding((ConstraintLayout) view, containerSidebar, layoutRoomHeader, topMessageContainer, vivBgRoom, vsAnchorEntry, vsDeferredLayer, vsMountsSvgaView, chatRoomContainer, giftBannerAnimView, giftNormalAnimContainer, valnoToRainView, vsBelmeNexRoot, vsBelriLorResult, vsCalculatorTimer, vsMemberJoin, vsMusicPlayer, vsMusicPlayerEntry, vsPkBattling, vsRoomContribution, vsRoomFamilyTag, vsValnoToBlessing, llSeat, vsTakeSeatGuide, comboButtonStub, giftStub, leftPanel, rightPanel, ownerSeat, jaltaRex);
            // The room's background video player (optional: null when the layout has none).
            binding.playerViewBackground = ViewLookup.findChildViewById(R.id.player_view_background, view);
            // The room's bottom bar (optional as well).
            View layoutRoomBottomView = ViewLookup.findChildViewById(R.id.layout_room_bottom, view);
            // A missing bottom bar leaves the field null instead of failing bind, so every user of
            // layoutRoomBottom must check for null.
            binding.layoutRoomBottom = layoutRoomBottomView == null ? null : LayoutRoomBottomBinding.bind(layoutRoomBottomView);
            return binding;
        }
        // Reached only through a break, with id holding the lookup that failed. getResourceName
        // turns that id into the package:type/name form used in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
