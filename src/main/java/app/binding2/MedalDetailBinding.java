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
    public final RecyclerView rvMedalItems;

    public MedalDetailBinding(ConstraintLayout rootView, ProgressBar progressBar, TextView progressText, View container, TextView tvMedalName, VImageView ivMedalIcon, View containerRoot, ImageView ivMedalDetailClose, RecyclerView rvMedalRank, RecyclerView rvMedalItems) {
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
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MedalDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MedalDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.medal_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MedalDetailBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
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
            return new MedalDetailBinding((ConstraintLayout) view, progressBar, progressText, container, tvMedalName, ivMedalIcon, containerRoot, ivMedalDetailClose, rvMedalRank, rvMedalItems);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
