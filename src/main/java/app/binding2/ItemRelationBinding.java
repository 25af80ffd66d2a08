/*
 * Holds the root and ten child views of item_relation so callers can fill one relation slot
 * without repeated lookups. The only factory path is the three-argument inflate, which inflates
 * the layout and forwards it to bind. bind may also be called directly on a view inflated
 * elsewhere. It resolves each id in a fixed order and calls the constructor only when every child
 * was found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout item_relation, one relation slot of a user's relation list: the member
 * card (relation name, avatar with head wear, nickname, level) and the slot lock/unlock view; bind
 * fails with the id of the first missing view.
 */
public final class ItemRelationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final TextView tvRelationName;
    public final VAvatar avatar;
    /**
     * The head wear has two required views: this image and the SvgaNetView below. bind fails if
     * either one is absent.
     */
    public final VImageView vivHeadWear;
    public final SvgaNetView headWearSvga;
    public final TextView tvNickname;
    public final TextView tvLevel;
    /**
     * A FrameLayout, so the unlock text and slot icon found after it may sit inside it as
     * overlapping children.
     */
    public final FrameLayout slotView;
    public final TextView tvUnlock;
    public final ImageView iconSlot;

    /**
     * Stores the eleven views as given with no null checks; bind is the path that ensures each one
     * exists.
     */
    public ItemRelationBinding(ConstraintLayout rootView, ConstraintLayout container, TextView tvRelationName,
            VAvatar avatar, VImageView vivHeadWear, SvgaNetView headWearSvga, TextView tvNickname,
            TextView tvLevel, FrameLayout slotView, TextView tvUnlock, ImageView iconSlot) {
        this.rootView = rootView;
        this.container = container;
        this.tvRelationName = tvRelationName;
        this.avatar = avatar;
        this.vivHeadWear = vivHeadWear;
        this.headWearSvga = headWearSvga;
        this.tvNickname = tvNickname;
        this.tvLevel = tvLevel;
        this.slotView = slotView;
        this.tvUnlock = tvUnlock;
        this.iconSlot = iconSlot;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload here. To inflate without a parent, pass null with attachToParent
     * false; attachToParent true with a null parent throws a NullPointerException at addView.
     */
    public static ItemRelationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_relation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run from container through icon_slot and stop at the first null. For example, if
     * head_wear_svga is missing, container, tv_relation_name, avatar and viv_head_wear are found,
     * id stays at R.id.head_wear_svga, and the last five ids are never searched.
     */
    public static ItemRelationBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.tv_relation_name;
            TextView tvRelationName = ViewLookup.findChildViewById(id, view);
            if (tvRelationName == null) {
                break missingId;
            }
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.viv_head_wear;
            VImageView vivHeadWear = ViewLookup.findChildViewById(id, view);
            if (vivHeadWear == null) {
                break missingId;
            }
            id = R.id.head_wear_svga;
            SvgaNetView headWearSvga = ViewLookup.findChildViewById(id, view);
            if (headWearSvga == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewLookup.findChildViewById(id, view);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tv_level;
            TextView tvLevel = ViewLookup.findChildViewById(id, view);
            if (tvLevel == null) {
                break missingId;
            }
            id = R.id.slot_view;
            FrameLayout slotView = ViewLookup.findChildViewById(id, view);
            if (slotView == null) {
                break missingId;
            }
            id = R.id.tv_unlock;
            TextView tvUnlock = ViewLookup.findChildViewById(id, view);
            if (tvUnlock == null) {
                break missingId;
            }
            id = R.id.icon_slot;
            ImageView iconSlot = ViewLookup.findChildViewById(id, view);
            if (iconSlot == null) {
                break missingId;
            }
            // Reached only after all ten lookups succeed. The root is cast to ConstraintLayout
            // here, which throws ClassCastException if the layout's root has another type.
            return new ItemRelationBinding((ConstraintLayout) view, container, tvRelationName, avatar,
                    vivHeadWear, headWearSvga, tvNickname, tvLevel, slotView, tvUnlock, iconSlot);
        }
        // Turns the id left by the failed lookup into its full package:id/entry name for the
        // exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
