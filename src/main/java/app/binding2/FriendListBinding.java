/*
 * Wraps the ConstraintLayout root of friend_list and its children in one object, including two
 * alias fields and two optional views. inflate creates the hierarchy and calls bind, which
 * requires eight children, throws on the first one missing, and otherwise hands them to the
 * constructor. The constructor stores those views, points rvFriends and listEmptyView at the same
 * objects as recyclerView and emptyView, and looks up progressLoading and tvError itself without
 * requiring them.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import android.widget.ImageView;

/**
 * Binds the views of layout friend_list for its screen; bind fails with the id of the first missing view.
 */
public final class FriendListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View emptyView;
    public final View contentView;
    public final View timeView;
    public final View valueView;
    public final RecyclerView recyclerView;
    /** The friend list and its empty view, under the names the mention search uses. */
    public final RecyclerView rvFriends;
    public final View listEmptyView;
    /** Shown while the mention search loads, and when it fails. */
    public final ProgressBar progressLoading;
    /**
     * tvError is found by findViewById in the constructor and is never checked in bind, so it is
     * null when the layout has no tv_error view; check it before use.
     */
    public final TextView tvError;
    public final View ivTopDivider;
    public final View ivBottomDivider;
    public final ImageView ivBack;

    /**
     * rootView must be non-null because the constructor calls findViewById on it; the other
     * arguments are stored without checks.
     */
    public FriendListBinding(ConstraintLayout rootView, View emptyView, View contentView, View timeView, View valueView, RecyclerView recyclerView, View ivTopDivider, View ivBottomDivider, ImageView ivBack) {
        this.ivTopDivider = ivTopDivider;
        this.ivBottomDivider = ivBottomDivider;
        this.ivBack = ivBack;
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.contentView = contentView;
        this.timeView = timeView;
        this.valueView = valueView;
        this.recyclerView = recyclerView;
        // These are aliases, not copies: rvFriends and recyclerView, and listEmptyView and
        // emptyView, refer to the same view objects, so setting an adapter or visibility through
        // either name affects both.
        this.rvFriends = recyclerView;
        this.listEmptyView = emptyView;
        // progress_loading and tv_error are looked up here rather than in bind, so their absence
        // does not fail binding; Android's findViewById returns null in that case and leaves these
        // fields null.
        this.progressLoading = rootView.findViewById(R.id.progress_loading);
        this.tvError = rootView.findViewById(R.id.tv_error);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FriendListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, using parent only for layout params, then attaches with addView
     * when asked; parent must be non-null in that case.
     */
    public static FriendListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.friend_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FriendListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Required lookups run from empty_view to iv_back; the error reports only the first
        // missing view in this order.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.content_view;
            View contentView = ViewLookup.findChildViewById(id, view);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.time_view;
            View timeView = ViewLookup.findChildViewById(id, view);
            if (timeView == null) {
                break missingId;
            }
            id = R.id.value_view;
            View valueView = ViewLookup.findChildViewById(id, view);
            if (valueView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.iv_top_divider;
            View ivTopDivider = ViewLookup.findChildViewById(id, view);
            if (ivTopDivider == null) {
                break missingId;
            }
            id = R.id.iv_bottom_divider;
            View ivBottomDivider = ViewLookup.findChildViewById(id, view);
            if (ivBottomDivider == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewLookup.findChildViewById(id, view);
            if (ivBack == null) {
                break missingId;
            }
            // Only the eight required views are passed; the root cast to ConstraintLayout throws
            // ClassCastException for any other root type.
            return new FriendListBinding((ConstraintLayout) view, emptyView, contentView, timeView, valueView, recyclerView, ivTopDivider, ivBottomDivider, ivBack);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
