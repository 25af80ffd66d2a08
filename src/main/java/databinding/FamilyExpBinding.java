/*
 * Gives typed access to nineteen child views of family_exp under its ConstraintLayout root,
 * covering leader info and avatar, level icon, names and progress bar, experience values, the rank
 * row and the next-level hint. bind looks each one up by id in a fixed order and builds the
 * binding only after every lookup returns a view. Either inflate overload feeds its new view tree
 * into bind. Three getters at the end expose the bar, level icon and level name under second
 * names, returning the same objects as the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;
import android.widget.RelativeLayout;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Binds the views of layout family_exp; bind fails with the id of the first missing view.
 */
public final class FamilyExpBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * These four are typed as plain View, so callers get only View methods and must cast to reach
     * anything more specific.
     */
    public final View leaderInfo;
    public final View contentView;
    public final View levelButton;
    public final View infoButton;
    /**
     * experienceBar, levelIcon and levelName are also returned by the three getters at the end of
     * the class.
     */
    public final ProgressBar experienceBar;
    public final ImageView levelIcon;
    public final TextView levelName;
    public final TextView levelText;
    public final TextView tvExpValue;
    public final TextView tvExpNextLevel;
    public final RelativeLayout layoutRank;
    public final TextView tvRankText;
    public final TextView tvRank;
    public final ImageView ivRank;
    public final ImageView ivLevelSeries;
    public final TextView tvNextLevel;
    public final ImageView ivNextLevel;
    public final TextView tvLeaderName;
    public final VImageView ivLeaderAvatar;

    /**
     * The assignment order differs from the parameter order. That has no effect, because each
     * field is independent and final; what matters is that bind passes arguments in parameter
     * order.
     */
    public FamilyExpBinding(ConstraintLayout rootView, View leaderInfo, View contentView, View levelButton, View infoButton, ProgressBar experienceBar, ImageView levelIcon, TextView levelName, TextView levelText, TextView tvExpValue, TextView tvExpNextLevel, RelativeLayout layoutRank, TextView tvRankText, TextView tvRank, ImageView ivRank, ImageView ivLevelSeries, TextView tvNextLevel, ImageView ivNextLevel, TextView tvLeaderName, VImageView ivLeaderAvatar) {
        this.tvExpValue = tvExpValue;
        this.tvExpNextLevel = tvExpNextLevel;
        this.layoutRank = layoutRank;
        this.tvRankText = tvRankText;
        this.tvRank = tvRank;
        this.ivRank = ivRank;
        this.ivLevelSeries = ivLevelSeries;
        this.tvNextLevel = tvNextLevel;
        this.ivNextLevel = ivNextLevel;
        this.tvLeaderName = tvLeaderName;
        this.ivLeaderAvatar = ivLeaderAvatar;
        this.rootView = rootView;
        this.leaderInfo = leaderInfo;
        this.contentView = contentView;
        this.levelButton = levelButton;
        this.infoButton = infoButton;
        this.experienceBar = experienceBar;
        this.levelIcon = levelIcon;
        this.levelName = levelName;
        this.levelText = levelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyExpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With parent non-null but attachToParent false, the view gets parent's layout params yet
     * stays detached for the caller to add.
     */
    public static FamilyExpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.family_exp, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs on the new view whether or not it was attached, so a missing id throws after
        // addView has already put the view into parent.
        return bind(view);
    }

    public static FamilyExpBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Nineteen lookups follow, each setting id first. The first null one breaks out with id
        // still naming it: if level_text and iv_rank are both absent, the message names level_text
        // only.
        missingId: {
            id = R.id.leader_info;
            View leaderInfo = ViewLookup.findChildViewById(id, view);
            if (leaderInfo == null) {
                break missingId;
            }
            id = R.id.content_view;
            View contentView = ViewLookup.findChildViewById(id, view);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.level_button;
            View levelButton = ViewLookup.findChildViewById(id, view);
            if (levelButton == null) {
                break missingId;
            }
            id = R.id.info_button;
            View infoButton = ViewLookup.findChildViewById(id, view);
            if (infoButton == null) {
                break missingId;
            }
            id = R.id.experience_bar;
            ProgressBar experienceBar = ViewLookup.findChildViewById(id, view);
            if (experienceBar == null) {
                break missingId;
            }
            id = R.id.level_icon;
            ImageView levelIcon = ViewLookup.findChildViewById(id, view);
            if (levelIcon == null) {
                break missingId;
            }
            id = R.id.level_name;
            TextView levelName = ViewLookup.findChildViewById(id, view);
            if (levelName == null) {
                break missingId;
            }
            id = R.id.level_text;
            TextView levelText = ViewLookup.findChildViewById(id, view);
            if (levelText == null) {
                break missingId;
            }
            id = R.id.tv_exp_value;
            TextView tvExpValue = ViewLookup.findChildViewById(id, view);
            if (tvExpValue == null) {
                break missingId;
            }
            id = R.id.tv_exp_next_level;
            TextView tvExpNextLevel = ViewLookup.findChildViewById(id, view);
            if (tvExpNextLevel == null) {
                break missingId;
            }
            id = R.id.layout_rank;
            RelativeLayout layoutRank = ViewLookup.findChildViewById(id, view);
            if (layoutRank == null) {
                break missingId;
            }
            id = R.id.tv_rank_text;
            TextView tvRankText = ViewLookup.findChildViewById(id, view);
            if (tvRankText == null) {
                break missingId;
            }
            id = R.id.tv_rank;
            TextView tvRank = ViewLookup.findChildViewById(id, view);
            if (tvRank == null) {
                break missingId;
            }
            id = R.id.iv_rank;
            ImageView ivRank = ViewLookup.findChildViewById(id, view);
            if (ivRank == null) {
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
            id = R.id.iv_next_level;
            ImageView ivNextLevel = ViewLookup.findChildViewById(id, view);
            if (ivNextLevel == null) {
                break missingId;
            }
            id = R.id.tv_leader_name;
            TextView tvLeaderName = ViewLookup.findChildViewById(id, view);
            if (tvLeaderName == null) {
                break missingId;
            }
            id = R.id.iv_leader_avatar;
            VImageView ivLeaderAvatar = ViewLookup.findChildViewById(id, view);
            if (ivLeaderAvatar == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, not field order. Swapping two of
            // the same type, such as two TextViews, would still compile but bind the wrong views.
            return new FamilyExpBinding((ConstraintLayout) view, leaderInfo, contentView, levelButton, infoButton, experienceBar, levelIcon, levelName, levelText, tvExpValue, tvExpNextLevel, layoutRank, tvRankText, tvRank, ivRank, ivLevelSeries, tvNextLevel, ivNextLevel, tvLeaderName, ivLeaderAvatar);
        }
        // Only reached through a break, so id is the lookup that failed; getResourceName turns it
        // into package:type/entry text for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #experienceBar}, under the name other callers use. */
    public ProgressBar getExpProgressBar() {
        // Returns the field itself, so this name and experienceBar are one object, and a change
        // made through either is seen through the other.
        return experienceBar;
    }

    /** The same view as {@link #levelIcon}, under the name other callers use. */
    public ImageView getIvCurrentLevel() {
        // Same aliasing as above: levelIcon and this getter give one ImageView.
        return levelIcon;
    }

    /** The same view as {@link #levelName}, under the name other callers use. */
    public TextView getTvCurrentLevel() {
        // levelName and this getter share one TextView.
        return levelName;
    }
}
