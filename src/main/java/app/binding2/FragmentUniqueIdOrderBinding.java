/*
 * Exposes the ConstraintLayout root of fragment_unique_id_order and six of its children as typed
 * fields: a copy icon, a list, an empty view, two texts and a level image. inflate builds the
 * hierarchy and passes it to bind. bind looks the children up in the same order as the
 * constructor's parameters and stops at the first absent one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import android.widget.TextView;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Binds the views of layout fragment_unique_id_order for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentUniqueIdOrderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView copyIcon;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final TextView hintText;
    public final TextView uniqueIdText;
    public final VImageView vivUniqueIdLevel;

    /**
     * Argument order must match the call in bind: copyIcon, recyclerView, emptyView, hintText,
     * uniqueIdText, vivUniqueIdLevel. Swapping the two TextView arguments would still compile and
     * would silently exchange hintText and uniqueIdText.
     */
    public FragmentUniqueIdOrderBinding(ConstraintLayout rootView, ImageView copyIcon, RecyclerView recyclerView, View emptyView, TextView hintText, TextView uniqueIdText, VImageView vivUniqueIdLevel) {
        this.emptyView = emptyView;
        this.hintText = hintText;
        this.uniqueIdText = uniqueIdText;
        this.vivUniqueIdLevel = vivUniqueIdLevel;
        this.rootView = rootView;
        this.copyIcon = copyIcon;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentUniqueIdOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives the root its layout params without attaching it; addView attaches the root only
     * when attachToParent is true, and then parent must be non-null.
     */
    public static FragmentUniqueIdOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_unique_id_order, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentUniqueIdOrderBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Six lookups run in sequence; the first null result leaves id set to that view's id and
        // jumps past the constructor, so the later views are not looked up at all.
        missingId: {
            id = R.id.copy_icon;
            ImageView copyIcon = ViewLookup.findChildViewById(id, view);
            if (copyIcon == null) {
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
            id = R.id.hint_text;
            // hintText and uniqueIdText are both plain TextViews, so only their ids tell them
            // apart here.
            TextView hintText = ViewLookup.findChildViewById(id, view);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.unique_id_text;
            TextView uniqueIdText = ViewLookup.findChildViewById(id, view);
            if (uniqueIdText == null) {
                break missingId;
            }
            id = R.id.viv_unique_id_level;
            VImageView vivUniqueIdLevel = ViewLookup.findChildViewById(id, view);
            if (vivUniqueIdLevel == null) {
                break missingId;
            }
            return new FragmentUniqueIdOrderBinding((ConstraintLayout) view, copyIcon, recyclerView, emptyView, hintText, uniqueIdText, vivUniqueIdLevel);
        }
        // getResourceName turns the missing int id into its full resource name so the exception
        // message is readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
