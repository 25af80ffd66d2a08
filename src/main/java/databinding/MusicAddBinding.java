/*
 * Binds the music-add layout into a holder with a content container, a search field and a tab
 * strip; inflate creates the tree and bind resolves those three children in that order before
 * constructing the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout music_add; bind fails with the id of the first missing view.
 */
public final class MusicAddBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as plain View, so a cast is needed for anything beyond the base View API.
     */
    public final View contentLayout;
    public final EditText etSearch;
    public final TabLayout tabLayout;

    public MusicAddBinding(ConstraintLayout rootView, View contentLayout, EditText etSearch, TabLayout tabLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.etSearch = etSearch;
        this.tabLayout = tabLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MusicAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent supplies layout params during inflation but attaching is done by addView, only for
     * attachToParent true, which then needs a non-null parent.
     */
    public static MusicAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.music_add, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MusicAddBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The first null among content_layout, et_search and tab_layout ends the block and decides
        // which id the exception reports.
        missingId: {
            id = R.id.content_layout;
            View contentLayout = ViewLookup.findChildViewById(id, view);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.et_search;
            EditText etSearch = ViewLookup.findChildViewById(id, view);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            return new MusicAddBinding((ConstraintLayout) view, contentLayout, etSearch, tabLayout);
        }
        // Example: with content_layout present but et_search absent, the message names et_search
        // and tab_layout is never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
