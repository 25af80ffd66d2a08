/*
 * Inflates or wraps prop_store_fragment and gathers eighteen child views under its
 * ConstraintLayout root: a tabbed top bar and a pager, a filter icon, a list with its empty view,
 * avatar and profile views, and a preview frame with its chat bubble, image and SVGA views. bind
 * checks the ids in a fixed order and throws on the first one that is absent, so a binding it
 * returns holds every view non-null. The constructor does no checks of its own.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.telvilia.widget.widget.topbar.VgoTopBarTab;
import android.widget.RelativeLayout;
import com.telvilia.widget.widget.view.VImageView;
import android.widget.TextView;
import android.widget.FrameLayout;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView;

/**
 * Binds the views of layout prop_store_fragment for its screen; bind fails with the id of the first missing view.
 */
public final class PropStoreFragmentBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the inflated view to ConstraintLayout after all children are
     * found.
     */
    public final ConstraintLayout rootView;
    public final VgoTopBarTab topBar;
    public final ViewPager2 viewPager2;
    public final ImageView filterIcon;
    public final View emptyView;
    public final RecyclerView listView;
    public final RelativeLayout rlAvatar;
    /**
     * Kept as a plain View, so bind accepts any view class under bt_bag. Callers get only View
     * methods unless they cast.
     */
    public final View btBag;
    public final ConstraintLayout clMyImmersiveInfo;
    public final ImageView ivEntry;
    /**
     * Separate from ivMyAvatar further down. The two have different ids and bind requires both.
     */
    public final VImageView ivAvatar;
    public final VImageView ivMyAvatar;
    public final TextView tvName;
    public final ConstraintLayout clMyProfile;
    public final ImageView ivTip;
    /** The selected item's preview: a chat bubble in its card, or a picture or SVGA animation. */
    public final FrameLayout flCardView;
    public final DynamicChatBubbleView chatBubbleView;
    public final VImageView giftImage;
    public final SvgaNetView giftSvga;

    /**
     * Fields are assigned in a different order from the parameters. Only the parameter position
     * matters. Several parameters share a type: three ConstraintLayouts including the root, three
     * VImageViews and three ImageViews. Swapping two of them still compiles but silently binds the
     * wrong view.
     */
    public PropStoreFragmentBinding(ConstraintLayout rootView, VgoTopBarTab topBar, ViewPager2 viewPager2, ImageView filterIcon, View emptyView, RecyclerView listView, RelativeLayout rlAvatar, View btBag, ConstraintLayout clMyImmersiveInfo, ImageView ivEntry, VImageView ivAvatar, VImageView ivMyAvatar, TextView tvName, ConstraintLayout clMyProfile, ImageView ivTip, FrameLayout flCardView, DynamicChatBubbleView chatBubbleView, VImageView giftImage, SvgaNetView giftSvga) {
        this.flCardView = flCardView;
        this.chatBubbleView = chatBubbleView;
        this.giftImage = giftImage;
        this.giftSvga = giftSvga;
        this.rlAvatar = rlAvatar;
        this.btBag = btBag;
        this.clMyImmersiveInfo = clMyImmersiveInfo;
        this.ivEntry = ivEntry;
        this.ivAvatar = ivAvatar;
        this.ivMyAvatar = ivMyAvatar;
        this.tvName = tvName;
        this.clMyProfile = clMyProfile;
        this.ivTip = ivTip;
        this.filterIcon = filterIcon;
        this.emptyView = emptyView;
        this.listView = listView;
        this.rootView = rootView;
        this.topBar = topBar;
        this.viewPager2 = viewPager2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PropStoreFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PropStoreFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params. Attaching happens through addView, so the
        // returned binding wraps the inflated layout, and attachToParent true with a null parent
        // throws.
        View view = inflater.inflate(R.layout.prop_store_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PropStoreFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Eighteen lookups, each tied to one break. If several ids are missing, only the first in
        // this order is reported. For example, with both iv_tip and gift_svga absent, the message
        // names iv_tip.
        missingId: {
            id = R.id.top_bar;
            VgoTopBarTab topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewLookup.findChildViewById(id, view);
            if (viewPager2 == null) {
                break missingId;
            }
            id = R.id.filter_icon;
            ImageView filterIcon = ViewLookup.findChildViewById(id, view);
            if (filterIcon == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.list_view;
            RecyclerView listView = ViewLookup.findChildViewById(id, view);
            if (listView == null) {
                break missingId;
            }
            id = R.id.rl_avatar;
            RelativeLayout rlAvatar = ViewLookup.findChildViewById(id, view);
            if (rlAvatar == null) {
                break missingId;
            }
            id = R.id.bt_bag;
            View btBag = ViewLookup.findChildViewById(id, view);
            if (btBag == null) {
                break missingId;
            }
            id = R.id.cl_my_immersive_info;
            ConstraintLayout clMyImmersiveInfo = ViewLookup.findChildViewById(id, view);
            if (clMyImmersiveInfo == null) {
                break missingId;
            }
            id = R.id.iv_entry;
            ImageView ivEntry = ViewLookup.findChildViewById(id, view);
            if (ivEntry == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            VImageView ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_my_avatar;
            VImageView ivMyAvatar = ViewLookup.findChildViewById(id, view);
            if (ivMyAvatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.cl_my_profile;
            ConstraintLayout clMyProfile = ViewLookup.findChildViewById(id, view);
            if (clMyProfile == null) {
                break missingId;
            }
            id = R.id.iv_tip;
            ImageView ivTip = ViewLookup.findChildViewById(id, view);
            if (ivTip == null) {
                break missingId;
            }
            // The preview frame is looked up on its own. The chat bubble, image and SVGA views
            // below are each searched from the root view, not from inside flCardView.
            id = R.id.fl_card_view;
            FrameLayout flCardView = ViewLookup.findChildViewById(id, view);
            if (flCardView == null) {
                break missingId;
            }
            id = R.id.chat_bubble_view;
            DynamicChatBubbleView chatBubbleView = ViewLookup.findChildViewById(id, view);
            if (chatBubbleView == null) {
                break missingId;
            }
            id = R.id.gift_image;
            VImageView giftImage = ViewLookup.findChildViewById(id, view);
            if (giftImage == null) {
                break missingId;
            }
            id = R.id.gift_svga;
            SvgaNetView giftSvga = ViewLookup.findChildViewById(id, view);
            if (giftSvga == null) {
                break missingId;
            }
            // The argument order here must match the constructor exactly. With three VImageViews
            // among the arguments, a reordering would compile but bind the wrong views.
            return new PropStoreFragmentBinding((ConstraintLayout) view, topBar, viewPager2, filterIcon, emptyView, listView, rlAvatar, btBag, clMyImmersiveInfo, ivEntry, ivAvatar, ivMyAvatar, tvName, clMyProfile, ivTip, flCardView, chatBubbleView, giftImage, giftSvga);
        }
        // Builds the message from the resource name of the id that failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
