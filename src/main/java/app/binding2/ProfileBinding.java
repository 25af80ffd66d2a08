/*
 * Binds an already-inflated profile screen whose root is a CoordinatorLayout, collecting forty
 * child views and one nested FamilyLevelContainerBinding from forty-one lookups. There is no
 * inflate here, so callers inflate the layout themselves and pass its root to bind. bind walks the
 * ids in one fixed order, stops at the first missing one and throws a NullPointerException
 * carrying its resource name. Only when every child is found does it cast the root and call the
 * constructor, which stores each reference in a final field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import animation.FamilyLevelContainerBinding;

import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

public final class ProfileBinding implements ViewBinding {
    /**
     * The CoordinatorLayout passed to bind; getRoot returns it unchanged.
     */
    public final CoordinatorLayout rootView;
    public final VAvatar avatar;
    public final VAvatar secondAvatar;
    /**
     * This is a binding object, not a view. It is built from the subtree found under
     * R.id.included, and its own fields reach that subtree's children.
     */
    public final FamilyLevelContainerBinding included;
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
    /**
     * bottomSvga and this field are distinct, filled from the separate ids bottom_svga and
     * bottom_svga2.
     */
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
     * Typed TextView, so the layout's view under iv_new_user must be a TextView or one of its
     * subclasses.
     */
    public final TextView ivNewUser;
    public final VImageView vivSvipMedal;
    public final ImageView ivUserLevel;
    public final ImageView ivWealthLevel;
    public final VImageView vivUniqueIdLevel;
    public final LinearLayout llHonorIconsProfiler;
    public final LinearLayout llMedalsLine2;
    /**
     * Typed as a plain View, so the layout may use any view class under the banner id.
     */
    public final View banner;

    /**
     * Takes forty-two arguments in exactly the order bind passes them. Several neighbouring
     * parameters share a type, so a swapped pair of same-typed arguments would still compile and
     * bind the wrong views.
     */
    public ProfileBinding(CoordinatorLayout rootView, VAvatar avatar, VAvatar secondAvatar,
            FamilyLevelContainerBinding included, FrameLayout topFrame, FrameLayout middleFrame,
            FrameLayout bottomFrame, SvgaNetView topSvga, SvgaNetView bottomSvga,
            ImageView topImage, ImageView middleImage, TextView nameText, ImageView badgeImage,
            ImageView levelImage, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
            LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
            LinearLayout fourthRow, SvgaNetView bottomSvga2, TextView followText,
            TextView fansText, TextView likesText, TextView visitsText, TextView coinsText,
            TextView giftsText, TextView rankText, TextView ageText, VImageView coverImage,
            VImageView frameImage, VImageView cardImage, VImageView sideImage,
            VImageView iconImage, TextView ivNewUser, VImageView vivSvipMedal, ImageView ivUserLevel, ImageView ivWealthLevel, VImageView vivUniqueIdLevel, LinearLayout llHonorIconsProfiler, LinearLayout llMedalsLine2, View banner) {
        // Only stores references, with no null checks; the guarantee that every field is non-null
        // comes from bind, not from this constructor.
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
        this.ivNewUser = ivNewUser;
        this.vivSvipMedal = vivSvipMedal;
        this.ivUserLevel = ivUserLevel;
        this.ivWealthLevel = ivWealthLevel;
        this.vivUniqueIdLevel = vivUniqueIdLevel;
        this.llHonorIconsProfiler = llHonorIconsProfiler;
        this.llMedalsLine2 = llMedalsLine2;
        this.banner = banner;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: view is the root of the inflated profile layout, and every id below resolves
     * under it. The method neither inflates nor attaches anything.
     */
    public static ProfileBinding bind(View view) {
        int id;
        // Each lookup sets id first and breaks out on null, so after the block id always names the
        // lookup that failed.
        missingId: {
            // Checked first, so a layout with none of these children reports the avatar id.
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            // Both avatars must be present; a layout carrying only the first fails here with the
            // second avatar's id.
            id = R.id.second_avatar;
            VAvatar secondAvatar = ViewLookup.findChildViewById(id, view);
            if (secondAvatar == null) {
                break missingId;
            }
            id = R.id.included;
            // Fetched as a plain View, so the included root passes this check whatever its class.
            View includedView = ViewLookup.findChildViewById(id, view);
            if (includedView == null) {
                break missingId;
            }
            // Bound right away, before the frames are checked. Any exception from
            // FamilyLevelContainerBinding.bind leaves this method uncaught, so a fault in the
            // included subtree is reported ahead of a missing frame further down.
            FamilyLevelContainerBinding included = FamilyLevelContainerBinding.bind(includedView);
            // Three FrameLayouts follow in top, middle, bottom order; if only the bottom one is
            // absent, the message names bottom_frame.
            id = R.id.top_frame;
            FrameLayout topFrame = ViewLookup.findChildViewById(id, view);
            if (topFrame == null) {
                break missingId;
            }
            id = R.id.middle_frame;
            FrameLayout middleFrame = ViewLookup.findChildViewById(id, view);
            if (middleFrame == null) {
                break missingId;
            }
            id = R.id.bottom_frame;
            FrameLayout bottomFrame = ViewLookup.findChildViewById(id, view);
            if (bottomFrame == null) {
                break missingId;
            }
            // Two SvgaNetView lookups; the third one, bottom_svga2, comes much later, after the
            // four rows.
            id = R.id.top_svga;
            SvgaNetView topSvga = ViewLookup.findChildViewById(id, view);
            if (topSvga == null) {
                break missingId;
            }
            id = R.id.bottom_svga;
            SvgaNetView bottomSvga = ViewLookup.findChildViewById(id, view);
            if (bottomSvga == null) {
                break missingId;
            }
            // Plain ImageView lookups: top and middle images here, then the badge and level images
            // after the name text.
            id = R.id.top_image;
            ImageView topImage = ViewLookup.findChildViewById(id, view);
            if (topImage == null) {
                break missingId;
            }
            id = R.id.middle_image;
            ImageView middleImage = ViewLookup.findChildViewById(id, view);
            if (middleImage == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewLookup.findChildViewById(id, view);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.badge_image;
            ImageView badgeImage = ViewLookup.findChildViewById(id, view);
            if (badgeImage == null) {
                break missingId;
            }
            id = R.id.level_image;
            ImageView levelImage = ViewLookup.findChildViewById(id, view);
            if (levelImage == null) {
                break missingId;
            }
            // Two ConstraintLayouts stored as fields. Every lookup, these and all later ones,
            // passes the root view as its search base, not either of these layouts.
            id = R.id.header_layout;
            ConstraintLayout headerLayout = ViewLookup.findChildViewById(id, view);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.body_layout;
            ConstraintLayout bodyLayout = ViewLookup.findChildViewById(id, view);
            if (bodyLayout == null) {
                break missingId;
            }
            // Four LinearLayouts follow, checked in order from first to fourth.
            id = R.id.first_row;
            LinearLayout firstRow = ViewLookup.findChildViewById(id, view);
            if (firstRow == null) {
                break missingId;
            }
            id = R.id.second_row;
            LinearLayout secondRow = ViewLookup.findChildViewById(id, view);
            if (secondRow == null) {
                break missingId;
            }
            id = R.id.third_row;
            LinearLayout thirdRow = ViewLookup.findChildViewById(id, view);
            if (thirdRow == null) {
                break missingId;
            }
            id = R.id.fourth_row;
            LinearLayout fourthRow = ViewLookup.findChildViewById(id, view);
            if (fourthRow == null) {
                break missingId;
            }
            // bottom_svga2 is checked after the rows even though bottomSvga was checked much
            // earlier. The order of checks decides which missing id is reported; the field order
            // does not.
            id = R.id.bottom_svga2;
            SvgaNetView bottomSvga2 = ViewLookup.findChildViewById(id, view);
            if (bottomSvga2 == null) {
                break missingId;
            }
            // Eight TextViews follow in order, follow_text through age_text; the first absent one
            // ends the walk.
            id = R.id.follow_text;
            TextView followText = ViewLookup.findChildViewById(id, view);
            if (followText == null) {
                break missingId;
            }
            id = R.id.fans_text;
            TextView fansText = ViewLookup.findChildViewById(id, view);
            if (fansText == null) {
                break missingId;
            }
            id = R.id.likes_text;
            TextView likesText = ViewLookup.findChildViewById(id, view);
            if (likesText == null) {
                break missingId;
            }
            id = R.id.visits_text;
            TextView visitsText = ViewLookup.findChildViewById(id, view);
            if (visitsText == null) {
                break missingId;
            }
            id = R.id.coins_text;
            TextView coinsText = ViewLookup.findChildViewById(id, view);
            if (coinsText == null) {
                break missingId;
            }
            id = R.id.gifts_text;
            TextView giftsText = ViewLookup.findChildViewById(id, view);
            if (giftsText == null) {
                break missingId;
            }
            id = R.id.rank_text;
            TextView rankText = ViewLookup.findChildViewById(id, view);
            if (rankText == null) {
                break missingId;
            }
            id = R.id.age_text;
            TextView ageText = ViewLookup.findChildViewById(id, view);
            if (ageText == null) {
                break missingId;
            }
            // Five VImageViews follow, from cover_image through icon_image.
            id = R.id.cover_image;
            VImageView coverImage = ViewLookup.findChildViewById(id, view);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.frame_image;
            VImageView frameImage = ViewLookup.findChildViewById(id, view);
            if (frameImage == null) {
                break missingId;
            }
            id = R.id.card_image;
            VImageView cardImage = ViewLookup.findChildViewById(id, view);
            if (cardImage == null) {
                break missingId;
            }
            id = R.id.side_image;
            VImageView sideImage = ViewLookup.findChildViewById(id, view);
            if (sideImage == null) {
                break missingId;
            }
            id = R.id.icon_image;
            VImageView iconImage = ViewLookup.findChildViewById(id, view);
            if (iconImage == null) {
                break missingId;
            }
            // Seven more lookups follow with mixed types: a TextView, a VImageView, two
            // ImageViews, a VImageView and two LinearLayouts.
            id = R.id.iv_new_user;
            TextView ivNewUser = ViewLookup.findChildViewById(id, view);
            if (ivNewUser == null) {
                break missingId;
            }
            id = R.id.viv_svip_medal;
            VImageView vivSvipMedal = ViewLookup.findChildViewById(id, view);
            if (vivSvipMedal == null) {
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
            id = R.id.viv_unique_id_level;
            VImageView vivUniqueIdLevel = ViewLookup.findChildViewById(id, view);
            if (vivUniqueIdLevel == null) {
                break missingId;
            }
            id = R.id.ll_honor_icons_profiler;
            LinearLayout llHonorIconsProfiler = ViewLookup.findChildViewById(id, view);
            if (llHonorIconsProfiler == null) {
                break missingId;
            }
            id = R.id.ll_medals_line2;
            LinearLayout llMedalsLine2 = ViewLookup.findChildViewById(id, view);
            if (llMedalsLine2 == null) {
                break missingId;
            }
            // Last lookup; reaching the constructor therefore means all forty-one ids resolved.
            id = R.id.banner;
            View banner = ViewLookup.findChildViewById(id, view);
            if (banner == null) {
                break missingId;
            }
            // The root cast to CoordinatorLayout comes only now, after every lookup, so a root of
            // another type throws ClassCastException rather than the missing-view exception.
            return new ProfileBinding((CoordinatorLayout) view, avatar, secondAvatar, included, topFrame, middleFrame, bottomFrame, topSvga, bottomSvga, topImage, middleImage, nameText, badgeImage, levelImage, headerLayout, bodyLayout, firstRow, secondRow, thirdRow, fourthRow, bottomSvga2, followText, fansText, likesText, visitsText, coinsText, giftsText, rankText, ageText, coverImage, frameImage, cardImage, sideImage, iconImage, ivNewUser, vivSvipMedal, ivUserLevel, ivWealthLevel, vivUniqueIdLevel, llHonorIconsProfiler, llMedalsLine2, banner);
        }
        // Example: with every child present except rank_text, id holds R.id.rank_text and the
        // message ends with its id/rank_text resource name. getResourceName throws
        // Resources.NotFoundException instead if the id has no name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
