/*
 * Gives typed access to one family ranking row's views. The one- and two-argument inflate
 * overloads both delegate to the three-argument one. That overload inflates against the parent
 * without attaching, adds the view only when asked, and passes the root to bind. bind resolves
 * fourteen children in field order and builds the binding only when every one is found; the first
 * miss ends with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * View binding of R.layout.family_ranking_item: the views its callers read, found by id in bind().
 */
public final class FamilyRankingItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found by id beneath rootView; it is not the root itself, and
     * getRoot does not return it.
     */
    public final ConstraintLayout containerItem;

    public final VAvatar ivAvatar;

    public final ImageView ivHeadWear;

    public final TextView tvName;

    public final TextView tvShortId;

    public final TextView tvRankNumber;

    public final TextView tvValue;

    /**
     * Exposed as a container only; the binding adds nothing to it.
     */
    public final LinearLayout llHonorIcons;

    public final ImageView ivUserLevel;

    public final ImageView ivWealthLevel;

    public final ImageView ivGender;

    public final VImageView vivSvipMedal;

    public final VImageView vivSydatroMedal;

    public final VImageView vivUniqueIdLevel;

    /**
     * Stores each view as given with no null checks. bind is the path that guarantees all fourteen
     * are non-null.
     */
    public FamilyRankingItemBinding(ConstraintLayout rootView, ConstraintLayout containerItem, VAvatar ivAvatar, ImageView ivHeadWear, TextView tvName, TextView tvShortId, TextView tvRankNumber, TextView tvValue, LinearLayout llHonorIcons, ImageView ivUserLevel, ImageView ivWealthLevel, ImageView ivGender, VImageView vivSvipMedal, VImageView vivSydatroMedal, VImageView vivUniqueIdLevel) {
        this.rootView = rootView;
        this.containerItem = containerItem;
        this.ivAvatar = ivAvatar;
        this.ivHeadWear = ivHeadWear;
        this.tvName = tvName;
        this.tvShortId = tvShortId;
        this.tvRankNumber = tvRankNumber;
        this.tvValue = tvValue;
        this.llHonorIcons = llHonorIcons;
        this.ivUserLevel = ivUserLevel;
        this.ivWealthLevel = ivWealthLevel;
        this.ivGender = ivGender;
        this.vivSvipMedal = vivSvipMedal;
        this.vivSydatroMedal = vivSydatroMedal;
        this.vivUniqueIdLevel = vivUniqueIdLevel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the row's root layout_ attributes get no LayoutParams from a container, and
     * the view stays unattached.
     */
    public static FamilyRankingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies LayoutParams, but the view is never attached, so adding it stays with
     * the caller.
     */
    public static FamilyRankingItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FamilyRankingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false builds matching LayoutParams while still
        // returning the row's own root to bind.
        View view = inflater.inflate(R.layout.family_ranking_item, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null or addView
            // throws.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Also usable on a row root inflated elsewhere, since children are searched beneath the given
     * view.
     */
    public static FamilyRankingItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A break skips the return and falls through to the exception, with id still set to the
        // view just tried.
        missingId: {
            // The first id tried. For example, if container_item and tv_value are both missing,
            // container_item is the one reported.
            id = R.id.container_item;
            ConstraintLayout containerItem = ViewLookup.findChildViewById(id, view);
            if (containerItem == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_head_wear;
            ImageView ivHeadWear = ViewLookup.findChildViewById(id, view);
            if (ivHeadWear == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_short_id;
            TextView tvShortId = ViewLookup.findChildViewById(id, view);
            if (tvShortId == null) {
                break missingId;
            }
            id = R.id.tv_rank_number;
            TextView tvRankNumber = ViewLookup.findChildViewById(id, view);
            if (tvRankNumber == null) {
                break missingId;
            }
            id = R.id.tv_value;
            TextView tvValue = ViewLookup.findChildViewById(id, view);
            if (tvValue == null) {
                break missingId;
            }
            id = R.id.ll_honor_icons;
            LinearLayout llHonorIcons = ViewLookup.findChildViewById(id, view);
            if (llHonorIcons == null) {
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
            id = R.id.iv_gender;
            ImageView ivGender = ViewLookup.findChildViewById(id, view);
            if (ivGender == null) {
                break missingId;
            }
            id = R.id.viv_svip_medal;
            VImageView vivSvipMedal = ViewLookup.findChildViewById(id, view);
            if (vivSvipMedal == null) {
                break missingId;
            }
            id = R.id.viv_sydatro_medal;
            VImageView vivSydatroMedal = ViewLookup.findChildViewById(id, view);
            if (vivSydatroMedal == null) {
                break missingId;
            }
            id = R.id.viv_unique_id_level;
            VImageView vivUniqueIdLevel = ViewLookup.findChildViewById(id, view);
            if (vivUniqueIdLevel == null) {
                break missingId;
            }
            // Requires the row's root to be a ConstraintLayout; another root type fails here with
            // a ClassCastException.
            return new FamilyRankingItemBinding((ConstraintLayout) view, containerItem, ivAvatar, ivHeadWear, tvName, tvShortId, tvRankNumber, tvValue, llHonorIcons, ivUserLevel, ivWealthLevel, ivGender, vivSvipMedal, vivSydatroMedal, vivUniqueIdLevel);
        }
        // Reached only by a break, and each break follows an assignment to id, so id names the
        // failed lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
