/*
 * Gives typed access to one rank row of the super_seat_my_rank layout: rank text with badges and a
 * tag, the user's avatar, country and gift images, nickname and a count. The inflate overloads
 * create the layout and pass its root to bind. bind resolves nine child ids in field order and
 * builds the binding only if every one is found, otherwise it throws a NullPointerException naming
 * the first absent id. The class holds only these references and adds no behaviour of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout super_seat_my_rank; bind fails with the id of the first missing view.
 */
public final class SuperSeatMyRankBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so only the root of super_seat_my_rank, or another
     * ConstraintLayout with the same ids, may be bound.
     */
    public final ConstraintLayout rootView;
    public final TextView rankText;
    /**
     * There is a left and a right badge; both must exist in the layout even if a screen shows only
     * one.
     */
    public final ImageView rankBadgeLeft;
    public final ImageView rankBadgeRight;
    public final ImageView rankTag;
    /**
     * Typed as the app's VAvatar, so the avatar id must refer to that class or a subclass of it.
     */
    public final VAvatar avatar;
    /**
     * Country and gift images both use VImageView rather than the platform ImageView.
     */
    public final VImageView vivCountry;
    public final VImageView giftImage;
    public final TextView nickname;
    public final TextView countText;

    /**
     * Does no checks; only bind guarantees that none of the nine fields is null.
     */
    public SuperSeatMyRankBinding(ConstraintLayout rootView, TextView rankText, ImageView rankBadgeLeft, ImageView rankBadgeRight, ImageView rankTag, VAvatar avatar, VImageView vivCountry, VImageView giftImage, TextView nickname, TextView countText) {
        this.rootView = rootView;
        this.rankText = rankText;
        this.rankBadgeLeft = rankBadgeLeft;
        this.rankBadgeRight = rankBadgeRight;
        this.rankTag = rankTag;
        this.avatar = avatar;
        this.vivCountry = vivCountry;
        this.giftImage = giftImage;
        this.nickname = nickname;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a view with no parent and with the root's layout_ attributes not applied; the caller
     * must attach it.
     */
    public static SuperSeatMyRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate always passes false to the inflater and adds the view afterwards, so attachToParent
     * true requires a non-null parent.
     */
    public static SuperSeatMyRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.super_seat_my_rank, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SuperSeatMyRankBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Lookups run rank_text, rank_badge_left, rank_badge_right, rank_tag, avatar,
            // viv_country, gift_image, nickname, count_text.
            id = R.id.rank_text;
            TextView rankText = ViewLookup.findChildViewById(id, view);
            if (rankText == null) {
                break missingId;
            }
            id = R.id.rank_badge_left;
            ImageView rankBadgeLeft = ViewLookup.findChildViewById(id, view);
            if (rankBadgeLeft == null) {
                break missingId;
            }
            id = R.id.rank_badge_right;
            ImageView rankBadgeRight = ViewLookup.findChildViewById(id, view);
            if (rankBadgeRight == null) {
                break missingId;
            }
            id = R.id.rank_tag;
            ImageView rankTag = ViewLookup.findChildViewById(id, view);
            if (rankTag == null) {
                break missingId;
            }
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.viv_country;
            VImageView vivCountry = ViewLookup.findChildViewById(id, view);
            if (vivCountry == null) {
                break missingId;
            }
            id = R.id.gift_image;
            // Example: if the first six views resolve and gift_image does not, id equals
            // R.id.gift_image at the break, so the message names gift_image and nickname and
            // count_text are never looked up.
            VImageView giftImage = ViewLookup.findChildViewById(id, view);
            if (giftImage == null) {
                break missingId;
            }
            id = R.id.nickname;
            TextView nickname = ViewLookup.findChildViewById(id, view);
            if (nickname == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewLookup.findChildViewById(id, view);
            if (countText == null) {
                break missingId;
            }
            // Runs only after all nine checks pass.
            return new SuperSeatMyRankBinding((ConstraintLayout) view, rankText, rankBadgeLeft, rankBadgeRight, rankTag, avatar, vivCountry, giftImage, nickname, countText);
        }
        // Converts the failing id to its package-qualified resource name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
