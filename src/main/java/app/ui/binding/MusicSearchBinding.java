/*
 * Binds the music_search layout's eight required children under a ConstraintLayout root. Either
 * inflate overload builds the view tree and hands its root to bind, which fetches each child by id
 * in a fixed order. bind stops at the first child that is missing and throws with that child's
 * resource name; otherwise it returns a binding whose final fields stay fixed for its life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.ui.ListEmptyView;
import views.ViewLookup;

/**
 * Playlist music page: top bar, search input and button, select-all row with its check box, delete button, the list and its empty view.
 */
public final class MusicSearchBinding implements ViewBinding {
    /**
     * The same object as the view passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final VgoTopBar topBar;
    public final EditText etSearchMusic;
    public final TextView tvSearch;
    public final LinearLayout layoutSelectAll;
    public final CheckBox cbSelectAll;
    public final TextView tvDelete;
    public final RecyclerView recyclerView;
    public final ListEmptyView emptyView;

    public MusicSearchBinding(ConstraintLayout rootView, VgoTopBar topBar, EditText etSearchMusic, TextView tvSearch, LinearLayout layoutSelectAll, CheckBox cbSelectAll, TextView tvDelete, RecyclerView recyclerView, ListEmptyView emptyView) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.etSearchMusic = etSearchMusic;
        this.tvSearch = tvSearch;
        this.layoutSelectAll = layoutSelectAll;
        this.cbSelectAll = cbSelectAll;
        this.tvDelete = tvDelete;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
     * from a parent.
     */
    public static MusicSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot false, inflate returns the layout root rather than the parent, which is
     * the view bind needs to cast; attaching happens afterwards, so attachToParent true needs a
     * non-null parent.
     */
    public static MusicSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.music_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MusicSearchBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Lookups run top to bottom and the first null ends the block; if both tv_delete and
        // empty_view were absent, id would be left at R.id.tv_delete and only that view would be
        // reported.
        missingId: {
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.et_search_music;
            EditText etSearchMusic = ViewLookup.findChildViewById(id, view);
            if (etSearchMusic == null) {
                break missingId;
            }
            id = R.id.tv_search;
            TextView tvSearch = ViewLookup.findChildViewById(id, view);
            if (tvSearch == null) {
                break missingId;
            }
            id = R.id.layout_select_all;
            LinearLayout layoutSelectAll = ViewLookup.findChildViewById(id, view);
            if (layoutSelectAll == null) {
                break missingId;
            }
            id = R.id.cb_select_all;
            CheckBox cbSelectAll = ViewLookup.findChildViewById(id, view);
            if (cbSelectAll == null) {
                break missingId;
            }
            id = R.id.tv_delete;
            TextView tvDelete = ViewLookup.findChildViewById(id, view);
            if (tvDelete == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            ListEmptyView emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned non-null; the cast throws
            // ClassCastException if the root is some other view type.
            return new MusicSearchBinding((ConstraintLayout) view, topBar, etSearchMusic, tvSearch, layoutSelectAll, cbSelectAll, tvDelete, recyclerView, emptyView);
        }
        // getResourceName gives a name of the form package:id/tv_delete for the message, and
        // throws Resources.NotFoundException for an id the resources do not hold.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
