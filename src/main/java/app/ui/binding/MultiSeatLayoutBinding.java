/*
 * Wraps one of four row layouts in a single binding type. Each constructor stores its views into
 * the same broadly typed fields and records in variant which layout it came from. The fields are
 * declared as View, ViewGroup, ImageView or TextView, so code must cast them back to the concrete
 * type its variant supplied; the two groups of named getters do this for variants 2 and 3. inflate
 * and bind only produce variant 3, from prop_list_item, and within this class only the variant-3
 * constructor is called. getRoot picks the root field by variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.GiftBannerTitleInfoWidget;
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView;
import com.telvilia.widget.widget.textview.MarqueeTextView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

public final class MultiSeatLayoutBinding implements ViewBinding {
    // Selects which of the layouts below this binding was built from
    public final int variant;

    /**
     * Holds the root for variants 0, 2 and 3. In variant 1 it holds the second LinearLayout
     * argument, and getRoot returns headerLayout instead.
     */
    public final ViewGroup rootLayout;
    /**
     * These fields keep their declared broad types across variants, so one field can hold
     * different widgets. leadingView, for instance, is an ImageView in variants 0, 2 and 3 and a
     * ProgressBar in variant 1.
     */
    public final View leadingView;
    public final View trailingView;
    public final View layoutFour;
    public final View badgeView;
    public final TextView titleText;
    public final View extraOne;
    public final TextView subtitleText;
    public final View extraTwo;
    public final View extraThree;
    public final ImageView iconImage;
    public final ViewGroup layoutThree;
    public final TextView levelText;
    public final View bottomView;
    public final TextView nameText;
    /**
     * Returned by getRoot when variant is 1.
     */
    public final LinearLayout headerLayout;

    /**
     * Variant 0 constructor: rootLayout must be a ConstraintLayout and iconImage a VAvatar, while
     * extraTwo takes a GiftBannerTitleInfoWidget.
     */
    public MultiSeatLayoutBinding(
            ConstraintLayout rootLayout,
            VAvatar iconImage,
            ConstraintLayout layoutThree,
            LinearLayout headerLayout,
            GiftBannerTitleInfoWidget extraTwo,
            ConstraintLayout layoutFour,
            ImageView extraThree,
            ImageView leadingView,
            ImageView trailingView,
            ConstraintLayout extraOne,
            TextView titleText,
            TextView subtitleText,
            TextView levelText,
            TextView nameText,
            VImageView badgeView,
            VImageView bottomView) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.layoutThree = layoutThree;
        this.headerLayout = headerLayout;
        this.extraTwo = extraTwo;
        this.layoutFour = layoutFour;
        this.extraThree = extraThree;
        this.leadingView = leadingView;
        this.trailingView = trailingView;
        this.extraOne = extraOne;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.levelText = levelText;
        this.nameText = nameText;
        this.badgeView = badgeView;
        this.bottomView = bottomView;
    }

    /**
     * Variant 1 takes headerLayout first as the root, and iconImage, layoutFour and extraOne all
     * take VAvatar views.
     */
    public MultiSeatLayoutBinding(
            LinearLayout headerLayout,
            LinearLayout rootLayout,
            LinearLayout layoutThree,
            VAvatar iconImage,
            VAvatar layoutFour,
            VAvatar extraOne,
            LinearLayout extraTwo,
            LinearLayout extraThree,
            ProgressBar leadingView,
            TextView titleText,
            TextView subtitleText,
            TextView levelText,
            TextView nameText,
            TextView trailingView,
            TextView badgeView,
            TextView bottomView) {
        this.variant = 1;
        this.headerLayout = headerLayout;
        this.rootLayout = rootLayout;
        this.layoutThree = layoutThree;
        this.iconImage = iconImage;
        this.layoutFour = layoutFour;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
        this.leadingView = leadingView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.levelText = levelText;
        this.nameText = nameText;
        this.trailingView = trailingView;
        this.badgeView = badgeView;
        this.bottomView = bottomView;
    }

    /**
     * Variant 2 supplies the types that the ranking getters cast back to, for example extraOne as
     * SvgaImageViewRes and extraTwo as MarqueeTextView.
     */
    public MultiSeatLayoutBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout layoutThree,
            ImageView extraThree,
            VAvatar iconImage,
            ImageView leadingView,
            LinearLayout headerLayout,
            LinearLayout layoutFour,
            SvgaImageViewRes extraOne,
            MarqueeTextView extraTwo,
            TextView titleText,
            TextView subtitleText,
            TextView levelText,
            TextView nameText,
            VImageView badgeView,
            VImageView bottomView,
            VImageView trailingView) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.layoutThree = layoutThree;
        this.extraThree = extraThree;
        this.iconImage = iconImage;
        this.leadingView = leadingView;
        this.headerLayout = headerLayout;
        this.layoutFour = layoutFour;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.levelText = levelText;
        this.nameText = nameText;
        this.badgeView = badgeView;
        this.bottomView = bottomView;
        this.trailingView = trailingView;
    }

    /**
     * Variant 3 is the constructor bind calls. Its parameters after rootLayout line up one-for-one
     * with the ids array in bind.
     */
    public MultiSeatLayoutBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout layoutThree,
            ConstraintLayout layoutFour,
            DynamicChatBubbleView extraOne,
            SvgaNetView iconImage,
            ImageView extraThree,
            ImageView leadingView,
            VImageView badgeView,
            ImageView trailingView,
            ImageView extraTwo,
            LinearLayout headerLayout,
            TextView titleText,
            TextView subtitleText,
            TextView levelText,
            TextView nameText,
            View bottomView) {
        this.variant = 3;
        this.rootLayout = rootLayout;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.extraOne = extraOne;
        this.iconImage = iconImage;
        this.extraThree = extraThree;
        this.leadingView = leadingView;
        this.badgeView = badgeView;
        this.trailingView = trailingView;
        this.extraTwo = extraTwo;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.levelText = levelText;
        this.nameText = nameText;
        this.bottomView = bottomView;
    }

    @Override
    public final View getRoot() {
        // Variants 0, 2 and 3, and any other value, return rootLayout cast to ConstraintLayout.
        // Variant 1 returns headerLayout, since its rootLayout is a LinearLayout and would fail
        // that cast.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootLayout;
            case 1:
                return headerLayout;
            case 2:
                return (ConstraintLayout) rootLayout;
            default:
                return (ConstraintLayout) rootLayout;
        }
    }

    // The ranking row (variant 2) under its views' own names (RankingItemViewHolder).
    public ConstraintLayout getContainerItem() { return (ConstraintLayout) layoutThree; }
    /**
     * Like every getter in this group, this cast matches only the type the variant-2 constructor
     * accepts for the field. On a binding of another variant these getters can throw
     * ClassCastException.
     */
    public VAvatar getIvAvatar() { return (VAvatar) iconImage; }
    public SvgaImageViewRes getSvgaImageRoomLive() { return (SvgaImageViewRes) extraOne; }
    public ImageView getIvGender() { return (ImageView) leadingView; }
    public MarqueeTextView getTvName() { return (MarqueeTextView) extraTwo; }
    /**
     * titleText, subtitleText, levelText and nameText take a TextView in all four constructors, so
     * these getters return them without a cast.
     */
    public TextView getTvRankNumber() { return titleText; }
    public TextView getTvShortId() { return subtitleText; }
    public TextView getTvShortIdRoom() { return levelText; }
    public ImageView getIcon() { return (ImageView) extraThree; }
    public TextView getTvValue() { return nameText; }
    /**
     * headerLayout is declared LinearLayout, so no cast is needed; on a variant-1 binding this
     * returns the same view as getRoot.
     */
    public LinearLayout getLlHonorIconsRanking() { return headerLayout; }
    /**
     * In variant 0 layoutFour is a ConstraintLayout, so this cast throws ClassCastException on
     * such a binding.
     */
    public LinearLayout getLlRoomHonorIconsRanking() { return (LinearLayout) layoutFour; }
    public VImageView getVivSvipMedal() { return (VImageView) bottomView; }
    public VImageView getVivAris() { return (VImageView) badgeView; }
    public VImageView getVivUniqueIdLevel() { return (VImageView) trailingView; }

    // The prop row (variant 3) under its views' own names (PropListItemViewHolder, PropAdapter, RecommendPropAdapter);
    // the variant-3 constructor takes them in this order.
    public ConstraintLayout getClExpireAtContainer() { return (ConstraintLayout) layoutThree; }
    /**
     * layoutFour is a ConstraintLayout only in variants 0 and 3. A variant-1 binding stores a
     * VAvatar here and a variant-2 binding a LinearLayout, so this cast fails on those.
     */
    public ConstraintLayout getContainerProps() { return (ConstraintLayout) layoutFour; }
    public DynamicChatBubbleView getDynamicChatBubble() { return (DynamicChatBubbleView) extraOne; }
    /**
     * iconImage holds the SvgaNetView that bind finds at head_wear_svga. The intermediate cast to
     * View has no effect at run time.
     */
    public SvgaNetView getHeadWearSvga() { return (SvgaNetView) (View) iconImage; }
    public ImageView getIvMicOutfitBg() { return (ImageView) extraThree; }
    public ImageView getIvPlaySvga() { return (ImageView) leadingView; }
    public VImageView getIvPropsImage() { return (VImageView) badgeView; }
    public ImageView getIvPropsUsed() { return (ImageView) trailingView; }
    public ImageView getIvTryPlay() { return (ImageView) extraTwo; }
    public LinearLayout getLlMenu() { return headerLayout; }
    public TextView getTvRenew() { return titleText; }
    public TextView getTvTime() { return subtitleText; }
    public TextView getTvTimeTitle() { return levelText; }
    public TextView getTvUseOrCancel() { return nameText; }
    /**
     * bottomView is passed as a plain View from views[14], so this getter needs no cast.
     */
    public View getVDivider() { return bottomView; }

    public static MultiSeatLayoutBinding inflate(LayoutInflater inflater) {
        // A null parent and false: the prop row comes back unattached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    /** Inflates the prop row (variant 3). */
    public static MultiSeatLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. addView below attaches the root when
        // attachToParent is true and throws NullPointerException if parent is null in that case.
        View view = inflater.inflate(R.layout.prop_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds a prop row (variant 3); fails with the id of the first missing view. */
    public static MultiSeatLayoutBinding bind(View view) {
        // Position i in ids fixes which constructor argument views[i] becomes. For example, ids[3]
        // (head_wear_svga) lands in views[3], is cast to SvgaNetView and stored in iconImage.
        // Reordering this array without the cast list below would pair views with the wrong
        // fields.
        int[] ids = {R.id.cl_expire_at_container, R.id.container_props, R.id.dynamic_chat_bubble, R.id.head_wear_svga,
                R.id.iv_mic_outfit_bg, R.id.iv_play_svga, R.id.iv_props_image, R.id.iv_props_used, R.id.iv_try_play,
                R.id.ll_menu, R.id.tv_renew, R.id.tv_time, R.id.tv_time_title, R.id.tv_use_or_cancel, R.id.v_divider};
        View[] views = new View[ids.length];
        // Once a lookup returns null, later ids are not searched, and the throw happens inside the
        // loop rather than after it.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewLookup.findChildViewById(ids[i], view);
            if (views[i] == null) {
                String missingId = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast throws ClassCastException if the view found at that id has a different type.
        // The root must be a ConstraintLayout.
        return new MultiSeatLayoutBinding((ConstraintLayout) view, (ConstraintLayout) views[0], (ConstraintLayout) views[1],
                (DynamicChatBubbleView) views[2], (SvgaNetView) views[3], (ImageView) views[4], (ImageView) views[5],
                (VImageView) views[6], (ImageView) views[7], (ImageView) views[8], (LinearLayout) views[9],
                (TextView) views[10], (TextView) views[11], (TextView) views[12], (TextView) views[13], views[14]);
    }
}
