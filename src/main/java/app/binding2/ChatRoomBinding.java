/*
 * Gives typed access to the views of the chat_room layout, either through inflate and bind or
 * through the public constructor with views the caller already holds. bind looks up each id in a
 * fixed order under the given root and wraps the view found at cl_potential_tips in a
 * RoomItemBinding. It throws with the first id whose lookup returns null. Several views can be
 * reached under more than one name. The constructor copies svgaNetView2, 3 and 4 into the
 * svgaOwnerView, svgaUrlView and svgaFillView fields, and the getters at the end return existing
 * fields under other names. Every field is final, so each alias always points at the same view as
 * its source.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.RoomItemBinding;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBarTab;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout chat_room; callers may also build it from views they looked up themselves.
 */
public final class ChatRoomBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final VAvatar avatar;
    public final VAvatar avatarChatFloat;
    /**
     * Holds the view with id chat_bubble_container; getBubbleContainer and getClChatBubble both
     * return it.
     */
    public final ConstraintLayout constraintLayout;
    public final DynamicChatBubbleView dynamicChatBubbleView;
    /**
     * Wraps the view with id cl_potential_tips instead of holding that view directly.
     */
    public final RoomItemBinding roomItemBinding;
    public final FrameLayout clSendList;
    /**
     * frameLayout2 and frameLayout3 hold the views with ids content_container and
     * control_container, in that order.
     */
    public final FrameLayout frameLayout2;
    public final FrameLayout frameLayout3;
    /**
     * Holds the view with id prinoLiaDecorationSvga; getSvgaView returns it.
     */
    public final SvgaNetView svgaNetView;
    public final ImageView ivBack;
    public final FrameLayout headerContainer;
    /**
     * svgaNetView2 to svgaNetView4 hold the views with ids ivFullScreenGiftSvg,
     * ivFullScreenPropScreenshot and ivFullScreenPropSvg. Each also has an alias field and a
     * getter, so the same view can be reached three ways.
     */
    public final SvgaNetView svgaNetView2;
    public final SvgaNetView svgaNetView3;
    public final SvgaNetView svgaNetView4;
    /**
     * Holds the view with id ivLuckSelriLio, which getIvLuckSelriLio returns.
     */
    public final VgoTopBarTab vgoTopBarTab;
    public final TextView tvItemText;
    /**
     * Holds the view with id tv_popular.
     */
    public final AppCompatTextView appCompatTextView;
    public final ViewPager2 viewPager;
    public final VImageView viewStoreAnimMask;
    /** The room's svga views under the names the prop players use. */
    public final SvgaNetView svgaOwnerView;
    /**
     * Always the same object as svgaNetView3, because the constructor assigns it from the same
     * parameter.
     */
    public final SvgaNetView svgaUrlView;
    /**
     * Always the same object as svgaNetView4, assigned from the same parameter.
     */
    public final SvgaNetView svgaFillView;

    /**
     * Nothing here checks for null. A null passed in stays in its field, and for svgaNetView2 to 4
     * it also stays in the matching alias.
     */
    public ChatRoomBinding(RelativeLayout rootView, VAvatar avatar, VAvatar avatarChatFloat, ConstraintLayout constraintLayout, DynamicChatBubbleView dynamicChatBubbleView, RoomItemBinding roomItemBinding, FrameLayout clSendList, FrameLayout frameLayout2, FrameLayout frameLayout3, SvgaNetView svgaNetView, ImageView ivBack, FrameLayout headerContainer, SvgaNetView svgaNetView2, SvgaNetView svgaNetView3, SvgaNetView svgaNetView4, VgoTopBarTab vgoTopBarTab, TextView tvItemText, AppCompatTextView appCompatTextView, ViewPager2 viewPager, VImageView viewStoreAnimMask) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarChatFloat = avatarChatFloat;
        this.constraintLayout = constraintLayout;
        this.dynamicChatBubbleView = dynamicChatBubbleView;
        this.roomItemBinding = roomItemBinding;
        this.clSendList = clSendList;
        this.frameLayout2 = frameLayout2;
        this.frameLayout3 = frameLayout3;
        this.svgaNetView = svgaNetView;
        this.ivBack = ivBack;
        this.headerContainer = headerContainer;
        this.svgaNetView2 = svgaNetView2;
        this.svgaNetView3 = svgaNetView3;
        this.svgaNetView4 = svgaNetView4;
        this.vgoTopBarTab = vgoTopBarTab;
        this.tvItemText = tvItemText;
        this.appCompatTextView = appCompatTextView;
        this.viewPager = viewPager;
        this.viewStoreAnimMask = viewStoreAnimMask;
        // The aliases take the parameters as given and are not looked up again, so they share the
        // views instead of holding copies.
        this.svgaOwnerView = svgaNetView2;
        this.svgaUrlView = svgaNetView3;
        this.svgaFillView = svgaNetView4;
    }

    /**
     * Narrows ViewBinding's View to RelativeLayout, so callers of getRoot need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ChatRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, supplies layout params during inflation. addView runs only when
     * attachToParent is true, and then the parent must not be null.
     */
    public static ChatRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.chat_room, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * view must be the root of a chat_room layout and a RelativeLayout, because a successful bind
     * casts it to that type.
     */
    public static ChatRoomBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A null lookup breaks out of this block past the return, so the throw after it runs with
        // id naming the missing view. For example, if only iv_back is absent, the first nine
        // lookups succeed, id is R.id.iv_back at the break, and the message ends in id/iv_back.
        missingId: {
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.avatar_chat_float;
            VAvatar avatarChatFloat = ViewLookup.findChildViewById(id, view);
            if (avatarChatFloat == null) {
                break missingId;
            }
            id = R.id.chat_bubble_container;
            ConstraintLayout constraintLayout = ViewLookup.findChildViewById(id, view);
            if (constraintLayout == null) {
                break missingId;
            }
            id = R.id.chat_dynamic_bubble;
            DynamicChatBubbleView dynamicChatBubbleView = ViewLookup.findChildViewById(id, view);
            if (dynamicChatBubbleView == null) {
                break missingId;
            }
            id = R.id.cl_potential_tips;
            // The view found here is not stored itself; only the RoomItemBinding built from it on
            // the next line is kept.
            ConstraintLayout roomItemBindingView = ViewLookup.findChildViewById(id, view);
            if (roomItemBindingView == null) {
                break missingId;
            }
            // The wrapper is built as soon as its view is found, before the remaining lookups. If
            // a later view is missing, the wrapper is dropped with the throw. The constant 3 is
            // passed to RoomItemBinding unchanged.
            RoomItemBinding roomItemBinding = new RoomItemBinding(roomItemBindingView, 3);
            id = R.id.cl_send_list;
            FrameLayout clSendList = ViewLookup.findChildViewById(id, view);
            if (clSendList == null) {
                break missingId;
            }
            id = R.id.content_container;
            FrameLayout frameLayout2 = ViewLookup.findChildViewById(id, view);
            if (frameLayout2 == null) {
                break missingId;
            }
            id = R.id.control_container;
            FrameLayout frameLayout3 = ViewLookup.findChildViewById(id, view);
            if (frameLayout3 == null) {
                break missingId;
            }
            id = R.id.prinoLiaDecorationSvga;
            SvgaNetView svgaNetView = ViewLookup.findChildViewById(id, view);
            if (svgaNetView == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewLookup.findChildViewById(id, view);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.header_container;
            FrameLayout headerContainer = ViewLookup.findChildViewById(id, view);
            if (headerContainer == null) {
                break missingId;
            }
            id = R.id.ivFullScreenGiftSvg;
            // The three full-screen svga views are looked up in gift, screenshot, prop order. They
            // fill svgaNetView2, 3 and 4, and so also svgaOwnerView, svgaUrlView and svgaFillView.
            SvgaNetView svgaNetView2 = ViewLookup.findChildViewById(id, view);
            if (svgaNetView2 == null) {
                break missingId;
            }
            id = R.id.ivFullScreenPropScreenshot;
            SvgaNetView svgaNetView3 = ViewLookup.findChildViewById(id, view);
            if (svgaNetView3 == null) {
                break missingId;
            }
            id = R.id.ivFullScreenPropSvg;
            SvgaNetView svgaNetView4 = ViewLookup.findChildViewById(id, view);
            if (svgaNetView4 == null) {
                break missingId;
            }
            id = R.id.ivLuckSelriLio;
            VgoTopBarTab vgoTopBarTab = ViewLookup.findChildViewById(id, view);
            if (vgoTopBarTab == null) {
                break missingId;
            }
            id = R.id.tv_item_text;
            TextView tvItemText = ViewLookup.findChildViewById(id, view);
            if (tvItemText == null) {
                break missingId;
            }
            id = R.id.tv_popular;
            AppCompatTextView appCompatTextView = ViewLookup.findChildViewById(id, view);
            if (appCompatTextView == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.view_store_anim_mask;
            VImageView viewStoreAnimMask = ViewLookup.findChildViewById(id, view);
            if (viewStoreAnimMask == null) {
                break missingId;
            }
            // The root is cast only after every lookup succeeds. A wrongly typed root that also
            // lacks a child therefore reports the missing id rather than a ClassCastException.
            return new ChatRoomBinding((RelativeLayout) view, avatar, avatarChatFloat, constraintLayout, dynamicChatBubbleView, roomItemBinding, clSendList, frameLayout2, frameLayout3, svgaNetView, ivBack, headerContainer, svgaNetView2, svgaNetView3, svgaNetView4, vgoTopBarTab, tvItemText, appCompatTextView, viewPager, viewStoreAnimMask);
        }
        // getResourceName maps the int id back to its package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #svgaNetView2}, under the name other callers use. */
    public SvgaNetView getIvFullScreenGiftSvg() {
        // svgaOwnerView holds this same view, so a change made through either name shows in both.
        return svgaNetView2;
    }

    /** The same view as {@link #svgaNetView3}, under the name other callers use. */
    public SvgaNetView getIvFullScreenPropScreenshot() {
        // svgaUrlView holds this same view.
        return svgaNetView3;
    }

    /** The same view as {@link #svgaNetView4}, under the name other callers use. */
    public SvgaNetView getIvFullScreenPropSvg() {
        // svgaFillView holds this same view.
        return svgaNetView4;
    }

    /** The same view as {@link #vgoTopBarTab}, under the name other callers use. */
    public VgoTopBarTab getIvLuckSelriLio() {
        return vgoTopBarTab;
    }

    /** The same view as {@link #roomItemBinding}, under the name other callers use. */
    public RoomItemBinding getClPotentialTips() {
        // Returns the wrapper rather than the raw view that was looked up under cl_potential_tips.
        return roomItemBinding;
    }

    /** The same view as {@link #dynamicChatBubbleView}, under the name other callers use. */
    public DynamicChatBubbleView getBubbleView() {
        return dynamicChatBubbleView;
    }

    /** The same view as {@link #constraintLayout}, under the name other callers use. */
    public ConstraintLayout getBubbleContainer() {
        // This getter and getClChatBubble return the same object as the constraintLayout field, so
        // any of the three names reaches one view.
        return constraintLayout;
    }

    /** The same view as {@link #constraintLayout}, under the name other callers use. */
    public ConstraintLayout getClChatBubble() {
        return constraintLayout;
    }

    /** The same view as {@link #viewStoreAnimMask}: the static image of the previewed head wear. */
    public VImageView getMediaImage() {
        return viewStoreAnimMask;
    }

    /** The same view as {@link #svgaNetView}: the animated head wear of the preview card. */
    public SvgaNetView getSvgaView() {
        // Holds the view looked up under prinoLiaDecorationSvga.
        return svgaNetView;
    }
}
