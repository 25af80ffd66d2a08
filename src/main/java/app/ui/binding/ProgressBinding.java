/*
 * Inflates or wraps the progress layout and exposes twelve child views: tabs, a list with its
 * empty view, play controls with a seek bar and two time labels, a bottom panel, and four action
 * controls. inflate creates the tree detached and passes the root to bind. bind resolves each id
 * in a fixed order and throws a NullPointerException naming the first id whose lookup returns
 * null. Every view is required, so the layout must define all twelve ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Music list page: tabs, list, empty view, play controls with progress and times, bottom panel,
 * and the add, edit, locate and play-all controls.
 */
public final class ProgressBinding implements ViewBinding {
    /**
     * Comes from casting the view passed to bind, so the progress layout root must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    /**
     * A Material TabLayout, so the layout must declare that class for tab_layout or bind's typed
     * lookup will not match.
     */
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final View playControls;
    /**
     * Although it is named as a progress bar, it is bound as a SeekBar, so the layout must declare
     * a SeekBar or a subclass of it for progress_bar.
     */
    public final SeekBar progressBar;
    public final TextView positionText;
    public final TextView durationText;
    public final View bottomPanel;
    /**
     * The add, edit and locate controls are plain View fields. Only tv_play_all is typed as a
     * TextView.
     */
    public final View ivAdd;
    public final View ivEdit;
    public final View ivLocate;
    public final TextView tvPlayAll;

    public ProgressBinding(ConstraintLayout rootView, TabLayout tabLayout, RecyclerView recyclerView, View emptyView, View playControls, SeekBar progressBar, TextView positionText, TextView durationText, View bottomPanel, View ivAdd, View ivEdit, View ivLocate, TextView tvPlayAll) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.playControls = playControls;
        this.progressBar = progressBar;
        this.positionText = positionText;
        this.durationText = durationText;
        this.bottomPanel = bottomPanel;
        this.ivAdd = ivAdd;
        this.ivEdit = ivEdit;
        this.ivLocate = ivLocate;
        this.tvPlayAll = tvPlayAll;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProgressBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the root has no parent layout params until a
        // caller adds it.
        return inflate(inflater, null, false);
    }

    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself rather than parent.
        // attachToParent then attaches it through addView, which requires a non-null parent.
        View view = inflater.inflate(R.layout.progress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProgressBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // All twelve lookups run against the same root view in a fixed order, from tab_layout down
        // to tv_play_all. Any null result breaks out to the throw, so the return inside is reached
        // only when every view is present.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.play_controls;
            View playControls = ViewLookup.findChildViewById(id, view);
            if (playControls == null) {
                break missingId;
            }
            // The id progress_bar is matched to the SeekBar field progressBar.
            id = R.id.progress_bar;
            SeekBar progressBar = ViewLookup.findChildViewById(id, view);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.position_text;
            TextView positionText = ViewLookup.findChildViewById(id, view);
            if (positionText == null) {
                break missingId;
            }
            id = R.id.duration_text;
            TextView durationText = ViewLookup.findChildViewById(id, view);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.bottom_panel;
            View bottomPanel = ViewLookup.findChildViewById(id, view);
            if (bottomPanel == null) {
                break missingId;
            }
            id = R.id.iv_add;
            View ivAdd = ViewLookup.findChildViewById(id, view);
            if (ivAdd == null) {
                break missingId;
            }
            id = R.id.iv_edit;
            View ivEdit = ViewLookup.findChildViewById(id, view);
            if (ivEdit == null) {
                break missingId;
            }
            id = R.id.iv_locate;
            View ivLocate = ViewLookup.findChildViewById(id, view);
            if (ivLocate == null) {
                break missingId;
            }
            id = R.id.tv_play_all;
            TextView tvPlayAll = ViewLookup.findChildViewById(id, view);
            if (tvPlayAll == null) {
                break missingId;
            }
            // Besides the twelve children, the root itself must cast to ConstraintLayout, or
            // ClassCastException is thrown here.
            return new ProgressBinding((ConstraintLayout) view, tabLayout, recyclerView, emptyView, playControls, progressBar, positionText, durationText, bottomPanel, ivAdd, ivEdit, ivLocate, tvPlayAll);
        }
        // For example, if both empty_view and iv_edit are absent, empty_view is checked first, so
        // the message ends in ":id/empty_view".
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
