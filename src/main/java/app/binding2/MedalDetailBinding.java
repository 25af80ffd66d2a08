/*
 * Holds typed references to the eighteen child views of the medal_detail layout and its
 * ConstraintLayout root. The inflate methods create the view tree and pass it to bind, which can
 * also be called directly on a tree inflated elsewhere. bind looks up each id in turn and
 * constructs the binding only once all of them are present. Besides the public fields, three
 * accessor methods return some of the same views under other names, so two names can point to one
 * view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.telvilia.widget.widget.view.VImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import android.widget.FrameLayout;

/**
 * Binds the views of layout medal_detail for its screen; bind fails with the id of the first missing view.
 */
public final class MedalDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final View container;
    public final TextView tvMedalName;
    public final VImageView ivMedalIcon;
    public final View containerRoot;
    public final ImageView ivMedalDetailClose;
    public final RecyclerView rvMedalRank;
    public final FrameLayout flMedalLevelTabs;
    public final FrameLayout flMedalRankContainer;
    public final TextView tvMedalMemo;
    public final TextView tvMedalSource;
    public final View viewRelateLink;
    public final TextView tvProgressTarget;
    public final TextView tvMedalCount;
    public final TextView btnMedalAction;
    public final ImageView ivMedalLight;
    /**
     * Declared last but passed and looked up ninth, right after rvMedalRank. Positional callers
     * must follow the parameter list, not this field order.
     */
    public final RecyclerView rvMedalItems;

    /**
     * Argument order follows bind's lookup order, which differs from the field declarations only
     * in where rvMedalItems sits. Swapping two arguments of the same type, such as rvMedalRank and
     * rvMedalItems or any two TextViews, still compiles but binds the wrong views.
     */
    public MedalDetailBinding(ConstraintLayout rootView, ProgressBar progressBar, TextView progressText, View container, TextView tvMedalName, VImageView ivMedalIcon, View containerRoot, ImageView ivMedalDetailClose, RecyclerView rvMedalRank, RecyclerView rvMedalItems, FrameLayout flMedalLevelTabs, FrameLayout flMedalRankContainer, TextView tvMedalMemo, TextView tvMedalSource, View viewRelateLink, TextView tvProgressTarget, TextView tvMedalCount, TextView btnMedalAction, ImageView ivMedalLight) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.container = container;
        this.tvMedalName = tvMedalName;
        this.ivMedalIcon = ivMedalIcon;
        this.containerRoot = containerRoot;
        this.ivMedalDetailClose = ivMedalDetailClose;
        this.rvMedalRank = rvMedalRank;
        this.rvMedalItems = rvMedalItems;
        this.flMedalLevelTabs = flMedalLevelTabs;
        this.flMedalRankContainer = flMedalRankContainer;
        this.tvMedalMemo = tvMedalMemo;
        this.tvMedalSource = tvMedalSource;
        this.viewRelateLink = viewRelateLink;
        this.tvProgressTarget = tvProgressTarget;
        this.tvMedalCount = tvMedalCount;
        this.btnMedalAction = btnMedalAction;
        this.ivMedalLight = ivMedalLight;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are not resolved against any
     * container.
     */
    public static MedalDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself. It is added here when attachToParent is true,
     * so parent must then be non-null or addView fails.
     */
    public static MedalDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.medal_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks eighteen ids in constructor order and throws NullPointerException at the first one
     * that yields null. Later ids are not looked up.
     */
    public static MedalDetailBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A failed lookup breaks out of this labelled block past the return, landing on the throw
        // with id still holding the failing lookup.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewLookup.findChildViewById(id, view);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progress_text;
            TextView progressText = ViewLookup.findChildViewById(id, view);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.container;
            View container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.tv_medal_name;
            TextView tvMedalName = ViewLookup.findChildViewById(id, view);
            if (tvMedalName == null) {
                break missingId;
            }
            id = R.id.iv_medal_icon;
            VImageView ivMedalIcon = ViewLookup.findChildViewById(id, view);
            if (ivMedalIcon == null) {
                break missingId;
            }
            id = R.id.container_root;
            View containerRoot = ViewLookup.findChildViewById(id, view);
            if (containerRoot == null) {
                break missingId;
            }
            id = R.id.iv_medal_detail_close;
            ImageView ivMedalDetailClose = ViewLookup.findChildViewById(id, view);
            if (ivMedalDetailClose == null) {
                break missingId;
            }
            id = R.id.rv_medal_rank;
            RecyclerView rvMedalRank = ViewLookup.findChildViewById(id, view);
            if (rvMedalRank == null) {
                break missingId;
            }
            id = R.id.rv_medal_items;
            RecyclerView rvMedalItems = ViewLookup.findChildViewById(id, view);
            if (rvMedalItems == null) {
                break missingId;
            }
            id = R.id.fl_medal_level_tabs;
            FrameLayout flMedalLevelTabs = ViewLookup.findChildViewById(id, view);
            if (flMedalLevelTabs == null) {
                break missingId;
            }
            id = R.id.fl_medal_rank_container;
            FrameLayout flMedalRankContainer = ViewLookup.findChildViewById(id, view);
            if (flMedalRankContainer == null) {
                break missingId;
            }
            id = R.id.tv_medal_memo;
            TextView tvMedalMemo = ViewLookup.findChildViewById(id, view);
            if (tvMedalMemo == null) {
                break missingId;
            }
            id = R.id.tv_medal_source;
            TextView tvMedalSource = ViewLookup.findChildViewById(id, view);
            if (tvMedalSource == null) {
                break missingId;
            }
            id = R.id.view_relate_link;
            View viewRelateLink = ViewLookup.findChildViewById(id, view);
            if (viewRelateLink == null) {
                break missingId;
            }
            id = R.id.tv_progress_target;
            TextView tvProgressTarget = ViewLookup.findChildViewById(id, view);
            if (tvProgressTarget == null) {
                break missingId;
            }
            id = R.id.tv_medal_count;
            TextView tvMedalCount = ViewLookup.findChildViewById(id, view);
            if (tvMedalCount == null) {
                break missingId;
            }
            id = R.id.btn_medal_action;
            TextView btnMedalAction = ViewLookup.findChildViewById(id, view);
            if (btnMedalAction == null) {
                break missingId;
            }
            id = R.id.iv_medal_light;
            ImageView ivMedalLight = ViewLookup.findChildViewById(id, view);
            if (ivMedalLight == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The cast throws ClassCastException unless
            // the layout root is a ConstraintLayout.
            return new MedalDetailBinding((ConstraintLayout) view, progressBar, progressText, container, tvMedalName, ivMedalIcon, containerRoot, ivMedalDetailClose, rvMedalRank, rvMedalItems, flMedalLevelTabs, flMedalRankContainer, tvMedalMemo, tvMedalSource, viewRelateLink, tvProgressTarget, tvMedalCount, btnMedalAction, ivMedalLight);
        }
        // Example: if progress_bar, progress_text and container are present but tv_medal_name is
        // not, the fourth lookup breaks out with id set to R.id.tv_medal_name. getResourceName
        // then turns that id into the package:id/tv_medal_name name placed in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The medal detail's names for the progress bar and its current-value text (MedalDetailAction).
    public ProgressBar getProgressMedal() { return progressBar; }
    /**
     * Returns the progressText field itself rather than doing a separate lookup, so text set
     * through this name shows in progressText.
     */
    public TextView getTvProgressCurrent() { return progressText; }

    /** The same view as {@link #flMedalRankContainer}, under the name other callers use. */
    public FrameLayout getLayoutRank() {
        return flMedalRankContainer;
    }
}
