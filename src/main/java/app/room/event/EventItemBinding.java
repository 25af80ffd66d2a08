/*
 * Builds the holder for one event-list row. inflate creates the row's layout and passes it to
 * bind. bind looks up each required child by id in a fixed order and wraps them in one immutable
 * object. The first lookup that returns null stops the search and becomes an exception naming that
 * id's resource, so a binding either holds every view or is not built at all. getRoot returns the
 * inflated row for the list to use.
 */
package app.room.event;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * One row of the room's event list (layout item_room_event_list): the event's image, its name, its status
 * bubble and text, the start time with its clock, the edit (viewA) and close (viewB) buttons, the
 * share button with the share count, the subscribe button (viewC) with its label and subscriber
 * count, and the event page link. bind fails with the id of the first missing view.
 */
public final class EventItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout itemContainer;
    public final VImageView extraView;
    public final TextView tvSubject;
    public final LinearLayout bubbleLayout;
    public final TextView textB;
    public final ImageView ivClock;
    public final TextView tvEventStartTime;
    public final ImageView viewA;
    public final ImageView viewB;
    public final LinearLayout shareLayout;
    public final TextView seekBarA;
    public final LinearLayout viewC;
    public final TextView subscribeText;
    public final TextView seekBarB;
    public final ImageView ivH5Link;

    /**
     * Stores the given views as they are, with no lookup or null check of its own. bind is the
     * path that makes sure each one is present.
     */
    public EventItemBinding(LinearLayout rootView, LinearLayout itemContainer, VImageView extraView, TextView tvSubject, LinearLayout bubbleLayout, TextView textB, ImageView ivClock, TextView tvEventStartTime, ImageView viewA, ImageView viewB, LinearLayout shareLayout, TextView seekBarA, LinearLayout viewC, TextView subscribeText, TextView seekBarB, ImageView ivH5Link) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.extraView = extraView;
        this.tvSubject = tvSubject;
        this.bubbleLayout = bubbleLayout;
        this.textB = textB;
        this.ivClock = ivClock;
        this.tvEventStartTime = tvEventStartTime;
        this.viewA = viewA;
        this.viewB = viewB;
        this.shareLayout = shareLayout;
        this.seekBarA = seekBarA;
        this.viewC = viewC;
        this.subscribeText = subscribeText;
        this.seekBarB = seekBarB;
        this.ivH5Link = ivH5Link;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the row gets no layout params from a parent and is not attached.
     * The caller adds it wherever it belongs.
     */
    public static EventItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the value returned is the row itself rather than the
        // parent. parent is still passed so its layout params apply, and the row is added by hand
        // only when asked. If attachToParent is true and parent is null, addView throws a
        // NullPointerException.
        View view = inflater.inflate(R.layout.item_room_event_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attaching. If a view is missing, the exception comes after the row
        // is already in parent.
        return bind(view);
    }

    /**
     * Looks up the fifteen children in field order. Any null breaks out of the labelled block,
     * skipping the return, and control falls through to the throw below.
     */
    public static EventItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The labelled block works as a forward jump: break missingId leaves it with id still
        // holding the lookup that failed.
        missingId: {
            // If the row has no item_container, nothing else is looked up and the error names this
            // id.
            id = R.id.item_container;
            LinearLayout itemContainer = ViewLookup.findChildViewById(id, view);
            if (itemContainer == null) {
                break missingId;
            }
            id = R.id.extra_view;
            VImageView extraView = ViewLookup.findChildViewById(id, view);
            if (extraView == null) {
                break missingId;
            }
            id = R.id.tv_subject;
            TextView tvSubject = ViewLookup.findChildViewById(id, view);
            if (tvSubject == null) {
                break missingId;
            }
            id = R.id.bubble_layout;
            LinearLayout bubbleLayout = ViewLookup.findChildViewById(id, view);
            if (bubbleLayout == null) {
                break missingId;
            }
            id = R.id.text_b;
            TextView textB = ViewLookup.findChildViewById(id, view);
            if (textB == null) {
                break missingId;
            }
            id = R.id.iv_clock;
            ImageView ivClock = ViewLookup.findChildViewById(id, view);
            if (ivClock == null) {
                break missingId;
            }
            id = R.id.tv_event_start_time;
            TextView tvEventStartTime = ViewLookup.findChildViewById(id, view);
            if (tvEventStartTime == null) {
                break missingId;
            }
            id = R.id.view_a;
            ImageView viewA = ViewLookup.findChildViewById(id, view);
            if (viewA == null) {
                break missingId;
            }
            id = R.id.view_b;
            ImageView viewB = ViewLookup.findChildViewById(id, view);
            if (viewB == null) {
                break missingId;
            }
            id = R.id.share_layout;
            LinearLayout shareLayout = ViewLookup.findChildViewById(id, view);
            if (shareLayout == null) {
                break missingId;
            }
            id = R.id.seek_bar_a;
            TextView seekBarA = ViewLookup.findChildViewById(id, view);
            if (seekBarA == null) {
                break missingId;
            }
            id = R.id.view_c;
            LinearLayout viewC = ViewLookup.findChildViewById(id, view);
            if (viewC == null) {
                break missingId;
            }
            id = R.id.subscribe_text;
            TextView subscribeText = ViewLookup.findChildViewById(id, view);
            if (subscribeText == null) {
                break missingId;
            }
            id = R.id.seek_bar_b;
            TextView seekBarB = ViewLookup.findChildViewById(id, view);
            if (seekBarB == null) {
                break missingId;
            }
            id = R.id.iv_h5_link;
            ImageView ivH5Link = ViewLookup.findChildViewById(id, view);
            if (ivH5Link == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout. Any other root type throws
            // ClassCastException here even though every child was found.
            return new EventItemBinding((LinearLayout) view, itemContainer, extraView, tvSubject, bubbleLayout, textB, ivClock, tvEventStartTime, viewA, viewB, shareLayout, seekBarA, viewC, subscribeText, seekBarB, ivH5Link);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never gets a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
