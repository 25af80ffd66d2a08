package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * View binding of R.layout.room_card: the views its callers read, found by id in bind().
 */
public final class RoomCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final VImageView gridView;

    public final TextView levelText;

    public final TextView nameText;

    public final TextView statusText;

    public final ImageView badgeImage;

    public final VImageView photoImage;

    public final TextView timeText;

    public final View dividerView;

    public final LinearLayout infoLayout;

    public final View avatarView;

    public final TextView countText;

    public final ImageView badgeSvga;

    public final LinearLayout footerView;

    public final VImageView effectSvga;

    public final TextView priceText;

    public final ImageView closeImage;

    public final VImageView descriptionView;

    private RoomCardBinding(ConstraintLayout rootView, VImageView gridView, TextView levelText, TextView nameText, TextView statusText, ImageView badgeImage, VImageView photoImage, TextView timeText, View dividerView, LinearLayout infoLayout, View avatarView, TextView countText, ImageView badgeSvga, LinearLayout footerView, VImageView effectSvga, TextView priceText, ImageView closeImage, VImageView descriptionView) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.levelText = levelText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.badgeImage = badgeImage;
        this.photoImage = photoImage;
        this.timeText = timeText;
        this.dividerView = dividerView;
        this.infoLayout = infoLayout;
        this.avatarView = avatarView;
        this.countText = countText;
        this.badgeSvga = badgeSvga;
        this.footerView = footerView;
        this.effectSvga = effectSvga;
        this.priceText = priceText;
        this.closeImage = closeImage;
        this.descriptionView = descriptionView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static RoomCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomCardBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.grid_view;
            VImageView gridView = ViewLookup.findChildViewById(id, view);
            if (gridView == null) {
                break missingId;
            }
            id = R.id.level_text;
            TextView levelText = ViewLookup.findChildViewById(id, view);
            if (levelText == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewLookup.findChildViewById(id, view);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewLookup.findChildViewById(id, view);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.badge_image;
            ImageView badgeImage = ViewLookup.findChildViewById(id, view);
            if (badgeImage == null) {
                break missingId;
            }
            id = R.id.photo_image;
            VImageView photoImage = ViewLookup.findChildViewById(id, view);
            if (photoImage == null) {
                break missingId;
            }
            id = R.id.time_text;
            TextView timeText = ViewLookup.findChildViewById(id, view);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewLookup.findChildViewById(id, view);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.info_layout;
            LinearLayout infoLayout = ViewLookup.findChildViewById(id, view);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.avatar_view;
            View avatarView = ViewLookup.findChildViewById(id, view);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewLookup.findChildViewById(id, view);
            if (countText == null) {
                break missingId;
            }
            id = R.id.badge_svga;
            ImageView badgeSvga = ViewLookup.findChildViewById(id, view);
            if (badgeSvga == null) {
                break missingId;
            }
            id = R.id.footer_view;
            LinearLayout footerView = ViewLookup.findChildViewById(id, view);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.effect_svga;
            VImageView effectSvga = ViewLookup.findChildViewById(id, view);
            if (effectSvga == null) {
                break missingId;
            }
            id = R.id.price_text;
            TextView priceText = ViewLookup.findChildViewById(id, view);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.close_image;
            ImageView closeImage = ViewLookup.findChildViewById(id, view);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.description_view;
            VImageView descriptionView = ViewLookup.findChildViewById(id, view);
            if (descriptionView == null) {
                break missingId;
            }
            return new RoomCardBinding((ConstraintLayout) view, gridView, levelText, nameText, statusText, badgeImage, photoImage, timeText, dividerView, infoLayout, avatarView, countText, badgeSvga, footerView, effectSvga, priceText, closeImage, descriptionView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
