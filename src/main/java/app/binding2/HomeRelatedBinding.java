package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout home_related for its screen; bind fails with the id of the first missing view.
 */
public final class HomeRelatedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View indicator;
    public final View eventRewardEntry;
    public final ImageView filterIcon;
    public final View emptyView;
    public final View listView;
    public final View personalSlot;
    public final View roomSlot;
    public final TabLayout tabContainer;
    public final ImageView ivFriendFilter;
    public final ImageView ivFollowFilter;

    public HomeRelatedBinding(ConstraintLayout rootView, View indicator, View eventRewardEntry, ImageView filterIcon, View emptyView, View listView, View personalSlot, View roomSlot, TabLayout tabContainer, ImageView ivFriendFilter, ImageView ivFollowFilter) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.eventRewardEntry = eventRewardEntry;
        this.filterIcon = filterIcon;
        this.emptyView = emptyView;
        this.listView = listView;
        this.personalSlot = personalSlot;
        this.roomSlot = roomSlot;
        this.tabContainer = tabContainer;
        this.ivFriendFilter = ivFriendFilter;
        this.ivFollowFilter = ivFollowFilter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HomeRelatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeRelatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.home_related, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HomeRelatedBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.indicator;
            View indicator = ViewLookup.findChildViewById(id, view);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.event_reward_entry;
            View eventRewardEntry = ViewLookup.findChildViewById(id, view);
            if (eventRewardEntry == null) {
                break missingId;
            }
            id = R.id.filter_icon;
            ImageView filterIcon = ViewLookup.findChildViewById(id, view);
            if (filterIcon == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.list_view;
            View listView = ViewLookup.findChildViewById(id, view);
            if (listView == null) {
                break missingId;
            }
            id = R.id.personal_slot;
            View personalSlot = ViewLookup.findChildViewById(id, view);
            if (personalSlot == null) {
                break missingId;
            }
            id = R.id.room_slot;
            View roomSlot = ViewLookup.findChildViewById(id, view);
            if (roomSlot == null) {
                break missingId;
            }
            id = R.id.tab_container;
            TabLayout tabContainer = ViewLookup.findChildViewById(id, view);
            if (tabContainer == null) {
                break missingId;
            }
            id = R.id.iv_friend_filter;
            ImageView ivFriendFilter = ViewLookup.findChildViewById(id, view);
            if (ivFriendFilter == null) {
                break missingId;
            }
            id = R.id.iv_follow_filter;
            ImageView ivFollowFilter = ViewLookup.findChildViewById(id, view);
            if (ivFollowFilter == null) {
                break missingId;
            }
            return new HomeRelatedBinding((ConstraintLayout) view, indicator, eventRewardEntry, filterIcon, emptyView, listView, personalSlot, roomSlot, tabContainer, ivFriendFilter, ivFollowFilter);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
