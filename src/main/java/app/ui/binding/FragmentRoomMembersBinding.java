/*
 * Binds the fragment_room_members layout to fourteen final child fields plus the root. Among them
 * are a search EditText, a SmartRefreshLayout, a RecyclerView and a retry view. inflate builds the
 * tree and hands it to bind, which looks each child up in declaration order. bind calls the
 * constructor only when every lookup succeeds, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Room members page: title and count, sort and info controls, search, the refreshable member list.
 */
public final class FragmentRoomMembersBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView countView;
    public final TextView actionTextView;
    /**
     * actionButton, info, anchor and retryView are typed as plain View, so callers can use only
     * View methods on them without a cast.
     */
    public final View actionButton;
    public final TextView extraInfoText;
    public final ImageView extraInfoIcon;
    public final View info;
    public final ImageView arrow;
    public final ImageView chevron;
    public final View anchor;
    public final EditText searchInput;
    /**
     * refreshLayout is bound directly as a SmartRefreshLayout from the scwang library, the same
     * way as the platform widgets.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View retryView;

    /**
     * Parameters must follow field order. Many share the TextView, ImageView or View type, so a
     * swapped pair compiles and silently lands in the wrong field. No argument is null-checked
     * here; only bind ensures the views are non-null.
     */
    public FragmentRoomMembersBinding(ConstraintLayout rootView, TextView titleText, TextView countView, TextView actionTextView, View actionButton, TextView extraInfoText, ImageView extraInfoIcon, View info, ImageView arrow, ImageView chevron, View anchor, EditText searchInput, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View retryView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.countView = countView;
        this.actionTextView = actionTextView;
        this.actionButton = actionButton;
        this.extraInfoText = extraInfoText;
        this.extraInfoIcon = extraInfoIcon;
        this.info = info;
        this.arrow = arrow;
        this.chevron = chevron;
        this.anchor = anchor;
        this.searchInput = searchInput;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.retryView = retryView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must place the returned root.
     */
    public static FragmentRoomMembersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRoomMembersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated root itself. The addView below
        // is the only attachment, and it needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_room_members, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentRoomMembersBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // Lookup order equals field order. With both count_view and search_input absent, the
            // message names count_view.
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.count_view;
            TextView countView = ViewLookup.findChildViewById(id, view);
            if (countView == null) {
                break missingId;
            }
            id = R.id.action_text_view;
            TextView actionTextView = ViewLookup.findChildViewById(id, view);
            if (actionTextView == null) {
                break missingId;
            }
            id = R.id.action_button;
            View actionButton = ViewLookup.findChildViewById(id, view);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.extra_info_text;
            TextView extraInfoText = ViewLookup.findChildViewById(id, view);
            if (extraInfoText == null) {
                break missingId;
            }
            id = R.id.extra_info_icon;
            ImageView extraInfoIcon = ViewLookup.findChildViewById(id, view);
            if (extraInfoIcon == null) {
                break missingId;
            }
            id = R.id.info;
            View info = ViewLookup.findChildViewById(id, view);
            if (info == null) {
                break missingId;
            }
            id = R.id.arrow;
            ImageView arrow = ViewLookup.findChildViewById(id, view);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.chevron;
            ImageView chevron = ViewLookup.findChildViewById(id, view);
            if (chevron == null) {
                break missingId;
            }
            // anchor is stored as a plain View, so its view type is not constrained by this
            // lookup.
            id = R.id.anchor;
            View anchor = ViewLookup.findChildViewById(id, view);
            if (anchor == null) {
                break missingId;
            }
            id = R.id.search_input;
            EditText searchInput = ViewLookup.findChildViewById(id, view);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // retry_view is the last lookup, so it is reported only when all thirteen earlier
            // children were found.
            id = R.id.retry_view;
            View retryView = ViewLookup.findChildViewById(id, view);
            if (retryView == null) {
                break missingId;
            }
            // All fourteen references are non-null at this point. The root cast fails with
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentRoomMembersBinding((ConstraintLayout) view, titleText, countView, actionTextView, actionButton, extraInfoText, extraInfoIcon, info, arrow, chevron, anchor, searchInput, refreshLayout, recyclerView, retryView);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
