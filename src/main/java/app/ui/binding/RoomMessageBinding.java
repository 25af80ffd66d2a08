/*
 * Holds the root and nineteen child views of the item_room_event layout, all found by id. Three
 * inflate overloads narrow down to the three-argument one. That method inflates without attaching,
 * optionally adds the view to its parent, and hands the view to bind. bind checks the children in
 * a fixed order and throws on the first one missing, so a binding it returns has every field set.
 * The binding keeps no state beyond these final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.CustomConstraintLayout;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * View binding of R.layout.item_room_event: the views its callers read, found by id in bind().
 */
public final class RoomMessageBinding implements ViewBinding {
    /**
     * bind casts the inflated view to ConstraintLayout, so the layout's root element must be one.
     */
    public final ConstraintLayout rootView;

    /**
     * A CustomConstraintLayout child distinct from the root; it is the first view bind looks up.
     */
    public final CustomConstraintLayout msgItemContainer;

    public final VAvatar ivAvatar;

    /**
     * The local in bind is declared AppCompatTextView, so a view of another type under this id
     * fails there with ClassCastException instead of being bound.
     */
    public final AppCompatTextView tvMessage;

    public final TextView tvNickname;

    public final ImageView ivUserLevel;

    public final ImageView ivWealthLevel;

    public final LinearLayout llHonorIcons;

    public final FrameLayout srView;

    public final TextView tvSrLevel;

    public final TextView tvUserNew;

    public final VImageView vivSvipMedal;

    public final ImageView ivSr;

    public final DynamicChatBubbleView containerChatMsg;

    public final LinearLayout llQuoteMsg;

    public final TextView countText;

    public final TextView infoText;

    public final LinearLayout layoutB;

    public final FrameLayout frameLayout;

    public final TextView titleText;

    /**
     * Stores all twenty views as given; only bind checks them for null, so code calling this
     * directly gets no such guarantee.
     */
    public RoomMessageBinding(ConstraintLayout rootView, CustomConstraintLayout msgItemContainer, VAvatar ivAvatar, AppCompatTextView tvMessage, TextView tvNickname, ImageView ivUserLevel, ImageView ivWealthLevel, LinearLayout llHonorIcons, FrameLayout srView, TextView tvSrLevel, TextView tvUserNew, VImageView vivSvipMedal, ImageView ivSr, DynamicChatBubbleView containerChatMsg, LinearLayout llQuoteMsg, TextView countText, TextView infoText, LinearLayout layoutB, FrameLayout frameLayout, TextView titleText) {
        this.rootView = rootView;
        this.msgItemContainer = msgItemContainer;
        this.ivAvatar = ivAvatar;
        this.tvMessage = tvMessage;
        this.tvNickname = tvNickname;
        this.ivUserLevel = ivUserLevel;
        this.ivWealthLevel = ivWealthLevel;
        this.llHonorIcons = llHonorIcons;
        this.srView = srView;
        this.tvSrLevel = tvSrLevel;
        this.tvUserNew = tvUserNew;
        this.vivSvipMedal = vivSvipMedal;
        this.ivSr = ivSr;
        this.containerChatMsg = containerChatMsg;
        this.llQuoteMsg = llQuoteMsg;
        this.countText = countText;
        this.infoText = infoText;
        this.layoutB = layoutB;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root gets its layout params, but never attaches; use the
     * three-argument form to attach.
     */
    public static RoomMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * attachToRoot is always false here. The inflater would return the parent instead of the row
     * if it attached, so attaching through addView afterwards ensures bind always receives the
     * row's own root.
     */
    public static RoomMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_room_event, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Runs nineteen lookups in fixed order, and the first null result jumps past the return to the
     * throw. For example, if tv_user_new is missing, the first nine lookups succeed, the tenth
     * breaks, and the message names tv_user_new.
     */
    public static RoomMessageBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.msg_item_container;
            CustomConstraintLayout msgItemContainer = ViewLookup.findChildViewById(id, view);
            if (msgItemContainer == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_message;
            AppCompatTextView tvMessage = ViewLookup.findChildViewById(id, view);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewLookup.findChildViewById(id, view);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.iv_user_level;
            ImageView ivUserLevel = ViewLookup.findChildViewById(id, view);
            if (ivUserLevel == null) {
                break missingId;
            }
            id = R.id.iv_wealth_level;
            ImageView ivWealthLevel = ViewLookup.findChildViewById(id, view);
            if (ivWealthLevel == null) {
                break missingId;
            }
            id = R.id.ll_honor_icons;
            LinearLayout llHonorIcons = ViewLookup.findChildViewById(id, view);
            if (llHonorIcons == null) {
                break missingId;
            }
            id = R.id.sr_view;
            FrameLayout srView = ViewLookup.findChildViewById(id, view);
            if (srView == null) {
                break missingId;
            }
            id = R.id.tv_sr_level;
            TextView tvSrLevel = ViewLookup.findChildViewById(id, view);
            if (tvSrLevel == null) {
                break missingId;
            }
            id = R.id.tv_user_new;
            TextView tvUserNew = ViewLookup.findChildViewById(id, view);
            if (tvUserNew == null) {
                break missingId;
            }
            id = R.id.viv_svip_medal;
            VImageView vivSvipMedal = ViewLookup.findChildViewById(id, view);
            if (vivSvipMedal == null) {
                break missingId;
            }
            id = R.id.iv_sr;
            ImageView ivSr = ViewLookup.findChildViewById(id, view);
            if (ivSr == null) {
                break missingId;
            }
            id = R.id.container_chat_msg;
            DynamicChatBubbleView containerChatMsg = ViewLookup.findChildViewById(id, view);
            if (containerChatMsg == null) {
                break missingId;
            }
            id = R.id.ll_quote_msg;
            LinearLayout llQuoteMsg = ViewLookup.findChildViewById(id, view);
            if (llQuoteMsg == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewLookup.findChildViewById(id, view);
            if (countText == null) {
                break missingId;
            }
            id = R.id.info_text;
            TextView infoText = ViewLookup.findChildViewById(id, view);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.layout_b;
            LinearLayout layoutB = ViewLookup.findChildViewById(id, view);
            if (layoutB == null) {
                break missingId;
            }
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewLookup.findChildViewById(id, view);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            // Reachable only when every lookup above returned non-null; the argument order follows
            // the constructor signature.
            return new RoomMessageBinding((ConstraintLayout) view, msgItemContainer, ivAvatar, tvMessage, tvNickname, ivUserLevel, ivWealthLevel, llHonorIcons, srView, tvSrLevel, tvUserNew, vivSvipMedal, ivSr, containerChatMsg, llQuoteMsg, countText, infoText, layoutB, frameLayout, titleText);
        }
        // This String shares its name with the block label, which compiles because Java keeps
        // labels and local variables in separate namespaces.
        String missingId = view.getResources().getResourceName(id);
        // This is unchecked, so callers need not catch it; a layout lacking any of these ids fails
        // on every bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
