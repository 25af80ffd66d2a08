/*
 * Binds a card that comes in two forms sharing the same fields: a first form whose children are
 * found by literal numeric ids and a second form for the moment card whose children are found by
 * named ids. bind tests whether description_view is an ExpandTextView to choose the form, and each
 * constructor sets layoutVariant, 0 for the first and 1 for the second. Many fields are declared
 * as View or ImageView so that both forms' differing view types fit them, and two groups of
 * getters expose the same fields under each form's own names.
 */
package app.binding2;

import android.view.View;
import views.ViewLookup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.vgo.module.moment.view.MomentImagesGridView;
import com.telvilia.widget.widget.view.ExpandTextView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;


public final class ProfileCardBinding2 implements ViewBinding {
    /**
     * 0 when built by the first constructor, 1 by the second; getRoot returns rootView for both.
     */
    public final int layoutVariant;

    public final ConstraintLayout rootView;

    /**
     * In the first form this is the root ConstraintLayout itself, since bind passes root twice; in
     * the second form it is a VAvatar.
     */
    public final View avatarView;

    /**
     * A VImageView in both forms; read by getVivMomentTag and getIvStealth.
     */
    public final VImageView coverImage;

    /**
     * VImageView in the first form, ExpandTextView in the second; bind reads this view's runtime
     * type to pick the form.
     */
    public final View descriptionView;

    public final ImageView badgeImage;

    public final ImageView closeImage;

    public final LinearLayout infoLayout;

    /**
     * A LinearLayout in the first form, any View in the second.
     */
    public final View footerView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView countText;

    public final TextView timeText;

    public final TextView nameText;

    public final TextView levelText;

    public final TextView tagText;

    public final TextView priceText;

    public final TextView statusText;

    public final View dividerView;

    /**
     * VImageView in the first form, AppCompatImageView in the second.
     */
    public final ImageView photoImage;

    /**
     * ImageView in the first form, SvgaImageViewRes in the second.
     */
    public final ImageView badgeSvga;

    /**
     * VImageView in the first form, MomentImagesGridView in the second.
     */
    public final View gridView;

    /**
     * VImageView in the first form, SvgaImageViewRes in the second.
     */
    public final ImageView effectSvga;

    /**
     * First form, variant 0; parameters follow the order in which bind looks the views up, with
     * avatarView typed as ConstraintLayout.
     */
    public ProfileCardBinding2(ConstraintLayout rootView,
            ConstraintLayout avatarView,
            VImageView coverImage,
            VImageView descriptionView,
            ImageView badgeImage,
            ImageView closeImage,
            LinearLayout infoLayout,
            LinearLayout footerView,
            TextView titleText,
            TextView subtitleText,
            TextView countText,
            TextView timeText,
            TextView nameText,
            TextView levelText,
            TextView tagText,
            TextView priceText,
            TextView statusText,
            View dividerView,
            VImageView photoImage,
            ImageView badgeSvga,
            VImageView gridView,
            VImageView effectSvga) {
        layoutVariant = 0;
        this.rootView = rootView;
        // In the first form this stores the root again, so avatarView and rootView are the same
        // object.
        this.avatarView = avatarView;
        this.coverImage = coverImage;
        this.descriptionView = descriptionView;
        this.badgeImage = badgeImage;
        this.closeImage = closeImage;
        this.infoLayout = infoLayout;
        this.footerView = footerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.levelText = levelText;
        this.tagText = tagText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.dividerView = dividerView;
        this.photoImage = photoImage;
        this.badgeSvga = badgeSvga;
        this.gridView = gridView;
        this.effectSvga = effectSvga;
    }

    /**
     * Second form, variant 1; its parameter order differs from the first constructor's and matches
     * the argument order in bindMomentCard, so swapping two same-typed arguments there would
     * cross-wire fields without any error.
     */
    public ProfileCardBinding2(ConstraintLayout rootView, VAvatar avatarView,
            ExpandTextView descriptionView, ImageView badgeImage, ImageView closeImage,
            AppCompatImageView photoImage, LinearLayout infoLayout, MomentImagesGridView gridView,
            SvgaImageViewRes effectSvga, SvgaImageViewRes badgeSvga, TextView titleText, TextView subtitleText,
            TextView countText, TextView timeText, TextView nameText, TextView levelText,
            TextView tagText, TextView priceText, TextView statusText, View dividerView,
            View footerView, VImageView coverImage) {
        layoutVariant = 1;
        this.rootView = rootView;
        // A VAvatar here, so only in this form does avatarView differ from rootView.
        this.avatarView = avatarView;
        this.descriptionView = descriptionView;
        this.badgeImage = badgeImage;
        this.closeImage = closeImage;
        this.photoImage = photoImage;
        this.infoLayout = infoLayout;
        this.gridView = gridView;
        this.effectSvga = effectSvga;
        this.badgeSvga = badgeSvga;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.levelText = levelText;
        this.tagText = tagText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.dividerView = dividerView;
        this.footerView = footerView;
        this.coverImage = coverImage;
    }

    @Override
    public View getRoot() {
        // Both variants return rootView.
        switch (layoutVariant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Chooses the form by the runtime type of description_view: an ExpandTextView sends the view
     * to bindMomentCard; anything else, including no such view at all (findViewById gives null and
     * instanceof is false), goes through the first form's nested lookups, which throw naming the
     * first missing id.
     */
    public static ProfileCardBinding2 bind(View rootView) {
        // The moment item's card (layout moment_card) holds the second form's view types.
        if (rootView.findViewById(R.id.description_view) instanceof ExpandTextView) return bindMomentCard(rootView);
        // Updated before every lookup so that, when a nested check fails and control falls out of
        // all the ifs, it holds the id that returned null.
        int id;
        // Cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than the missing-id message.
        ConstraintLayout root = (ConstraintLayout) rootView;
        id = 2131362733;
        // The guideline must exist for the first form to bind; a null here ends the lookups at
        // once.
        Guideline avatarViewBottomGuideline = (Guideline) ViewLookup.findChildViewById(2131362733, rootView);
        if (avatarViewBottomGuideline != null) {
            id = 2131363050;
            // Each lookup casts its result to the expected type before the null check, so a view
            // of the wrong type under an id throws ClassCastException instead of being reported as
            // missing.
            VImageView coverImage = (VImageView) ViewLookup.findChildViewById(2131363050, rootView);
            if (coverImage != null) {
                id = 2131363062;
                // Typed VImageView here; an ExpandTextView under description_view never reaches
                // this line because the check at the top routes it away.
                VImageView descriptionView = (VImageView) ViewLookup.findChildViewById(2131363062, rootView);
                if (descriptionView != null) {
                    id = 2131363113;
                    ImageView badgeImage = (ImageView) ViewLookup.findChildViewById(2131363113, rootView);
                    if (badgeImage != null) {
                        id = 2131362929;
                        ImageView closeImage = (ImageView) ViewLookup.findChildViewById(2131362929, rootView);
                        if (closeImage != null) {
                            id = 2131363356;
                            // Both row layouts must be present for binding to continue.
                            LinearLayout firstRowLayout = (LinearLayout) ViewLookup.findChildViewById(2131363356, rootView);
                            if (firstRowLayout != null) {
                                id = 2131363402;
                                LinearLayout secondRowLayout = (LinearLayout) ViewLookup.findChildViewById(2131363402, rootView);
                                if (secondRowLayout != null) {
                                    id = 2131363488;
                                    LinearLayout infoLayout = (LinearLayout) ViewLookup.findChildViewById(2131363488, rootView);
                                    if (infoLayout != null) {
                                        id = 2131363372;
                                        LinearLayout footerView = (LinearLayout) ViewLookup.findChildViewById(2131363372, rootView);
                                        if (footerView != null) {
                                            id = 2131364649;
                                            TextView titleText = (TextView) ViewLookup.findChildViewById(2131364649, rootView);
                                            if (titleText != null) {
                                                id = 2131364681;
                                                TextView subtitleText = (TextView) ViewLookup.findChildViewById(2131364681, rootView);
                                                if (subtitleText != null) {
                                                    id = 2131364785;
                                                    TextView countText = (TextView) ViewLookup.findChildViewById(2131364785, rootView);
                                                    if (countText != null) {
                                                        id = 2131364944;
                                                        TextView timeText = (TextView) ViewLookup.findChildViewById(2131364944, rootView);
                                                        if (timeText != null) {
                                                            id = 2131365061;
                                                            TextView nameText = (TextView) ViewLookup.findChildViewById(2131365061, rootView);
                                                            if (nameText != null) {
                                                                id = 2131365062;
                                                                TextView levelText = (TextView) ViewLookup.findChildViewById(2131365062, rootView);
                                                                if (levelText != null) {
                                                                    id = 2131365064;
                                                                    TextView tagText = (TextView) ViewLookup.findChildViewById(2131365064, rootView);
                                                                    if (tagText != null) {
                                                                        id = 2131364418;
                                                                        TextView priceText = (TextView) ViewLookup.findChildViewById(2131364418, rootView);
                                                                        if (priceText != null) {
                                                                            id = 2131365217;
                                                                            TextView statusText = (TextView) ViewLookup.findChildViewById(2131365217, rootView);
                                                                            if (statusText != null) {
                                                                                id = 2131365276;
                                                                                // Found as a plain View; in the first form it is
                                                                                // what getMedalLayout returns.
                                                                                View dividerView = ViewLookup.findChildViewById(2131365276, rootView);
                                                                                if (dividerView != null) {
                                                                                    id = 2131365283;
                                                                                    // photoImage must be a VImageView here, which the
                                                                                    // cast in getVIvCountry relies on.
                                                                                    VImageView photoImage = (VImageView) ViewLookup.findChildViewById(2131365283, rootView);
                                                                                    if (photoImage != null) {
                                                                                        id = 2131365417;
                                                                                        ImageView badgeSvga = (ImageView) ViewLookup.findChildViewById(2131365417, rootView);
                                                                                        if (badgeSvga != null) {
                                                                                            id = 2131365467;
                                                                                            // gridView is found as a VImageView here, which the
                                                                                            // cast in getIvCover relies on.
                                                                                            VImageView gridView = (VImageView) ViewLookup.findChildViewById(2131365467, rootView);
                                                                                            if (gridView != null) {
                                                                                                id = 2131365398;
                                                                                                // effectSvga is the last required view; only when it
                                                                                                // too is found does the constructor run.
                                                                                                VImageView effectSvga = (VImageView) ViewLookup.findChildViewById(2131365398, rootView);
                                                                                                if (effectSvga != null) {
                                                                                                    // root fills both the rootView and the avatarView
                                                                                                    // slots.
                                                                                                    return new ProfileCardBinding2(root,
                                                                                                            root, coverImage, descriptionView, badgeImage, closeImage, infoLayout, footerView, titleText, subtitleText, countText, timeText, nameText, levelText, tagText, priceText, statusText, dividerView, photoImage, badgeSvga, gridView, effectSvga);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails, since the only return sits in the innermost if; a missing
        // title view, for example, leaves id at the literal set just before that lookup and the
        // message names its resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The moment item's card (layout moment_card, UserMomentView): the second form, views by their ids. */
    private static ProfileCardBinding2 bindMomentCard(View root) {
        // Uses findViewById with no null checks, so an absent id passes null into the constructor
        // and only a view of the wrong type fails, with ClassCastException from the generic return
        // or the explicit VAvatar cast.
        return new ProfileCardBinding2((ConstraintLayout) root, (VAvatar) root.findViewById(R.id.avatar_view),
                root.findViewById(R.id.description_view), root.findViewById(R.id.badge_image), root.findViewById(R.id.close_image),
                root.findViewById(R.id.photo_image), root.findViewById(R.id.info_layout), root.findViewById(R.id.grid_view),
                root.findViewById(R.id.effect_svga), root.findViewById(R.id.badge_svga), root.findViewById(R.id.title_text_4),
                root.findViewById(R.id.subtitle_text), root.findViewById(R.id.count_text_5), root.findViewById(R.id.time_text),
                root.findViewById(R.id.name_text_5), root.findViewById(R.id.level_text), root.findViewById(R.id.tag_text),
                root.findViewById(R.id.price_text), root.findViewById(R.id.status_text), root.findViewById(R.id.divider_view),
                root.findViewById(R.id.footer_view), root.findViewById(R.id.cover_image_2));
    }

    // The moment item's names (UserMomentView, LikeAnimationListener) for the second form's views,
    // by type and id order: subtitleText is the follow button, tagText and priceText the preview
    // and review tags, timeText the likes count, badgeSvga the like animation.
    public TextView getTvFollow() { return subtitleText; }
    public TextView getTvPreviewTag() { return tagText; }
    public TextView getTvReviewTag() { return priceText; }
    public TextView getTvLikesCount() { return timeText; }
    public ImageView getSvgaLike() { return badgeSvga; }
    /**
     * infoLayout is also returned by getLlMedals under the room card's name.
     */
    public LinearLayout getLlTopic() { return infoLayout; }
    /**
     * coverImage is a VImageView in both forms, so this needs no cast.
     */
    public VImageView getVivMomentTag() { return coverImage; }

    // The room card's names (RoomCardBinder) for the first form's views, by what the room list
    // (RoomViewHolder) shows in each: cover, lock, name, owner minutes, country, medal row and its
    // icons, users count and memo; the stealth mark takes the otherwise unused cover image.
    public VImageView getIvCover() { return (VImageView) gridView; }
    public ImageView getIvLock() { return badgeImage; }
    public TextView getTvRoomName() { return levelText; }
    public TextView getTvOnlineMinutes() { return countText; }
    /**
     * The casts here and in getIvCover hold on first-form bindings, whose constructor takes
     * photoImage and gridView as VImageView; on a second-form binding they hold only if those
     * views are VImageViews.
     */
    public VImageView getVIvCountry() { return (VImageView) photoImage; }
    public View getMedalLayout() { return dividerView; }
    public LinearLayout getLlMedals() { return infoLayout; }
    public TextView getTvCount() { return statusText; }
    public TextView getTvMemo() { return nameText; }
    /**
     * Returns the same field as getVivMomentTag, under the room card's name.
     */
    public VImageView getIvStealth() { return coverImage; }
}
