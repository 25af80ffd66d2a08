/*
 * Turns the inflated naming-gift layout into typed fields. The inflate overloads build the view
 * tree, and bind checks seven child ids in a fixed order before it calls the constructor. The root
 * view is stored twice, as rootView and title, so both fields hold the same SmartRefreshLayout. A
 * layout lacking any checked id fails at once with a NullPointerException naming that id, so bind
 * never returns a binding with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.web.BaseWebView;
import views.ViewLookup;

/**
 * View binding of R.layout.naming_gift_fragment: the views its callers read, found by id in bind().
 */
public final class NamingGiftBinding implements ViewBinding {
    /**
     * Returned by getRoot(); it is the view bind() was given, cast to SmartRefreshLayout.
     */
    public final SmartRefreshLayout rootView;

    /** The root itself, which the fragment posts its first layout task to. */
    public final SmartRefreshLayout title;

    /**
     * Found by R.id.owner_layout.
     */
    public final ConstraintLayout ownerLayout;

    /**
     * Bound to the list found by R.id.magic_grid_list.
     */
    public final RecyclerView message;

    /**
     * Found by R.id.countdown_list.
     */
    public final RecyclerView tips;

    /**
     * A second SmartRefreshLayout inside the root, found by R.id.refresh_layout; it is a different
     * view from rootView.
     */
    public final SmartRefreshLayout positiveText;

    /**
     * The web view found by R.id.web_view.
     */
    public final BaseWebView negativeListener;

    /** Shown when the countdown list has no gift. */
    public final TextView emptyHint;

    /** The time left of the current naming period. */
    public final TextView negativeText;

    /**
     * Takes the views in the order bind() finds them and checks none for null, so a direct caller
     * must pass live views itself.
     */
    public NamingGiftBinding(SmartRefreshLayout rootView, ConstraintLayout ownerLayout, RecyclerView message, RecyclerView tips, SmartRefreshLayout positiveText, BaseWebView negativeListener, TextView emptyHint, TextView negativeText) {
        this.rootView = rootView;
        this.title = rootView;
        this.ownerLayout = ownerLayout;
        this.message = message;
        this.tips = tips;
        this.positiveText = positiveText;
        this.negativeListener = negativeListener;
        this.emptyHint = emptyHint;
        this.negativeText = negativeText;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached.
     */
    public static NamingGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NamingGiftBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The inflater is told not to attach, so it returns the layout root itself rather than parent,
     * which bind() then casts to SmartRefreshLayout. parent may be null only when attachToParent
     * is false; otherwise parent.addView(view) fails with a NullPointerException.
     */
    public static NamingGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.naming_gift_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NamingGiftBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The labelled block has one normal exit, the return at its end; each failed lookup breaks
        // out to the throw below, with id still holding the id that was tried.
        missingId: {
            id = R.id.owner_layout;
            ConstraintLayout ownerLayout = ViewLookup.findChildViewById(id, view);
            if (ownerLayout == null) {
                break missingId;
            }
            id = R.id.magic_grid_list;
            RecyclerView message = ViewLookup.findChildViewById(id, view);
            if (message == null) {
                break missingId;
            }
            id = R.id.countdown_list;
            RecyclerView tips = ViewLookup.findChildViewById(id, view);
            if (tips == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout positiveText = ViewLookup.findChildViewById(id, view);
            if (positiveText == null) {
                break missingId;
            }
            id = R.id.web_view;
            BaseWebView negativeListener = ViewLookup.findChildViewById(id, view);
            if (negativeListener == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView emptyHint = ViewLookup.findChildViewById(id, view);
            if (emptyHint == null) {
                break missingId;
            }
            id = R.id.tv_countdown;
            TextView negativeText = ViewLookup.findChildViewById(id, view);
            if (negativeText == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the layout root is not a
            // SmartRefreshLayout.
            return new NamingGiftBinding((SmartRefreshLayout) view, ownerLayout, message, tips, positiveText, negativeListener, emptyHint, negativeText);
        }
        // Example: with owner_layout found but magic_grid_list absent, id is R.id.magic_grid_list
        // here, and the message ends with id/magic_grid_list, the full resource name from
        // getResourceName.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
