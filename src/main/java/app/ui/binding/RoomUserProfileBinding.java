package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * User card shown in a room: avatar with frame and badge, name, ids, tags, follow/enter buttons, honors and the seat management controls.
 */
public final class RoomUserProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatarImage;
    public final VImageView avatarFrameImage;
    public final SvgaNetView avatarFrameSvga;
    public final VImageView badgeImage;
    public final SvgaNetView badgeSvga;
    public final TextView nameText;
    public final TextView shortIdText;
    public final VImageView uniqueIdIcon;
    public final ImageView copyIdButton;
    public final ImageView mysteryCopyIdButton;
    public final ImageView mysteryIcon;
    public final ImageView selfMysteryIcon;
    public final ImageView genderIcon;
    public final VImageView countryFlag;
    public final ImageView levelIcon;
    public final ImageView wealthIcon;
    public final ImageView adminIcon;
    public final VImageView medalIcon;
    public final VImageView privilegeIcon;
    public final View vipBadge;
    public final TextView newUserTag;
    public final ViewBinding familyTag;
    public final LinearLayout labelContainer;
    public final TextView signatureText;
    public final LinearLayout followersContainer;
    public final TextView followersText;
    public final LinearLayout honorContainer;
    public final LinearLayout honorIcons;
    public final ConstraintLayout gameInfoContainer;
    public final VImageView gameLogo;
    public final TextView winRateText;
    public final TextView pkTimesText;
    public final TextView concernButton;
    public final TextView enterRoomButton;
    public final ImageView moreButton;
    public final LinearLayout micControls;
    public final LinearLayout manageContainer;
    public final ImageView manageIcon;
    public final LinearLayout removeMicContainer;
    public final ImageView removeMicIcon;
    public final LinearLayout inviteMicContainer;
    public final LinearLayout muteContainer;
    public final ImageView muteButton;
    public final LinearLayout restrictContainer;

    public RoomUserProfileBinding(ConstraintLayout rootView, VAvatar avatarImage, VImageView avatarFrameImage, SvgaNetView avatarFrameSvga, VImageView badgeImage, SvgaNetView badgeSvga, TextView nameText, TextView shortIdText, VImageView uniqueIdIcon, ImageView copyIdButton, ImageView mysteryCopyIdButton, ImageView mysteryIcon, ImageView selfMysteryIcon, ImageView genderIcon, VImageView countryFlag, ImageView levelIcon, ImageView wealthIcon, ImageView adminIcon, VImageView medalIcon, VImageView privilegeIcon, View vipBadge, TextView newUserTag, ViewBinding familyTag, LinearLayout labelContainer, TextView signatureText, LinearLayout followersContainer, TextView followersText, LinearLayout honorContainer, LinearLayout honorIcons, ConstraintLayout gameInfoContainer, VImageView gameLogo, TextView winRateText, TextView pkTimesText, TextView concernButton, TextView enterRoomButton, ImageView moreButton, LinearLayout micControls, LinearLayout manageContainer, ImageView manageIcon, LinearLayout removeMicContainer, ImageView removeMicIcon, LinearLayout inviteMicContainer, LinearLayout muteContainer, ImageView muteButton, LinearLayout restrictContainer) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.avatarFrameImage = avatarFrameImage;
        this.avatarFrameSvga = avatarFrameSvga;
        this.badgeImage = badgeImage;
        this.badgeSvga = badgeSvga;
        this.nameText = nameText;
        this.shortIdText = shortIdText;
        this.uniqueIdIcon = uniqueIdIcon;
        this.copyIdButton = copyIdButton;
        this.mysteryCopyIdButton = mysteryCopyIdButton;
        this.mysteryIcon = mysteryIcon;
        this.selfMysteryIcon = selfMysteryIcon;
        this.genderIcon = genderIcon;
        this.countryFlag = countryFlag;
        this.levelIcon = levelIcon;
        this.wealthIcon = wealthIcon;
        this.adminIcon = adminIcon;
        this.medalIcon = medalIcon;
        this.privilegeIcon = privilegeIcon;
        this.vipBadge = vipBadge;
        this.newUserTag = newUserTag;
        this.familyTag = familyTag;
        this.labelContainer = labelContainer;
        this.signatureText = signatureText;
        this.followersContainer = followersContainer;
        this.followersText = followersText;
        this.honorContainer = honorContainer;
        this.honorIcons = honorIcons;
        this.gameInfoContainer = gameInfoContainer;
        this.gameLogo = gameLogo;
        this.winRateText = winRateText;
        this.pkTimesText = pkTimesText;
        this.concernButton = concernButton;
        this.enterRoomButton = enterRoomButton;
        this.moreButton = moreButton;
        this.micControls = micControls;
        this.manageContainer = manageContainer;
        this.manageIcon = manageIcon;
        this.removeMicContainer = removeMicContainer;
        this.removeMicIcon = removeMicIcon;
        this.inviteMicContainer = inviteMicContainer;
        this.muteContainer = muteContainer;
        this.muteButton = muteButton;
        this.restrictContainer = restrictContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
