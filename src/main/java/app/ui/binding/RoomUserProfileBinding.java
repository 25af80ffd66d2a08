/*
 * Wraps the room_user_profile layout in a ViewBinding exposing the user card's views. These are
 * the avatar, the frame and badge in both static image and SVGA forms, and the name and id
 * controls. They also include status icons, tags, signature, followers, honors, game stats, action
 * buttons and mic management containers. inflate builds the tree from R.layout.room_user_profile
 * and hands it to bind, which looks up each child by id in a fixed order. The family tag is kept
 * as a FamilyLevelContainerBinding made from its found view rather than as the view itself.
 * Binding ends with a NullPointerException naming the first id not found; otherwise every field is
 * set once and never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.telvilia.vgo.R;
import views.ViewLookup;
import android.view.View;
import animation.FamilyLevelContainerBinding;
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
    /**
     * Root of the card: the view passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final VAvatar avatarImage;
    /**
     * The frame is held twice, as a static VImageView and as an SvgaNetView. The binding sets
     * neither view's content nor its visibility, so the caller decides which one shows.
     */
    public final VImageView avatarFrameImage;
    public final SvgaNetView avatarFrameSvga;
    /**
     * The badge follows the same pairing as the frame: a static image and an SVGA view, both
     * always bound.
     */
    public final VImageView badgeImage;
    public final SvgaNetView badgeSvga;
    public final TextView nameText;
    public final TextView shortIdText;
    public final VImageView uniqueIdIcon;
    /**
     * Two copy buttons are bound from separate ids, copy_id_button and mystery_copy_id_button.
     * Both must exist in the layout even if only one is shown at a time.
     */
    public final ImageView copyIdButton;
    public final ImageView mysteryCopyIdButton;
    /**
     * Bound from distinct ids, mystery_icon and self_mystery_icon, and each is required by bind.
     */
    public final ImageView mysteryIcon;
    public final ImageView selfMysteryIcon;
    public final ImageView genderIcon;
    public final VImageView countryFlag;
    public final ImageView levelIcon;
    public final ImageView wealthIcon;
    public final ImageView adminIcon;
    public final VImageView medalIcon;
    public final VImageView privilegeIcon;
    /**
     * Typed as plain View, so a view of any type under vip_badge passes the lookup.
     */
    public final View vipBadge;
    public final TextView newUserTag;
    /**
     * Holds a nested binding rather than a view. bind creates it by passing the view found under
     * family_tag to FamilyLevelContainerBinding.bind.
     */
    public final FamilyLevelContainerBinding familyTag;
    public final LinearLayout labelContainer;
    public final TextView signatureText;
    /**
     * The container and its text are separate fields, so the row and its text can be handled
     * independently.
     */
    public final LinearLayout followersContainer;
    public final TextView followersText;
    /**
     * honorContainer and honorIcons are two distinct LinearLayouts found under honor_container and
     * honor_icons. The binding adds no children to either.
     */
    public final LinearLayout honorContainer;
    public final LinearLayout honorIcons;
    /**
     * The game block's container, logo, win rate text and pk count text are each bound
     * individually from their own ids.
     */
    public final ConstraintLayout gameInfoContainer;
    public final VImageView gameLogo;
    public final TextView winRateText;
    public final TextView pkTimesText;
    public final TextView concernButton;
    public final TextView enterRoomButton;
    public final ImageView moreButton;
    /**
     * Mic management views: each action has its own LinearLayout container, and some also expose
     * an icon or button under a separate id.
     */
    public final LinearLayout micControls;
    public final LinearLayout manageContainer;
    public final ImageView manageIcon;
    public final LinearLayout removeMicContainer;
    public final ImageView removeMicIcon;
    public final LinearLayout inviteMicContainer;
    public final LinearLayout muteContainer;
    public final ImageView muteButton;
    public final LinearLayout restrictContainer;

    /**
     * Stores every argument as given. A caller other than bind must pass the root and 44 further
     * references in this exact order. Many of them share a type, such as ImageView, VImageView or
     * LinearLayout, so the compiler would not catch a swap between them.
     */
    public RoomUserProfileBinding(ConstraintLayout rootView, VAvatar avatarImage, VImageView avatarFrameImage, SvgaNetView avatarFrameSvga, VImageView badgeImage, SvgaNetView badgeSvga, TextView nameText, TextView shortIdText, VImageView uniqueIdIcon, ImageView copyIdButton, ImageView mysteryCopyIdButton, ImageView mysteryIcon, ImageView selfMysteryIcon, ImageView genderIcon, VImageView countryFlag, ImageView levelIcon, ImageView wealthIcon, ImageView adminIcon, VImageView medalIcon, VImageView privilegeIcon, View vipBadge, TextView newUserTag, FamilyLevelContainerBinding familyTag, LinearLayout labelContainer, TextView signatureText, LinearLayout followersContainer, TextView followersText, LinearLayout honorContainer, LinearLayout honorIcons, ConstraintLayout gameInfoContainer, VImageView gameLogo, TextView winRateText, TextView pkTimesText, TextView concernButton, TextView enterRoomButton, ImageView moreButton, LinearLayout micControls, LinearLayout manageContainer, ImageView manageIcon, LinearLayout removeMicContainer, ImageView removeMicIcon, LinearLayout inviteMicContainer, LinearLayout muteContainer, ImageView muteButton, LinearLayout restrictContainer) {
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

    /**
     * Delegates with no parent and no attach, so the layout's root gets no LayoutParams from its
     * XML until a container supplies them.
     */
    public static RoomUserProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false, then adds the view to parent itself when
     * attachToParent is true. That path needs a non-null parent, or addView throws a
     * NullPointerException.
     */
    public static RoomUserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds each view by its id; the nested family tag is bound as a family level container.
     */
    public static RoomUserProfileBinding bind(View view) {
        // Holds the id of the lookup in progress, so the throw after the block can name the one
        // that failed.
        int id;
        // Each null result breaks out of this labeled block and skips the return. The lookup order
        // therefore decides which id is reported when several are missing.
        missingId: {
            id = R.id.avatar_image;
            VAvatar avatarImage = ViewLookup.findChildViewById(id, view);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.avatar_frame_image;
            VImageView avatarFrameImage = ViewLookup.findChildViewById(id, view);
            if (avatarFrameImage == null) {
                break missingId;
            }
            id = R.id.avatar_frame_svga;
            SvgaNetView avatarFrameSvga = ViewLookup.findChildViewById(id, view);
            if (avatarFrameSvga == null) {
                break missingId;
            }
            id = R.id.badge_image;
            VImageView badgeImage = ViewLookup.findChildViewById(id, view);
            if (badgeImage == null) {
                break missingId;
            }
            id = R.id.badge_svga;
            SvgaNetView badgeSvga = ViewLookup.findChildViewById(id, view);
            if (badgeSvga == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewLookup.findChildViewById(id, view);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.short_id_text;
            TextView shortIdText = ViewLookup.findChildViewById(id, view);
            if (shortIdText == null) {
                break missingId;
            }
            id = R.id.unique_id_icon;
            VImageView uniqueIdIcon = ViewLookup.findChildViewById(id, view);
            if (uniqueIdIcon == null) {
                break missingId;
            }
            id = R.id.copy_id_button;
            ImageView copyIdButton = ViewLookup.findChildViewById(id, view);
            if (copyIdButton == null) {
                break missingId;
            }
            id = R.id.mystery_copy_id_button;
            ImageView mysteryCopyIdButton = ViewLookup.findChildViewById(id, view);
            if (mysteryCopyIdButton == null) {
                break missingId;
            }
            id = R.id.mystery_icon;
            ImageView mysteryIcon = ViewLookup.findChildViewById(id, view);
            if (mysteryIcon == null) {
                break missingId;
            }
            id = R.id.self_mystery_icon;
            ImageView selfMysteryIcon = ViewLookup.findChildViewById(id, view);
            if (selfMysteryIcon == null) {
                break missingId;
            }
            id = R.id.gender_icon;
            ImageView genderIcon = ViewLookup.findChildViewById(id, view);
            if (genderIcon == null) {
                break missingId;
            }
            id = R.id.country_flag;
            VImageView countryFlag = ViewLookup.findChildViewById(id, view);
            if (countryFlag == null) {
                break missingId;
            }
            id = R.id.level_icon;
            ImageView levelIcon = ViewLookup.findChildViewById(id, view);
            if (levelIcon == null) {
                break missingId;
            }
            id = R.id.wealth_icon;
            ImageView wealthIcon = ViewLookup.findChildViewById(id, view);
            if (wealthIcon == null) {
                break missingId;
            }
            id = R.id.admin_icon;
            ImageView adminIcon = ViewLookup.findChildViewById(id, view);
            if (adminIcon == null) {
                break missingId;
            }
            id = R.id.medal_icon;
            VImageView medalIcon = ViewLookup.findChildViewById(id, view);
            if (medalIcon == null) {
                break missingId;
            }
            id = R.id.privilege_icon;
            VImageView privilegeIcon = ViewLookup.findChildViewById(id, view);
            if (privilegeIcon == null) {
                break missingId;
            }
            id = R.id.vip_badge;
            View vipBadge = ViewLookup.findChildViewById(id, view);
            if (vipBadge == null) {
                break missingId;
            }
            id = R.id.new_user_tag;
            TextView newUserTag = ViewLookup.findChildViewById(id, view);
            if (newUserTag == null) {
                break missingId;
            }
            id = R.id.family_tag;
            // Found as a plain View first, so a missing family_tag is reported like any other id
            // before the nested binding is made.
            View familyTagView = ViewLookup.findChildViewById(id, view);
            if (familyTagView == null) {
                break missingId;
            }
            // Whatever FamilyLevelContainerBinding.bind does with the found view happens here,
            // before label_container and all later lookups run.
            FamilyLevelContainerBinding familyTag = FamilyLevelContainerBinding.bind(familyTagView);
            id = R.id.label_container;
            LinearLayout labelContainer = ViewLookup.findChildViewById(id, view);
            if (labelContainer == null) {
                break missingId;
            }
            id = R.id.signature_text;
            TextView signatureText = ViewLookup.findChildViewById(id, view);
            if (signatureText == null) {
                break missingId;
            }
            id = R.id.followers_container;
            LinearLayout followersContainer = ViewLookup.findChildViewById(id, view);
            if (followersContainer == null) {
                break missingId;
            }
            id = R.id.followers_text;
            TextView followersText = ViewLookup.findChildViewById(id, view);
            if (followersText == null) {
                break missingId;
            }
            id = R.id.honor_container;
            LinearLayout honorContainer = ViewLookup.findChildViewById(id, view);
            if (honorContainer == null) {
                break missingId;
            }
            id = R.id.honor_icons;
            LinearLayout honorIcons = ViewLookup.findChildViewById(id, view);
            if (honorIcons == null) {
                break missingId;
            }
            id = R.id.game_info_container;
            ConstraintLayout gameInfoContainer = ViewLookup.findChildViewById(id, view);
            if (gameInfoContainer == null) {
                break missingId;
            }
            id = R.id.game_logo;
            VImageView gameLogo = ViewLookup.findChildViewById(id, view);
            if (gameLogo == null) {
                break missingId;
            }
            id = R.id.win_rate_text;
            TextView winRateText = ViewLookup.findChildViewById(id, view);
            if (winRateText == null) {
                break missingId;
            }
            id = R.id.pk_times_text;
            TextView pkTimesText = ViewLookup.findChildViewById(id, view);
            if (pkTimesText == null) {
                break missingId;
            }
            // concern_button and enter_room_button are TextViews while more_button is an
            // ImageView. All three are required for the binding to be built.
            id = R.id.concern_button;
            TextView concernButton = ViewLookup.findChildViewById(id, view);
            if (concernButton == null) {
                break missingId;
            }
            id = R.id.enter_room_button;
            TextView enterRoomButton = ViewLookup.findChildViewById(id, view);
            if (enterRoomButton == null) {
                break missingId;
            }
            id = R.id.more_button;
            ImageView moreButton = ViewLookup.findChildViewById(id, view);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.mic_controls;
            LinearLayout micControls = ViewLookup.findChildViewById(id, view);
            if (micControls == null) {
                break missingId;
            }
            id = R.id.manage_container;
            LinearLayout manageContainer = ViewLookup.findChildViewById(id, view);
            if (manageContainer == null) {
                break missingId;
            }
            id = R.id.manage_icon;
            ImageView manageIcon = ViewLookup.findChildViewById(id, view);
            if (manageIcon == null) {
                break missingId;
            }
            id = R.id.remove_mic_container;
            LinearLayout removeMicContainer = ViewLookup.findChildViewById(id, view);
            if (removeMicContainer == null) {
                break missingId;
            }
            id = R.id.remove_mic_icon;
            ImageView removeMicIcon = ViewLookup.findChildViewById(id, view);
            if (removeMicIcon == null) {
                break missingId;
            }
            id = R.id.invite_mic_container;
            LinearLayout inviteMicContainer = ViewLookup.findChildViewById(id, view);
            if (inviteMicContainer == null) {
                break missingId;
            }
            id = R.id.mute_container;
            LinearLayout muteContainer = ViewLookup.findChildViewById(id, view);
            if (muteContainer == null) {
                break missingId;
            }
            id = R.id.mute_button;
            ImageView muteButton = ViewLookup.findChildViewById(id, view);
            if (muteButton == null) {
                break missingId;
            }
            // Last lookup: once restrict_container is found, control falls through to building the
            // full binding.
            id = R.id.restrict_container;
            LinearLayout restrictContainer = ViewLookup.findChildViewById(id, view);
            if (restrictContainer == null) {
                break missingId;
            }
            // Argument order follows the constructor, which matches the lookup order. The cast
            // throws ClassCastException if the root of room_user_profile is not a
            // ConstraintLayout.
            return new RoomUserProfileBinding((ConstraintLayout) view, avatarImage, avatarFrameImage, avatarFrameSvga, badgeImage, badgeSvga, nameText, shortIdText, uniqueIdIcon, copyIdButton, mysteryCopyIdButton, mysteryIcon, selfMysteryIcon, genderIcon, countryFlag, levelIcon, wealthIcon, adminIcon, medalIcon, privilegeIcon, vipBadge, newUserTag, familyTag, labelContainer, signatureText, followersContainer, followersText, honorContainer, honorIcons, gameInfoContainer, gameLogo, winRateText, pkTimesText, concernButton, enterRoomButton, moreButton, micControls, manageContainer, manageIcon, removeMicContainer, removeMicIcon, inviteMicContainer, muteContainer, muteButton, restrictContainer);
        }
        // Example: if badge_svga is missing, id is still R.id.badge_svga when the block is left.
        // The message reads Missing required view with ID: followed by a name of the form
        // package:id/badge_svga. The avatar and frame lookups before it had already passed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
