/*
 * Holds direct references to the card's twenty children and its ConstraintLayout root, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, which resolves each
 * child by id in a fixed order and builds the binding only once all twenty are found. The first
 * lookup that yields null stops the chain and becomes a NullPointerException carrying that view's
 * resource name. The fields are final and set once in the constructor, so a binding keeps the same
 * views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.banner.BannerLayout;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout couple_relation_card; bind fails with the id of the first missing view.
 */
public final class CoupleRelationCardBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts whatever view it gets to ConstraintLayout, so a
     * layout with another root type fails with a ClassCastException instead of the missing-view
     * error.
     */
    public final ConstraintLayout rootView;
    public final ImageView ivBackground;
    public final ImageView ivOperation;
    /**
     * Looked up under its own id, iv_avatar_owner, separately from ivAvatar, which is the field
     * getAvatar returns.
     */
    public final VAvatar ivAvatarOwner;
    public final VAvatar ivAvatar;
    public final VImageView headWearImage1;
    public final VImageView headWearImage2;
    public final SvgaNetView headWearSvga1;
    public final SvgaNetView headWearSvga2;
    public final SvgaNetView svgaCoupleIcon;
    public final BannerLayout ringBanner;
    public final TextView tvTitle;
    public final TextView tvOwnerName;
    public final TextView tvUserName;
    public final TextView tvDays;
    public final ImageView ivRelationIcon;
    public final ImageView ivRelationBg;
    public final SvgaNetView svgaRelationIcon;
    public final TextView tvAction;
    public final TextView tvSubtitle;
    /**
     * Declared last, but the constructor takes it right after tvDays. Anyone building a binding
     * directly must follow the parameter order, not the field order.
     */
    public final TextView tvLevel;

    /**
     * Stores each view as given, with no null check. Going through bind is what guarantees every
     * field is non-null.
     */
    public CoupleRelationCardBinding(ConstraintLayout rootView, ImageView ivBackground, ImageView ivOperation, VAvatar ivAvatarOwner, VAvatar ivAvatar, VImageView headWearImage1, VImageView headWearImage2, SvgaNetView headWearSvga1, SvgaNetView headWearSvga2, SvgaNetView svgaCoupleIcon, BannerLayout ringBanner, TextView tvTitle, TextView tvOwnerName, TextView tvUserName, TextView tvDays, TextView tvLevel, ImageView ivRelationIcon, ImageView ivRelationBg, SvgaNetView svgaRelationIcon, TextView tvAction, TextView tvSubtitle) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivOperation = ivOperation;
        this.ivAvatarOwner = ivAvatarOwner;
        this.ivAvatar = ivAvatar;
        this.headWearImage1 = headWearImage1;
        this.headWearImage2 = headWearImage2;
        this.headWearSvga1 = headWearSvga1;
        this.headWearSvga2 = headWearSvga2;
        this.svgaCoupleIcon = svgaCoupleIcon;
        this.ringBanner = ringBanner;
        this.tvTitle = tvTitle;
        this.tvOwnerName = tvOwnerName;
        this.tvUserName = tvUserName;
        this.tvDays = tvDays;
        this.tvLevel = tvLevel;
        this.ivRelationIcon = ivRelationIcon;
        this.ivRelationBg = ivRelationBg;
        this.svgaRelationIcon = svgaRelationIcon;
        this.tvAction = tvAction;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * The return type is narrowed from View to ConstraintLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the view stays unattached and its root layout_ attributes get no
     * LayoutParams from a container.
     */
    public static CoupleRelationCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoupleRelationCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
        // that parent. bind still receives the layout's own root rather than the parent.
        View view = inflater.inflate(R.layout.couple_relation_card, parent, false);
        // Attaching is done here by hand. If attachToParent is true, parent must be non-null or
        // addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        // Both inflate paths end here, so child resolution and the missing-view check live in one
        // place.
        return bind(view);
    }

    /**
     * Also works on a view inflated elsewhere, as long as it is this layout's root, because
     * children are searched beneath the given view.
     */
    public static CoupleRelationCardBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The labeled block gives every missing view a single exit. A break skips the return and
        // falls through to the exception code, with id still holding the id just tried.
        missingId: {
            // The order only decides which id gets reported. For example, if both tv_days and
            // tv_level are missing, tv_days is looked up first and is the one named.
            id = R.id.iv_background;
            // The result is assigned without a cast, so its type comes from the variable. A view
            // of another class under this id fails at the assignment rather than being reported as
            // missing.
            ImageView ivBackground = ViewLookup.findChildViewById(id, view);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.iv_operation;
            ImageView ivOperation = ViewLookup.findChildViewById(id, view);
            if (ivOperation == null) {
                break missingId;
            }
            id = R.id.iv_avatar_owner;
            VAvatar ivAvatarOwner = ViewLookup.findChildViewById(id, view);
            if (ivAvatarOwner == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.head_wear_image1;
            VImageView headWearImage1 = ViewLookup.findChildViewById(id, view);
            if (headWearImage1 == null) {
                break missingId;
            }
            id = R.id.head_wear_image2;
            VImageView headWearImage2 = ViewLookup.findChildViewById(id, view);
            if (headWearImage2 == null) {
                break missingId;
            }
            id = R.id.head_wear_svga1;
            SvgaNetView headWearSvga1 = ViewLookup.findChildViewById(id, view);
            if (headWearSvga1 == null) {
                break missingId;
            }
            id = R.id.head_wear_svga2;
            SvgaNetView headWearSvga2 = ViewLookup.findChildViewById(id, view);
            if (headWearSvga2 == null) {
                break missingId;
            }
            id = R.id.svga_couple_icon;
            SvgaNetView svgaCoupleIcon = ViewLookup.findChildViewById(id, view);
            if (svgaCoupleIcon == null) {
                break missingId;
            }
            id = R.id.ring_banner;
            BannerLayout ringBanner = ViewLookup.findChildViewById(id, view);
            if (ringBanner == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_owner_name;
            TextView tvOwnerName = ViewLookup.findChildViewById(id, view);
            if (tvOwnerName == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = ViewLookup.findChildViewById(id, view);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.tv_days;
            TextView tvDays = ViewLookup.findChildViewById(id, view);
            if (tvDays == null) {
                break missingId;
            }
            id = R.id.tv_level;
            TextView tvLevel = ViewLookup.findChildViewById(id, view);
            if (tvLevel == null) {
                break missingId;
            }
            id = R.id.iv_relation_icon;
            ImageView ivRelationIcon = ViewLookup.findChildViewById(id, view);
            if (ivRelationIcon == null) {
                break missingId;
            }
            id = R.id.iv_relation_bg;
            ImageView ivRelationBg = ViewLookup.findChildViewById(id, view);
            if (ivRelationBg == null) {
                break missingId;
            }
            id = R.id.svga_relation_icon;
            SvgaNetView svgaRelationIcon = ViewLookup.findChildViewById(id, view);
            if (svgaRelationIcon == null) {
                break missingId;
            }
            id = R.id.tv_action;
            TextView tvAction = ViewLookup.findChildViewById(id, view);
            if (tvAction == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewLookup.findChildViewById(id, view);
            if (tvSubtitle == null) {
                break missingId;
            }
            // Argument order follows the constructor's parameter list, which puts tvLevel right
            // after tvDays, matching the lookup order above.
            return new CoupleRelationCardBinding((ConstraintLayout) view, ivBackground, ivOperation, ivAvatarOwner, ivAvatar, headWearImage1, headWearImage2, headWearSvga1, headWearSvga2, svgaCoupleIcon, ringBanner, tvTitle, tvOwnerName, tvUserName, tvDays, tvLevel, ivRelationIcon, ivRelationBg, svgaRelationIcon, tvAction, tvSubtitle);
        }
        // Reached only through a break taken after id was set, so id always names the failed
        // lookup. getResourceName turns the number into its package:type/entry name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The relation page's name for the partner's avatar (CoupleRelationFragment).
    public VAvatar getAvatar() { return ivAvatar; }
}
