/*
 * Binds the events page's ConstraintLayout root and six children: a title, a SmartRefreshLayout, a
 * RecyclerView, a create button and two constraint Groups. The inflate overloads hand the root to
 * bind. bind requires every child and throws, naming the first id it cannot find, instead of
 * returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;
import androidx.constraintlayout.widget.Group;

/**
 * Room events page: title row and the refreshable event list.
 */
public final class DiscoverEntryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView createEventButton;
    /**
     * A Group is a ConstraintLayout helper that sets the visibility of the views it references.
     * Here it is only held, and bind treats it as a required child like any other.
     */
    public final Group loadGroup;
    public final Group createEventButtonGroup;

    /**
     * Fields are assigned in a different order from the parameters. Each is final and set once, so
     * the order has no effect.
     */
    public DiscoverEntryBinding(ConstraintLayout rootView, TextView titleView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView createEventButton, Group loadGroup, Group createEventButtonGroup) {
        this.createEventButton = createEventButton;
        this.loadGroup = loadGroup;
        this.createEventButtonGroup = createEventButtonGroup;
        this.rootView = rootView;
        this.titleView = titleView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DiscoverEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscoverEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. The view is attached by the addView below,
        // and only when attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.discover_entry, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DiscoverEntryBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // id always holds the id just tried. For example, if recycler_view and load_group are both
        // missing, recycler_view is tried first and is the one named.
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewLookup.findChildViewById(id, view);
            if (titleView == null) {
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
            id = R.id.create_event_button;
            TextView createEventButton = ViewLookup.findChildViewById(id, view);
            if (createEventButton == null) {
                break missingId;
            }
            // Both Groups must exist in the layout even though they are helpers, not visible
            // content; without either one, bind throws.
            id = R.id.load_group;
            Group loadGroup = ViewLookup.findChildViewById(id, view);
            if (loadGroup == null) {
                break missingId;
            }
            id = R.id.create_event_button_group;
            Group createEventButtonGroup = ViewLookup.findChildViewById(id, view);
            if (createEventButtonGroup == null) {
                break missingId;
            }
            // Assumes the layout root is a ConstraintLayout; any other root fails with a
            // ClassCastException.
            return new DiscoverEntryBinding((ConstraintLayout) view, titleView, refreshLayout, recyclerView, createEventButton, loadGroup, createEventButtonGroup);
        }
        // getResourceName gives the package:type/entry form of the id for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
