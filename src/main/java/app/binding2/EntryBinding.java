/*
 * Wraps the inflated entry layout as a ConstraintLayout root plus five TextViews, all fixed at
 * construction. Either inflate overload creates the view tree and hands it to bind, which looks up
 * each child by id in a set order and stops at the first one that is absent. Only when all five
 * are found does bind call the constructor. A missing view ends in a NullPointerException naming
 * its id, so a layout edit that drops or renames an id fails as soon as the binding is built.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout entry for its screen; bind fails with the id of the first missing view.
 */
public final class EntryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvDiamonds;
    public final TextView viewLockTips;
    public final TextView btnExchange;
    public final TextView tvCount;
    public final TextView tvEntry;

    public EntryBinding(ConstraintLayout rootView, TextView tvDiamonds, TextView viewLockTips, TextView btnExchange, TextView tvCount, TextView tvEntry) {
        this.rootView = rootView;
        this.tvDiamonds = tvDiamonds;
        this.viewLockTips = viewLockTips;
        this.btnExchange = btnExchange;
        this.tvCount = tvCount;
        this.tvEntry = tvEntry;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so attachment happens once, through addView;
     * parent still lets the inflater build the root's layout params. Passing attachToParent true
     * with a null parent throws a NullPointerException at addView.
     */
    public static EntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.entry, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EntryBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_diamonds;
            TextView tvDiamonds = ViewLookup.findChildViewById(id, view);
            if (tvDiamonds == null) {
                break missingId;
            }
            id = R.id.view_lock_tips;
            TextView viewLockTips = ViewLookup.findChildViewById(id, view);
            if (viewLockTips == null) {
                break missingId;
            }
            id = R.id.btn_exchange;
            TextView btnExchange = ViewLookup.findChildViewById(id, view);
            if (btnExchange == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView tvCount = ViewLookup.findChildViewById(id, view);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tv_entry;
            TextView tvEntry = ViewLookup.findChildViewById(id, view);
            if (tvEntry == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so a layout whose top element is not a
            // ConstraintLayout throws ClassCastException here even when every child was found.
            return new EntryBinding((ConstraintLayout) view, tvDiamonds, viewLockTips, btnExchange, tvCount, tvEntry);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
