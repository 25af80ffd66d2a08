/*
 * Holds direct references to the root and twenty-three child views of the input layout, so screen
 * code can reach the search fields, lists, top bar and comment controls without repeated lookups.
 * Instances come from inflate, which inflates R.layout.input and hands the new view to bind, or
 * from bind alone on a view inflated elsewhere. bind looks each required id up beneath the given
 * view in a fixed order and calls the constructor only once all of them are found, so a binding it
 * returns has no null field. Every field is final and the class keeps no other state.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;

/**
 * Binds the views of layout input for its screen; bind fails with the id of the first missing view.
 */
public final class InputBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object, and
     * every other field is a view found beneath it.
     */
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final EditText searchInput;
    public final FrameLayout contentContainer;
    public final RecyclerView searchResultList;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Written with its full package name because ListEmptyView is not among the imports.
     */
    public final com.telvilia.widget.widget.ui.ListEmptyView emptyView;
    public final ImageView ivFilter;
    public final FrameLayout topBarContainer;
    public final VgoTopBar topBar;
    public final View touchArea;
    public final RecyclerView rvFollow;
    public final RecyclerView rvSearch;
    public final RecyclerView rvContacts;
    public final ImageView ivFollowFilter;
    public final RecyclerView rvRecommend;
    public final EditText etSearchInput;
    public final TextView tvSearch;
    public final ImageView ivClear;
    public final View editTextView;
    public final EditText commentEdit;
    public final TextView sendButton;
    public final View extraPanel;
    public final View recommendContainer;

    /**
     * Stores each argument as given, with no null checks; bind is the path that guarantees every
     * argument is non-null. recommendContainer is assigned first, but each final field is set
     * exactly once, so the order of assignments has no effect.
     */
    public InputBinding(ConstraintLayout rootView, RecyclerView recyclerView, EditText searchInput, FrameLayout contentContainer, RecyclerView searchResultList, SmartRefreshLayout refreshLayout, com.telvilia.widget.widget.ui.ListEmptyView emptyView, ImageView ivFilter, FrameLayout topBarContainer, VgoTopBar topBar, View touchArea, RecyclerView rvFollow, RecyclerView rvSearch, RecyclerView rvContacts, ImageView ivFollowFilter, RecyclerView rvRecommend, EditText etSearchInput, TextView tvSearch, ImageView ivClear, View editTextView, EditText commentEdit, TextView sendButton, View extraPanel, View recommendContainer) {
        this.recommendContainer = recommendContainer;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.contentContainer = contentContainer;
        this.searchResultList = searchResultList;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.ivFilter = ivFilter;
        this.topBarContainer = topBarContainer;
        this.topBar = topBar;
        this.touchArea = touchArea;
        this.rvFollow = rvFollow;
        this.rvSearch = rvSearch;
        this.rvContacts = rvContacts;
        this.ivFollowFilter = ivFollowFilter;
        this.rvRecommend = rvRecommend;
        this.etSearchInput = etSearchInput;
        this.tvSearch = tvSearch;
        this.ivClear = ivClear;
        this.editTextView = editTextView;
        this.commentEdit = commentEdit;
        this.sendButton = sendButton;
        this.extraPanel = extraPanel;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
     * root layout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. With a null root, LayoutInflater ignores the layout_ attributes of
     * the root element, so the view has no layout params until something adds it to a parent.
     */
    public static InputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to LayoutInflater with attachToRoot always false, which only lets the root
     * get layout params built for that parent. Attaching happens by hand afterwards when
     * attachToParent is true, and that case needs a non-null parent or addView throws a
     * NullPointerException.
     */
    public static InputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.input, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any view whose subtree holds the required ids, not only one made by inflate.
     * Lookups run in field order and stop at the first null. For example, if recycler_view is
     * found but search_input is not, control leaves the block with id still set to
     * R.id.search_input, and none of the twenty-one later ids are looked up.
     */
    public static InputBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The label and the String declared after the block share a name. This compiles because
        // Java keeps labels and local variables in separate namespaces.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.search_input;
            EditText searchInput = ViewLookup.findChildViewById(id, view);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.content_container;
            FrameLayout contentContainer = ViewLookup.findChildViewById(id, view);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.search_result_list;
            RecyclerView searchResultList = ViewLookup.findChildViewById(id, view);
            if (searchResultList == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.empty_view;
            com.telvilia.widget.widget.ui.ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.iv_filter;
            ImageView ivFilter = ViewLookup.findChildViewById(id, view);
            if (ivFilter == null) {
                break missingId;
            }
            id = R.id.top_bar_container;
            FrameLayout topBarContainer = ViewLookup.findChildViewById(id, view);
            if (topBarContainer == null) {
                break missingId;
            }
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.touch_area;
            View touchArea = ViewLookup.findChildViewById(id, view);
            if (touchArea == null) {
                break missingId;
            }
            id = R.id.rv_follow;
            RecyclerView rvFollow = ViewLookup.findChildViewById(id, view);
            if (rvFollow == null) {
                break missingId;
            }
            id = R.id.rv_search;
            RecyclerView rvSearch = ViewLookup.findChildViewById(id, view);
            if (rvSearch == null) {
                break missingId;
            }
            id = R.id.rv_contacts;
            RecyclerView rvContacts = ViewLookup.findChildViewById(id, view);
            if (rvContacts == null) {
                break missingId;
            }
            id = R.id.iv_follow_filter;
            ImageView ivFollowFilter = ViewLookup.findChildViewById(id, view);
            if (ivFollowFilter == null) {
                break missingId;
            }
            id = R.id.rv_recommend;
            RecyclerView rvRecommend = ViewLookup.findChildViewById(id, view);
            if (rvRecommend == null) {
                break missingId;
            }
            id = R.id.et_search_input;
            EditText etSearchInput = ViewLookup.findChildViewById(id, view);
            if (etSearchInput == null) {
                break missingId;
            }
            id = R.id.tv_search;
            TextView tvSearch = ViewLookup.findChildViewById(id, view);
            if (tvSearch == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewLookup.findChildViewById(id, view);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.edit_text_view;
            View editTextView = ViewLookup.findChildViewById(id, view);
            if (editTextView == null) {
                break missingId;
            }
            id = R.id.comment_edit;
            EditText commentEdit = ViewLookup.findChildViewById(id, view);
            if (commentEdit == null) {
                break missingId;
            }
            id = R.id.send_button;
            TextView sendButton = ViewLookup.findChildViewById(id, view);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.extra_panel;
            View extraPanel = ViewLookup.findChildViewById(id, view);
            if (extraPanel == null) {
                break missingId;
            }
            id = R.id.recommend_container;
            View recommendContainer = ViewLookup.findChildViewById(id, view);
            if (recommendContainer == null) {
                break missingId;
            }
            // Reached only when all twenty-three lookups succeeded. The cast throws
            // ClassCastException if the root is not a ConstraintLayout. The cast comes after the
            // lookups, so a view that is missing a child fails with the missing-id message first.
            return new InputBinding((ConstraintLayout) view, recyclerView, searchInput, contentContainer, searchResultList, refreshLayout, emptyView, ivFilter, topBarContainer, topBar, touchArea, rvFollow, rvSearch, rvContacts, ivFollowFilter, rvRecommend, etSearchInput, tvSearch, ivClear, editTextView, commentEdit, sendButton, extraPanel, recommendContainer);
        }
        // getResourceName returns the package:type/entry form. In the search_input example the
        // message therefore ends in the package name followed by ":id/search_input".
        String missingId = view.getResources().getResourceName(id);
        // Callers that want to handle a missing view must catch NullPointerException, since no
        // other exception type is thrown here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
