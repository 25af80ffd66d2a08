/*
 * Binds the music_select layout's eleven required children under a ConstraintLayout root. Either
 * inflate overload builds the tree and passes its root to bind, which looks the children up in a
 * fixed order. The first missing child aborts with a NullPointerException naming its id; otherwise
 * the binding keeps final references to all eleven. getSearchInput hands back one of those same
 * references.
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
import views.ViewLookup;
import android.widget.ImageView;

/**
 * Add-music page: top bar, search input and button, filter and action rows, select-all row with its check box, the music list and the add button.
 */
public final class MusicSelectBinding implements ViewBinding {
    /**
     * The same object as the view passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final VgoTopBar topBar;
    public final EditText etSearchMusic;
    public final TextView tvSearch;
    public final LinearLayout llFilter;
    public final LinearLayout llAction;
    public final LinearLayout llSelectAll;
    public final CheckBox checkBox;
    public final RecyclerView rvMusic;
    public final TextView tvAdd;
    public final TextView formatText;
    public final ImageView formatIcon;

    /**
     * Parameters follow the order bind looks the views up; the order of the assignments below does
     * not matter because each final field is set exactly once.
     */
    public MusicSelectBinding(ConstraintLayout rootView, VgoTopBar topBar, EditText etSearchMusic, TextView tvSearch, LinearLayout llFilter, LinearLayout llAction, LinearLayout llSelectAll, CheckBox checkBox, RecyclerView rvMusic, TextView tvAdd, TextView formatText, ImageView formatIcon) {
        this.formatText = formatText;
        this.formatIcon = formatIcon;
        this.rootView = rootView;
        this.topBar = topBar;
        this.etSearchMusic = etSearchMusic;
        this.tvSearch = tvSearch;
        this.llFilter = llFilter;
        this.llAction = llAction;
        this.llSelectAll = llSelectAll;
        this.checkBox = checkBox;
        this.rvMusic = rvMusic;
        this.tvAdd = tvAdd;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
     * from a parent.
     */
    public static MusicSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot false, parent only supplies layout params and the layout root is returned
     * for bind; when attachToParent is true the root is added afterwards, so parent must then be
     * non-null.
     */
    public static MusicSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.music_select, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MusicSelectBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A null result breaks out with id still set to the view just tried; if format_text is
        // absent, id stays R.id.format_text and format_icon is never looked up.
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
            id = R.id.ll_filter;
            LinearLayout llFilter = ViewLookup.findChildViewById(id, view);
            if (llFilter == null) {
                break missingId;
            }
            id = R.id.ll_action;
            LinearLayout llAction = ViewLookup.findChildViewById(id, view);
            if (llAction == null) {
                break missingId;
            }
            id = R.id.ll_select_all;
            LinearLayout llSelectAll = ViewLookup.findChildViewById(id, view);
            if (llSelectAll == null) {
                break missingId;
            }
            id = R.id.check_box;
            CheckBox checkBox = ViewLookup.findChildViewById(id, view);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.rv_music;
            RecyclerView rvMusic = ViewLookup.findChildViewById(id, view);
            if (rvMusic == null) {
                break missingId;
            }
            id = R.id.tv_add;
            TextView tvAdd = ViewLookup.findChildViewById(id, view);
            if (tvAdd == null) {
                break missingId;
            }
            // format_text and format_icon are checked last, so a missing view earlier in the list
            // is always reported ahead of them.
            id = R.id.format_text;
            TextView formatText = ViewLookup.findChildViewById(id, view);
            if (formatText == null) {
                break missingId;
            }
            id = R.id.format_icon;
            ImageView formatIcon = ViewLookup.findChildViewById(id, view);
            if (formatIcon == null) {
                break missingId;
            }
            // Reached only when all eleven lookups returned non-null; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new MusicSelectBinding((ConstraintLayout) view, topBar, etSearchMusic, tvSearch, llFilter, llAction, llSelectAll, checkBox, rvMusic, tvAdd, formatText, formatIcon);
        }
        // getResourceName gives a name of the form package:id/format_icon for the message, and
        // throws Resources.NotFoundException for an id the resources do not hold.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /** The same view as {@link #etSearchMusic}, under the name other callers use. */
    public EditText getSearchInput() {
        return etSearchMusic;
    }
}
