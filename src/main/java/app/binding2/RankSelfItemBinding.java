/*
 * Inflates or wraps rank_self_item and holds six children under a ConstraintLayout root: a
 * background and gender image, an avatar, and text views for name, coins and rank. It offers only
 * the three-argument inflate and bind, so callers always state the parent and whether to attach.
 * inflate ends in bind, which looks up the ids in field order and throws on the first one missing.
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
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout rank_self_item, the current user's own row above a ranking list:
 * background, avatar, name, gender, coins and rank; bind fails with the id of the first missing
 * view.
 */
public final class RankSelfItemBinding implements ViewBinding {
    /**
     * Root of the row. bind casts the inflated view to ConstraintLayout after the six lookups
     * succeed.
     */
    public final ConstraintLayout rootView;
    public final ImageView ivBackground;
    public final VImageView ivAvatar;
    public final TextView tvName;
    public final ImageView ivGender;
    public final TextView tvCoins;
    public final TextView tvRank;

    /**
     * tvName, tvCoins and tvRank are all TextViews, and ivBackground and ivGender are both
     * ImageViews. Swapping same-typed arguments compiles but puts text or images in the wrong
     * place.
     */
    public RankSelfItemBinding(ConstraintLayout rootView, ImageView ivBackground, VImageView ivAvatar, TextView tvName, ImageView ivGender, TextView tvCoins, TextView tvRank) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.ivGender = ivGender;
        this.tvCoins = tvCoins;
        this.tvRank = tvRank;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload. Pass a null parent with attachToParent false to inflate a
     * standalone row. A null parent with true throws at addView.
     */
    public static RankSelfItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflated row is returned rather than the parent, and
        // any attaching is done by the addView below.
        View view = inflater.inflate(R.layout.rank_self_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RankSelfItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups stop at the first null. If tv_coins and tv_rank were both absent, only tv_coins
        // would appear in the message.
        missingId: {
            id = R.id.iv_background;
            ImageView ivBackground = ViewLookup.findChildViewById(id, view);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            VImageView ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.iv_gender;
            ImageView ivGender = ViewLookup.findChildViewById(id, view);
            if (ivGender == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewLookup.findChildViewById(id, view);
            if (tvCoins == null) {
                break missingId;
            }
            id = R.id.tv_rank;
            TextView tvRank = ViewLookup.findChildViewById(id, view);
            if (tvRank == null) {
                break missingId;
            }
            // The arguments follow the constructor's order. The root cast runs last, so a missing
            // child is always reported before a wrong root type.
            return new RankSelfItemBinding((ConstraintLayout) view, ivBackground, ivAvatar, tvName, ivGender, tvCoins, tvRank);
        }
        // id holds the failed lookup's id at this point, and getResourceName turns it into the
        // package:type/entry string shown in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
