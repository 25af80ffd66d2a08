/*
 * Holds final references to every view of one gift grid cell, so callers reach them without
 * repeated lookups. The constructor only copies each argument into its field, and getRoot returns
 * the outer layout. Nothing here inflates, looks up or checks views, so whoever builds an instance
 * decides which views are passed and whether any are null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.textview.UnreadCountTextView;
import com.telvilia.widget.widget.view.VImageView;

/**
 * One gift cell of the gift grid: image, effect, name, price, tags, progress and count badge.
 */
public final class ItemGiftBinding implements ViewBinding {
    /**
     * This is the outer layout that getRoot returns; containerGiftItem is a separate
     * ConstraintLayout field.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout containerGiftItem;
    public final ImageView ivBlindBox;
    public final ImageView ivCpCreate;
    public final ImageView ivDispelMagic;
    /**
     * ivGift and vivGiftActivityFlag are declared as VImageView rather than ImageView, so callers
     * get that type without casting.
     */
    public final VImageView ivGift;
    public final ImageView ivGiftEffect;
    public final ImageView ivGiftStar;
    public final ImageView ivLock;
    public final ImageView ivMagic;
    public final ImageView ivSound;
    public final ImageView ivSvipLevel;
    public final ProgressBar progressBar;
    public final ImageView signSydatro;
    public final TextView tvCpLevel;
    public final TextView tvGiftName;
    public final TextView tvGiftPrice;
    public final TextView tvGiftStarUserName;
    public final TextView tvNamingGiftTag;
    public final TextView tvNewTag;
    public final TextView tvProgress;
    public final VImageView vivGiftActivityFlag;
    /**
     * The count badge is an UnreadCountTextView, the only text field here not typed as a plain
     * TextView.
     */
    public final UnreadCountTextView widgetGiftCount;

    /**
     * Arguments are stored in the order given, with no checks. Many of them share a type, so
     * swapping two ImageView or TextView arguments still compiles and puts the wrong view in a
     * field.
     */
    public ItemGiftBinding(ConstraintLayout rootView, ConstraintLayout containerGiftItem, ImageView ivBlindBox, ImageView ivCpCreate, ImageView ivDispelMagic, VImageView ivGift, ImageView ivGiftEffect, ImageView ivGiftStar, ImageView ivLock, ImageView ivMagic, ImageView ivSound, ImageView ivSvipLevel, ProgressBar progressBar, ImageView signSydatro, TextView tvCpLevel, TextView tvGiftName, TextView tvGiftPrice, TextView tvGiftStarUserName, TextView tvNamingGiftTag, TextView tvNewTag, TextView tvProgress, VImageView vivGiftActivityFlag, UnreadCountTextView widgetGiftCount) {
        this.rootView = rootView;
        this.containerGiftItem = containerGiftItem;
        this.ivBlindBox = ivBlindBox;
        this.ivCpCreate = ivCpCreate;
        this.ivDispelMagic = ivDispelMagic;
        this.ivGift = ivGift;
        this.ivGiftEffect = ivGiftEffect;
        this.ivGiftStar = ivGiftStar;
        this.ivLock = ivLock;
        this.ivMagic = ivMagic;
        this.ivSound = ivSound;
        this.ivSvipLevel = ivSvipLevel;
        this.progressBar = progressBar;
        this.signSydatro = signSydatro;
        this.tvCpLevel = tvCpLevel;
        this.tvGiftName = tvGiftName;
        this.tvGiftPrice = tvGiftPrice;
        this.tvGiftStarUserName = tvGiftStarUserName;
        this.tvNamingGiftTag = tvNamingGiftTag;
        this.tvNewTag = tvNewTag;
        this.tvProgress = tvProgress;
        this.vivGiftActivityFlag = vivGiftActivityFlag;
        this.widgetGiftCount = widgetGiftCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
