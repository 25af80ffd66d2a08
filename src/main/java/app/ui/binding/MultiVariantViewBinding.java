/*
 * Stores one of eight row layouts in a shared set of broadly typed fields, with variant recording
 * which constructor filled them. Each constructor accepts a different concrete widget type per
 * field, so a field such as leadingView is a LinearLayout in one variant and a FrameLayout or
 * VAvatar in others. Callers build the binding themselves through a constructor. getRoot uses
 * variant to decide whether leadingView or rootLayout is the root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class MultiVariantViewBinding implements ViewBinding {
    // Selects which of the layouts below this binding was built from
    public final int variant;
    /**
     * The root for variants 1, 3, 5, 6 and 7 and any higher value. In variants 0, 2 and 4 it is a
     * ConstraintLayout or LinearLayout that getRoot does not return, and leadingView is the root
     * instead.
     */
    public final ViewGroup rootLayout;
    /**
     * A TextView in every variant except 4, which passes a FrameLayout, so text calls need a
     * variant check first.
     */
    public final View titleView;
    /**
     * Likewise a TextView everywhere except variant 4, where it is an SVGAImageView.
     */
    public final View subtitleView;
    /**
     * detailView and infoView are TextViews in every variant except 4, where both are ImageViews.
     */
    public final View detailView;
    public final View infoView;
    /**
     * Returned by getRoot for variants 0, 2 and 4, where it is a LinearLayout, a FrameLayout and a
     * LinearLayout. Elsewhere it is a LinearLayout or, in variant 6, a VAvatar that getRoot
     * ignores.
     */
    public final View leadingView;
    /**
     * primaryImage and badgeImage receive an ImageView parameter in all eight constructors, so
     * they can be used without casting.
     */
    public final ImageView primaryImage;
    public final View secondaryView;
    public final ImageView badgeImage;
    /**
     * A VAvatar in variants 1 and 2 and a plain ImageView parameter in the rest.
     */
    public final ImageView iconImage;
    /**
     * Types vary widely here: a TextView in variant 0, a ConstraintLayout in 2, a RelativeLayout
     * in 5 and a VAvatar in 3 and 7. No single cast suits every variant.
     */
    public final View overlayView;
    public final View actionView;
    public final View footerView;
    /**
     * Typed Object, which lets it also hold the ItemFeePriceBinding passed in variant 4. Variant 0
     * stores a TextView, and variants 1, 2, 3, 5, 6 and 7 store a VImageView.
     */
    public final Object extraView;

    // Constructor for variant 0
    public MultiVariantViewBinding(
            LinearLayout leadingView, ConstraintLayout rootLayout,
            ImageView primaryImage, ImageView badgeImage,
            ImageView iconImage, LinearLayout secondaryView,
            TextView titleView, TextView subtitleView,
            TextView detailView, TextView infoView,
            TextView actionView, TextView overlayView,
            TextView extraView, VImageView footerView) {
        // Variant 0 takes leadingView first as the LinearLayout that getRoot returns. rootLayout
        // is still a ConstraintLayout here but is not the root.
        this.variant = 0;
        this.leadingView = leadingView;
        this.rootLayout = rootLayout;
        this.primaryImage = primaryImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.secondaryView = secondaryView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.infoView = infoView;
        this.actionView = actionView;
        this.overlayView = overlayView;
        this.extraView = extraView;
        this.footerView = footerView;
    }

    // Constructor for variant 1
    public MultiVariantViewBinding(
            ConstraintLayout rootLayout, ConstraintLayout secondaryView,
            VAvatar iconImage, ImageView primaryImage,
            ImageView badgeImage, LinearLayout leadingView,
            TextView titleView, TextView subtitleView,
            TextView detailView, TextView infoView,
            TextView actionView, VImageView footerView,
            VImageView overlayView, VImageView extraView) {
        // Variant 1 puts a VAvatar in iconImage and VImageViews in footerView, overlayView and
        // extraView.
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.secondaryView = secondaryView;
        this.iconImage = iconImage;
        this.primaryImage = primaryImage;
        this.badgeImage = badgeImage;
        this.leadingView = leadingView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.infoView = infoView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.overlayView = overlayView;
        this.extraView = extraView;
    }

    // Constructor for variant 2
    public MultiVariantViewBinding(
            FrameLayout leadingView, VAvatar secondaryView,
            VAvatar iconImage, ConstraintLayout rootLayout,
            ConstraintLayout overlayView, ImageView primaryImage,
            ImageView badgeImage, TextView titleView,
            TextView subtitleView, TextView detailView,
            TextView infoView, TextView actionView,
            VImageView footerView, VImageView extraView) {
        // Variant 2's root is the FrameLayout passed as leadingView, and secondaryView and
        // iconImage both take a VAvatar.
        this.variant = 2;
        this.leadingView = leadingView;
        this.secondaryView = secondaryView;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.primaryImage = primaryImage;
        this.badgeImage = badgeImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.infoView = infoView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.extraView = extraView;
    }

    // Constructor for variant 3
    public MultiVariantViewBinding(
            ConstraintLayout rootLayout, View secondaryView,
            ImageView primaryImage, ImageView badgeImage,
            ImageView iconImage, LinearLayout leadingView,
            TextView titleView, TextView subtitleView,
            TextView detailView, TextView infoView,
            TextView actionView, VImageView footerView,
            VAvatar overlayView, VImageView extraView) {
        // Variant 3 accepts any View as secondaryView and a VAvatar as overlayView.
        this.variant = 3;
        this.rootLayout = rootLayout;
        this.secondaryView = secondaryView;
        this.primaryImage = primaryImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.leadingView = leadingView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.infoView = infoView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.overlayView = overlayView;
        this.extraView = extraView;
    }

    // Constructor for variant 4
    public MultiVariantViewBinding(
            LinearLayout leadingView, LinearLayout secondaryView,
            LinearLayout rootLayout, FrameLayout titleView,
            ImageView primaryImage, ImageView badgeImage,
            ImageView iconImage, SVGAImageView subtitleView,
            ImageView detailView, ImageView infoView,
            ImageView actionView, View overlayView,
            ItemFeePriceBinding extraView, View footerView) {
        // In variant 4, titleView is a FrameLayout, subtitleView an SVGAImageView, and detailView,
        // infoView and actionView are ImageViews. extraView is a nested ItemFeePriceBinding, and
        // leadingView is the root.
        this.variant = 4;
        this.leadingView = leadingView;
        this.secondaryView = secondaryView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.primaryImage = primaryImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.infoView = infoView;
        this.actionView = actionView;
        this.overlayView = overlayView;
        this.extraView = extraView;
        this.footerView = footerView;
    }

    // Constructor for variant 5
    public MultiVariantViewBinding(
            ConstraintLayout rootLayout, VAvatar secondaryView,
            ConstraintLayout actionView, ImageView primaryImage,
            ImageView badgeImage, ImageView iconImage,
            LinearLayout leadingView, RelativeLayout overlayView,
            TextView titleView, TextView subtitleView,
            TextView detailView, TextView infoView,
            VImageView footerView, VImageView extraView) {
        // Variant 5 takes a ConstraintLayout as actionView and a RelativeLayout as overlayView.
        this.variant = 5;
        this.rootLayout = rootLayout;
        this.secondaryView = secondaryView;
        this.actionView = actionView;
        this.primaryImage = primaryImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.leadingView = leadingView;
        this.overlayView = overlayView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.infoView = infoView;
        this.footerView = footerView;
        this.extraView = extraView;
    }

    // Constructor for variant 6
    public MultiVariantViewBinding(
            ConstraintLayout rootLayout, VAvatar leadingView,
            ImageView primaryImage, ImageView badgeImage,
            ImageView iconImage, SvgaImageViewRes secondaryView,
            TextView titleView, TextView subtitleView,
            TextView detailView, TextView infoView,
            TextView actionView, View overlayView,
            VImageView footerView, VImageView extraView) {
        // Variant 6 is the only one with a VAvatar leadingView and an SvgaImageViewRes
        // secondaryView.
        this.variant = 6;
        this.rootLayout = rootLayout;
        this.leadingView = leadingView;
        this.primaryImage = primaryImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.secondaryView = secondaryView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.infoView = infoView;
        this.actionView = actionView;
        this.overlayView = overlayView;
        this.footerView = footerView;
        this.extraView = extraView;
    }

    // Constructor for variant 7
    public MultiVariantViewBinding(
            ConstraintLayout rootLayout, ConstraintLayout secondaryView,
            View actionView, VAvatar overlayView,
            ImageView primaryImage, ImageView badgeImage,
            ImageView iconImage, LinearLayout leadingView,
            TextView titleView, TextView subtitleView,
            TextView detailView, TextView infoView,
            VImageView footerView, VImageView extraView) {
        // Variant 7 takes a ConstraintLayout secondaryView, any View as actionView and a VAvatar
        // overlayView.
        this.variant = 7;
        this.rootLayout = rootLayout;
        this.secondaryView = secondaryView;
        this.actionView = actionView;
        this.overlayView = overlayView;
        this.primaryImage = primaryImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.leadingView = leadingView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.infoView = infoView;
        this.footerView = footerView;
        this.extraView = extraView;
    }

    @Override
    public final View getRoot() {
        // Each cast restates the type its constructor stored, so it succeeds for bindings made by
        // these constructors. For example, a variant-2 binding returns its FrameLayout
        // leadingView, and a variant-5 binding returns its ConstraintLayout rootLayout.
        switch (variant) {
            case 0:
                return (LinearLayout) leadingView;
            case 1:
                return (ConstraintLayout) rootLayout;
            case 2:
                return (FrameLayout) leadingView;
            case 3:
                return (ConstraintLayout) rootLayout;
            case 4:
                return (LinearLayout) leadingView;
            case 5:
                return (ConstraintLayout) rootLayout;
            case 6:
                return (ConstraintLayout) rootLayout;
            default:
                return (ConstraintLayout) rootLayout;
        }
    }
}
