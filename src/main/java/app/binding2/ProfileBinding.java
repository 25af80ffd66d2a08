package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import animation.BannerBinding;

import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Profile screen binding. included is a nested binding, not a view, so reach its children through
 * its own fields.
 */
public final class ProfileBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final VAvatar avatar;
    public final VAvatar secondAvatar;
    public final BannerBinding included;
    public final FrameLayout topFrame;
    public final FrameLayout middleFrame;
    public final FrameLayout bottomFrame;
    public final SvgaNetView topSvga;
    public final SvgaNetView bottomSvga;
    public final ImageView topImage;
    public final ImageView middleImage;
    public final TextView nameText;
    public final ImageView badgeImage;
    public final ImageView levelImage;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    public final SvgaNetView bottomSvga2;
    public final TextView followText;
    public final TextView fansText;
    public final TextView likesText;
    public final TextView visitsText;
    public final TextView coinsText;
    public final TextView giftsText;
    public final TextView rankText;
    public final TextView ageText;
    public final VImageView coverImage;
    public final VImageView frameImage;
    public final VImageView cardImage;
    public final VImageView sideImage;
    public final VImageView iconImage;

    /**
     * Plain assignment of every argument; nothing is checked for null here, so the caller must
     * supply every view.
     */
    public ProfileBinding(CoordinatorLayout rootView, VAvatar avatar, VAvatar secondAvatar,
            BannerBinding included, FrameLayout topFrame, FrameLayout middleFrame,
            FrameLayout bottomFrame, SvgaNetView topSvga, SvgaNetView bottomSvga,
            ImageView topImage, ImageView middleImage, TextView nameText, ImageView badgeImage,
            ImageView levelImage, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
            LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
            LinearLayout fourthRow, SvgaNetView bottomSvga2, TextView followText,
            TextView fansText, TextView likesText, TextView visitsText, TextView coinsText,
            TextView giftsText, TextView rankText, TextView ageText, VImageView coverImage,
            VImageView frameImage, VImageView cardImage, VImageView sideImage,
            VImageView iconImage) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.secondAvatar = secondAvatar;
        this.included = included;
        this.topFrame = topFrame;
        this.middleFrame = middleFrame;
        this.bottomFrame = bottomFrame;
        this.topSvga = topSvga;
        this.bottomSvga = bottomSvga;
        this.topImage = topImage;
        this.middleImage = middleImage;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.levelImage = levelImage;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.bottomSvga2 = bottomSvga2;
        this.followText = followText;
        this.fansText = fansText;
        this.likesText = likesText;
        this.visitsText = visitsText;
        this.coinsText = coinsText;
        this.giftsText = giftsText;
        this.rankText = rankText;
        this.ageText = ageText;
        this.coverImage = coverImage;
        this.frameImage = frameImage;
        this.cardImage = cardImage;
        this.sideImage = sideImage;
        this.iconImage = iconImage;
    }

    @Override
    public final View getRoot() {
        // Returns the CoordinatorLayout root; the header and body layouts are children inside it.
        return this.rootView;
    }
}
