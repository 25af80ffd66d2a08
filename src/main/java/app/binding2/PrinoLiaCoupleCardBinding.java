/*
 * Holds the sixteen child views of the prino_lia_couple_card layout under a ConstraintLayout root.
 * Fourteen of them form mirrored left/right or from/to pairs: wings, avatars, sr views, sr icons,
 * sr levels, names and medals. The other two are the gift image and price. PrinoLiaFragmentBinding
 * builds one by passing its couple_card view to bind, so the card is bound as part of the
 * fragment's binding, while inflate is the other way in. bind checks every child in a fixed order
 * before constructing.
 */
package app.binding2;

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
 * Binds the views of layout prino_lia_couple_card, the gift wall's top couple on the home tab:
 * both users' avatars, names and medals, the gift, and the special relation styling (wings,
 * level badges and icons). bind fails with the id of the first missing view.
 */
public final class PrinoLiaCoupleCardBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the couple_card view, or the inflated layout root, must
     * be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final ImageView ivCpWingLeft;
    public final ImageView ivCpWingRight;
    public final VAvatar fromAvatar;
    public final VAvatar toAvatar;
    /**
     * srViewLeft and srViewRight are typed as plain View, so only their ids have to match, not a
     * widget class.
     */
    public final View srViewLeft;
    public final View srViewRight;
    public final ImageView srIconLeft;
    public final ImageView srIconRight;
    public final TextView srLevelLeft;
    public final TextView srLevelRight;
    public final TextView fromName;
    public final TextView toName;
    public final VImageView fromMedal;
    public final VImageView toMedal;
    public final VImageView giftImage;
    public final TextView giftPrice;

    /**
     * Arguments are positional and go to the fields of the same name. Swapping two same-typed
     * arguments, such as srLevelLeft and srLevelRight, still compiles and binds the wrong side.
     */
    public PrinoLiaCoupleCardBinding(ConstraintLayout rootView, ImageView ivCpWingLeft, ImageView ivCpWingRight, VAvatar fromAvatar, VAvatar toAvatar, View srViewLeft, View srViewRight, ImageView srIconLeft, ImageView srIconRight, TextView srLevelLeft, TextView srLevelRight, TextView fromName, TextView toName, VImageView fromMedal, VImageView toMedal, VImageView giftImage, TextView giftPrice) {
        this.rootView = rootView;
        this.ivCpWingLeft = ivCpWingLeft;
        this.ivCpWingRight = ivCpWingRight;
        this.fromAvatar = fromAvatar;
        this.toAvatar = toAvatar;
        this.srViewLeft = srViewLeft;
        this.srViewRight = srViewRight;
        this.srIconLeft = srIconLeft;
        this.srIconRight = srIconRight;
        this.srLevelLeft = srLevelLeft;
        this.srLevelRight = srLevelRight;
        this.fromName = fromName;
        this.toName = toName;
        this.fromMedal = fromMedal;
        this.toMedal = toMedal;
        this.giftImage = giftImage;
        this.giftPrice = giftPrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so that the card root itself, not the parent, reaches bind.
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static PrinoLiaCoupleCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.prino_lia_couple_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PrinoLiaCoupleCardBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // For each pair, the left view is looked up before the right. The first null breaks to the
        // throw with id still naming that view. For example, if only gift_price is missing,
        // fifteen lookups succeed, id ends as gift_price, and the NullPointerException message
        // carries that full resource name.
        missingId: {
            id = R.id.iv_cp_wing_left;
            ImageView ivCpWingLeft = ViewLookup.findChildViewById(id, view);
            if (ivCpWingLeft == null) {
                break missingId;
            }
            id = R.id.iv_cp_wing_right;
            ImageView ivCpWingRight = ViewLookup.findChildViewById(id, view);
            if (ivCpWingRight == null) {
                break missingId;
            }
            id = R.id.from_avatar;
            VAvatar fromAvatar = ViewLookup.findChildViewById(id, view);
            if (fromAvatar == null) {
                break missingId;
            }
            id = R.id.to_avatar;
            VAvatar toAvatar = ViewLookup.findChildViewById(id, view);
            if (toAvatar == null) {
                break missingId;
            }
            id = R.id.sr_view_left;
            View srViewLeft = ViewLookup.findChildViewById(id, view);
            if (srViewLeft == null) {
                break missingId;
            }
            id = R.id.sr_view_right;
            View srViewRight = ViewLookup.findChildViewById(id, view);
            if (srViewRight == null) {
                break missingId;
            }
            id = R.id.sr_icon_left;
            ImageView srIconLeft = ViewLookup.findChildViewById(id, view);
            if (srIconLeft == null) {
                break missingId;
            }
            id = R.id.sr_icon_right;
            ImageView srIconRight = ViewLookup.findChildViewById(id, view);
            if (srIconRight == null) {
                break missingId;
            }
            id = R.id.sr_level_left;
            TextView srLevelLeft = ViewLookup.findChildViewById(id, view);
            if (srLevelLeft == null) {
                break missingId;
            }
            id = R.id.sr_level_right;
            TextView srLevelRight = ViewLookup.findChildViewById(id, view);
            if (srLevelRight == null) {
                break missingId;
            }
            id = R.id.from_name;
            TextView fromName = ViewLookup.findChildViewById(id, view);
            if (fromName == null) {
                break missingId;
            }
            id = R.id.to_name;
            TextView toName = ViewLookup.findChildViewById(id, view);
            if (toName == null) {
                break missingId;
            }
            id = R.id.from_medal;
            VImageView fromMedal = ViewLookup.findChildViewById(id, view);
            if (fromMedal == null) {
                break missingId;
            }
            id = R.id.to_medal;
            VImageView toMedal = ViewLookup.findChildViewById(id, view);
            if (toMedal == null) {
                break missingId;
            }
            id = R.id.gift_image;
            VImageView giftImage = ViewLookup.findChildViewById(id, view);
            if (giftImage == null) {
                break missingId;
            }
            id = R.id.gift_price;
            TextView giftPrice = ViewLookup.findChildViewById(id, view);
            if (giftPrice == null) {
                break missingId;
            }
            // Reached only with all sixteen children found. The root is cast only at this point,
            // after every lookup.
            return new PrinoLiaCoupleCardBinding((ConstraintLayout) view, ivCpWingLeft, ivCpWingRight, fromAvatar, toAvatar, srViewLeft, srViewRight, srIconLeft, srIconRight, srLevelLeft, srLevelRight, fromName, toName, fromMedal, toMedal, giftImage, giftPrice);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
