/*
 * Wraps an inflated music_select_adapter row so callers reach its container, icon, subtitle and
 * title through typed final fields. The three inflate overloads all end in the full one, which
 * builds the row, adds it to a parent only when asked, and calls bind. bind looks up the four
 * children by id in a fixed order and builds the binding only when all are found, otherwise it
 * throws naming the first missing id.
 */
package app.media.effect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * View binding of R.layout.music_select_adapter: the views its callers read, found by id in bind().
 */
public final class MusicSelectItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class with id child_view fills it.
     */
    public final View container;

    public final ImageView icon;

    public final TextView subtitle;

    public final TextView title;

    public MusicSelectItemBinding(ConstraintLayout rootView, View container, ImageView icon, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MusicSelectItemBinding inflate(LayoutInflater inflater) {
        // With no parent the row is inflated detached and never added anywhere.
        return inflate(inflater, null, false);
    }

    public static MusicSelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static MusicSelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Adding the view by hand after inflation keeps the returned view the row itself; a true
        // flag needs a non-null parent.
        View view = inflater.inflate(R.layout.music_select_adapter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MusicSelectItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Any null lookup breaks out of this labeled block to the throw; success returns from
        // inside.
        missingId: {
            id = R.id.child_view;
            View container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            id = R.id.select_icon;
            ImageView icon = ViewLookup.findChildViewById(id, view);
            if (icon == null) {
                break missingId;
            }
            id = R.id.artist_text;
            TextView subtitle = ViewLookup.findChildViewById(id, view);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.name_view_4;
            TextView title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new MusicSelectItemBinding((ConstraintLayout) view, container, icon, subtitle, title);
        }
        // Reached only after a break; id still holds the lookup that failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
