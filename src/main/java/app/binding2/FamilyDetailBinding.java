/*
 * Binds the family_detail layout to sixteen child views of mixed types: TextViews, ImageViews, one
 * VImageView, a ProgressBar, a RelativeLayout, a LinearLayout and one plain View. inflate creates
 * the tree unattached, may add it to a parent, and then calls bind, which resolves the sixteen ids
 * one after another. The first id that cannot be found aborts binding with a NullPointerException
 * naming it, so a binding from bind either holds every view or is never created. The constructor
 * is public and unchecked, so code that calls it directly bypasses those checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout family_detail for its screen; bind fails with the id of the first missing view.
 */
public final class FamilyDetailBinding implements ViewBinding {
    /**
     * Child fields are public and final; when the binding comes from bind, none of them is null.
     */
    public final ConstraintLayout rootView;
    public final VImageView ivFamilyIcon;
    public final TextView tvFamilyName;
    public final ProgressBar pbExp;
    public final TextView tvExpValue;
    public final TextView tvNextLevelExp;
    public final RelativeLayout rlRank;
    public final TextView tvLastMonthRank;
    public final TextView tvRank;
    public final ImageView ivRankIcon;
    public final TextView tvCurrentLevel;
    public final ImageView ivCurrentLevelIcon;
    public final ImageView ivLevelSeries;
    public final TextView tvNextLevel;
    public final ImageView ivNextLevelIcon;
    /**
     * Typed as plain View, so bind accepts any kind of view under container_root, and callers get
     * no widget-specific methods without a cast.
     */
    public final View containerRoot;
    public final LinearLayout llLevelHelp;

    /**
     * Seventeen parameters with many of the same type, so a swapped pair of TextViews or
     * ImageViews compiles without error; bind passes them in declaration order, which is the order
     * to keep when adding a view.
     */
    public FamilyDetailBinding(ConstraintLayout rootView, VImageView ivFamilyIcon, TextView tvFamilyName, ProgressBar pbExp, TextView tvExpValue, TextView tvNextLevelExp, RelativeLayout rlRank, TextView tvLastMonthRank, TextView tvRank, ImageView ivRankIcon, TextView tvCurrentLevel, ImageView ivCurrentLevelIcon, ImageView ivLevelSeries, TextView tvNextLevel, ImageView ivNextLevelIcon, View containerRoot, LinearLayout llLevelHelp) {
        this.rootView = rootView;
        this.ivFamilyIcon = ivFamilyIcon;
        this.tvFamilyName = tvFamilyName;
        this.pbExp = pbExp;
        this.tvExpValue = tvExpValue;
        this.tvNextLevelExp = tvNextLevelExp;
        this.rlRank = rlRank;
        this.tvLastMonthRank = tvLastMonthRank;
        this.tvRank = tvRank;
        this.ivRankIcon = ivRankIcon;
        this.tvCurrentLevel = tvCurrentLevel;
        this.ivCurrentLevelIcon = ivCurrentLevelIcon;
        this.ivLevelSeries = ivLevelSeries;
        this.tvNextLevel = tvNextLevel;
        this.ivNextLevelIcon = ivNextLevelIcon;
        this.containerRoot = containerRoot;
        this.llLevelHelp = llLevelHelp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied by addView after inflating, never by the inflater, so the view is
     * added at most once; a true flag with a null parent throws NullPointerException.
     */
    public static FamilyDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.family_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Example: if tv_rank is missing, the first seven lookups succeed, id becomes R.id.tv_rank,
     * the null check breaks out of the block and the exception names tv_rank, while the eight ids
     * after it are never checked.
     */
    public static FamilyDetailBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_family_icon;
            VImageView ivFamilyIcon = ViewLookup.findChildViewById(id, view);
            if (ivFamilyIcon == null) {
                break missingId;
            }
            id = R.id.tv_family_name;
            TextView tvFamilyName = ViewLookup.findChildViewById(id, view);
            if (tvFamilyName == null) {
                break missingId;
            }
            id = R.id.pb_exp;
            ProgressBar pbExp = ViewLookup.findChildViewById(id, view);
            if (pbExp == null) {
                break missingId;
            }
            id = R.id.tv_exp_value;
            TextView tvExpValue = ViewLookup.findChildViewById(id, view);
            if (tvExpValue == null) {
                break missingId;
            }
            id = R.id.tv_next_level_exp;
            TextView tvNextLevelExp = ViewLookup.findChildViewById(id, view);
            if (tvNextLevelExp == null) {
                break missingId;
            }
            id = R.id.rl_rank;
            RelativeLayout rlRank = ViewLookup.findChildViewById(id, view);
            if (rlRank == null) {
                break missingId;
            }
            id = R.id.tv_last_month_rank;
            TextView tvLastMonthRank = ViewLookup.findChildViewById(id, view);
            if (tvLastMonthRank == null) {
                break missingId;
            }
            id = R.id.tv_rank;
            TextView tvRank = ViewLookup.findChildViewById(id, view);
            if (tvRank == null) {
                break missingId;
            }
            id = R.id.iv_rank_icon;
            ImageView ivRankIcon = ViewLookup.findChildViewById(id, view);
            if (ivRankIcon == null) {
                break missingId;
            }
            id = R.id.tv_current_level;
            TextView tvCurrentLevel = ViewLookup.findChildViewById(id, view);
            if (tvCurrentLevel == null) {
                break missingId;
            }
            id = R.id.iv_current_level_icon;
            ImageView ivCurrentLevelIcon = ViewLookup.findChildViewById(id, view);
            if (ivCurrentLevelIcon == null) {
                break missingId;
            }
            id = R.id.iv_level_series;
            ImageView ivLevelSeries = ViewLookup.findChildViewById(id, view);
            if (ivLevelSeries == null) {
                break missingId;
            }
            id = R.id.tv_next_level;
            TextView tvNextLevel = ViewLookup.findChildViewById(id, view);
            if (tvNextLevel == null) {
                break missingId;
            }
            id = R.id.iv_next_level_icon;
            ImageView ivNextLevelIcon = ViewLookup.findChildViewById(id, view);
            if (ivNextLevelIcon == null) {
                break missingId;
            }
            id = R.id.container_root;
            View containerRoot = ViewLookup.findChildViewById(id, view);
            if (containerRoot == null) {
                break missingId;
            }
            id = R.id.ll_level_help;
            LinearLayout llLevelHelp = ViewLookup.findChildViewById(id, view);
            if (llLevelHelp == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout without a lookup, so a different root element
            // fails here with ClassCastException after all sixteen lookups have passed.
            return new FamilyDetailBinding((ConstraintLayout) view, ivFamilyIcon, tvFamilyName, pbExp, tvExpValue, tvNextLevelExp, rlRank, tvLastMonthRank, tvRank, ivRankIcon, tvCurrentLevel, ivCurrentLevelIcon, ivLevelSeries, tvNextLevel, ivNextLevelIcon, containerRoot, llLevelHelp);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
