/*
 * Inflates or wraps the playlist_search layout and exposes its four child views as typed fields.
 * inflate builds the view tree and hands its root to bind. bind looks up each required id in a
 * fixed order and throws a NullPointerException naming the first id whose lookup returns null;
 * otherwise it casts the root to ConstraintLayout and builds the binding. Use inflate for a fresh
 * tree and bind for a view that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Playlist search: title, menu, search input and button.
 */
public final class PlaylistSearchBinding implements ViewBinding {
    /**
     * getRoot returns this view; bind gets it by casting the view it was given, so the layout root
     * must be a ConstraintLayout or the cast throws ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final TextView titleView;
    public final View menuView;
    public final EditText etSearch;
    public final View btnSearch;

    public PlaylistSearchBinding(ConstraintLayout rootView, TextView titleView, View menuView, EditText etSearch, View btnSearch) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.menuView = menuView;
        this.etSearch = etSearch;
        this.btnSearch = btnSearch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PlaylistSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlaylistSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so inflate returns the layout's own root rather than parent,
        // which is what bind needs; parent is still passed so the root gets that parent's layout
        // params. When attachToParent is true, parent must be non-null because addView is called
        // on it.
        View view = inflater.inflate(R.layout.playlist_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PlaylistSearchBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, so the return
        // inside runs only when all four views were found.
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewLookup.findChildViewById(id, view);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.menu_view;
            View menuView = ViewLookup.findChildViewById(id, view);
            if (menuView == null) {
                break missingId;
            }
            id = R.id.et_search;
            EditText etSearch = ViewLookup.findChildViewById(id, view);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.btn_search;
            View btnSearch = ViewLookup.findChildViewById(id, view);
            if (btnSearch == null) {
                break missingId;
            }
            return new PlaylistSearchBinding((ConstraintLayout) view, titleView, menuView, etSearch, btnSearch);
        }
        // Only a break reaches this point; getResourceName gives the full entry name, so a missing
        // title_view yields a message ending in ":id/title_view".
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
