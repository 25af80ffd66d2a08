/*
 * Binds the secondary_input layout: a ConstraintLayout root with thirty required children. These
 * include three EditText inputs, four RecyclerView lists, a refresh layout, a top bar with its
 * container, and a ViewPager2 paired with a TabLayout. inflate creates the layout, and bind
 * resolves the thirty ids one by one and fills the constructor from them. If any single id is
 * absent, the whole binding fails with a NullPointerException naming that id, so the layout must
 * contain every one of them. getRecyclerView is the only accessor beyond getRoot, and it returns
 * the friend list.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;

/**
 * Binds the views of layout secondary_input for its screen; bind fails with the id of the first missing view.
 */
public final class SecondaryInputBinding implements ViewBinding {
    /**
     * Always the view bind was called with, cast to ConstraintLayout; the other thirty fields are
     * found under it.
     */
    public final ConstraintLayout rootView;
    /**
     * One of three EditText fields, together with etSearchInput and commentEdit. The class gives
     * no way to tell them apart; only the id bind used does.
     */
    public final EditText searchInput;
    public final TextView tvAction;
    /**
     * Fields typed View keep whatever class the layout declares and give callers only the View
     * API; callers must cast before using anything more specific.
     */
    public final View editBar;
    public final View editHeader;
    /**
     * The same object is handed out by getRecyclerView below.
     */
    public final RecyclerView friendList;
    public final View normalBar;
    public final View emptyViewFriends;
    public final SmartRefreshLayout refreshLayout;
    public final TextView sortButton;
    public final RecyclerView searchResultList;
    public final View touchOverlay;
    /**
     * topBarContainer and topBar are looked up independently by id, and nothing checks that one
     * contains the other.
     */
    public final FrameLayout topBarContainer;
    public final VgoTopBar topBar;
    public final View filterView;
    public final RecyclerView searchList;
    public final RecyclerView placeholderList;
    public final EditText etSearchInput;
    public final TextView tvSearch;
    public final ImageView ivClear;
    public final View actionButtonA;
    public final View actionButtonB;
    public final ImageView ivFriendFilter;
    public final View editTextView;
    public final EditText commentEdit;
    public final TextView sendButton;
    public final View extraPanel;
    public final View firstTab;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final View selectBar;

    public SecondaryInputBinding(ConstraintLayout rootView, EditText searchInput, TextView tvAction, View editBar, View editHeader, RecyclerView friendList, View normalBar, View emptyViewFriends, SmartRefreshLayout refreshLayout, TextView sortButton, RecyclerView searchResultList, View touchOverlay, FrameLayout topBarContainer, VgoTopBar topBar, View filterView, RecyclerView searchList, RecyclerView placeholderList, EditText etSearchInput, TextView tvSearch, ImageView ivClear, View actionButtonA, View actionButtonB, ImageView ivFriendFilter, View editTextView, EditText commentEdit, TextView sendButton, View extraPanel, View firstTab, ViewPager2 viewPager, TabLayout tabLayout, View selectBar) {
        // Assignment order has no effect. Because every field is final, Java requires each to be
        // assigned exactly once here, so a new field needs a parameter, an assignment and a
        // matching argument in bind.
        this.selectBar = selectBar;
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.tvAction = tvAction;
        this.editBar = editBar;
        this.editHeader = editHeader;
        this.friendList = friendList;
        this.normalBar = normalBar;
        this.emptyViewFriends = emptyViewFriends;
        this.refreshLayout = refreshLayout;
        this.sortButton = sortButton;
        this.searchResultList = searchResultList;
        this.touchOverlay = touchOverlay;
        this.topBarContainer = topBarContainer;
        this.topBar = topBar;
        this.filterView = filterView;
        this.searchList = searchList;
        this.placeholderList = placeholderList;
        this.etSearchInput = etSearchInput;
        this.tvSearch = tvSearch;
        this.ivClear = ivClear;
        this.actionButtonA = actionButtonA;
        this.actionButtonB = actionButtonB;
        this.ivFriendFilter = ivFriendFilter;
        this.editTextView = editTextView;
        this.commentEdit = commentEdit;
        this.sendButton = sendButton;
        this.extraPanel = extraPanel;
        this.firstTab = firstTab;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SecondaryInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SecondaryInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, so the root bind receives is the new layout, not
        // parent.
        View view = inflater.inflate(R.layout.secondary_input, parent, false);
        // This branch dereferences parent, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SecondaryInputBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // This block holds up to thirty lookups. A break from any of them skips the constructor
        // call and reaches the throw with id naming the failed view.
        missingId: {
            id = R.id.search_input;
            EditText searchInput = ViewLookup.findChildViewById(id, view);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.tv_action;
            TextView tvAction = ViewLookup.findChildViewById(id, view);
            if (tvAction == null) {
                break missingId;
            }
            id = R.id.edit_bar;
            View editBar = ViewLookup.findChildViewById(id, view);
            if (editBar == null) {
                break missingId;
            }
            id = R.id.edit_header;
            View editHeader = ViewLookup.findChildViewById(id, view);
            if (editHeader == null) {
                break missingId;
            }
            id = R.id.friend_list;
            // A wrong class under friend_list throws ClassCastException at this assignment, before
            // the null check, so the missing-view message does not cover type mismatches.
            RecyclerView friendList = ViewLookup.findChildViewById(id, view);
            if (friendList == null) {
                break missingId;
            }
            id = R.id.normal_bar;
            View normalBar = ViewLookup.findChildViewById(id, view);
            if (normalBar == null) {
                break missingId;
            }
            id = R.id.empty_view_friends;
            View emptyViewFriends = ViewLookup.findChildViewById(id, view);
            if (emptyViewFriends == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.sort_button;
            TextView sortButton = ViewLookup.findChildViewById(id, view);
            if (sortButton == null) {
                break missingId;
            }
            id = R.id.search_result_list;
            RecyclerView searchResultList = ViewLookup.findChildViewById(id, view);
            if (searchResultList == null) {
                break missingId;
            }
            id = R.id.touch_overlay;
            View touchOverlay = ViewLookup.findChildViewById(id, view);
            if (touchOverlay == null) {
                break missingId;
            }
            id = R.id.top_bar_container;
            FrameLayout topBarContainer = ViewLookup.findChildViewById(id, view);
            if (topBarContainer == null) {
                break missingId;
            }
            // top_bar is also used by the other bindings here with different classes (VgoTopBarTab
            // in RoomSelectFragmentBinding). The expected class comes from each binding, not from
            // the id.
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.filter_view;
            View filterView = ViewLookup.findChildViewById(id, view);
            if (filterView == null) {
                break missingId;
            }
            id = R.id.search_list;
            RecyclerView searchList = ViewLookup.findChildViewById(id, view);
            if (searchList == null) {
                break missingId;
            }
            id = R.id.placeholder_list;
            RecyclerView placeholderList = ViewLookup.findChildViewById(id, view);
            if (placeholderList == null) {
                break missingId;
            }
            // Also looked up in RoomSelectFragmentBinding under the same id. Each binding keeps
            // its own reference, found from its own root.
            id = R.id.et_search_input;
            EditText etSearchInput = ViewLookup.findChildViewById(id, view);
            if (etSearchInput == null) {
                break missingId;
            }
            // This uses R.id.tv_search, which is a separate id from R.id.tvSearch used in
            // RoomSelectFragmentBinding, so a layout must use the exact spelling its binding
            // expects.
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
            id = R.id.action_button_a;
            View actionButtonA = ViewLookup.findChildViewById(id, view);
            if (actionButtonA == null) {
                break missingId;
            }
            id = R.id.action_button_b;
            View actionButtonB = ViewLookup.findChildViewById(id, view);
            if (actionButtonB == null) {
                break missingId;
            }
            id = R.id.iv_friend_filter;
            ImageView ivFriendFilter = ViewLookup.findChildViewById(id, view);
            if (ivFriendFilter == null) {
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
            id = R.id.first_tab;
            View firstTab = ViewLookup.findChildViewById(id, view);
            if (firstTab == null) {
                break missingId;
            }
            id = R.id.view_pager;
            // ViewPager2 and the TabLayout that follows are resolved independently; nothing here
            // connects the tabs to the pager.
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.select_bar;
            // The last of the thirty lookups; reaching the return below means none of them was
            // null.
            View selectBar = ViewLookup.findChildViewById(id, view);
            if (selectBar == null) {
                break missingId;
            }
            // Thirty-one positional arguments with repeated types (four RecyclerView, three
            // EditText). The order must match the constructor exactly, since a swap between
            // same-typed arguments still compiles.
            return new SecondaryInputBinding((ConstraintLayout) view, searchInput, tvAction, editBar, editHeader, friendList, normalBar, emptyViewFriends, refreshLayout, sortButton, searchResultList, touchOverlay, topBarContainer, topBar, filterView, searchList, placeholderList, etSearchInput, tvSearch, ivClear, actionButtonA, actionButtonB, ivFriendFilter, editTextView, commentEdit, sendButton, extraPanel, firstTab, viewPager, tabLayout, selectBar);
        }
        // Example: if send_button is missing, the twenty-four lookups before it succeed, id holds
        // R.id.send_button, and the message ends with its resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #friendList}, under the name other callers use. */
    public RecyclerView getRecyclerView() {
        // Returns the reference fixed at construction without any new lookup, so repeated calls
        // give the same object.
        return friendList;
    }
}
