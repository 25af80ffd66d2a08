/*
 * Wraps an inflated multi_type_adapter_36 row so callers reach its avatar, two texts and image
 * view through typed final fields. The three inflate overloads all end in the full one, which
 * builds the row, adds it to a parent only when asked, and calls bind. bind looks up four children
 * by id in a fixed order and throws naming the first one absent; the row itself serves as both
 * rootView and containerItem.
 */
package app.media.effect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * View binding of R.layout.multi_type_adapter_36: the views its callers read, found by id in bind().
 */
public final class SearchUserItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /** The row's container is the root itself. */
    public final ConstraintLayout containerItem;

    public final VAvatar ivAvatar;

    public final TextView tvName;

    public final TextView tvShortId;

    public final VImageView vivCountry;

    public SearchUserItemBinding(ConstraintLayout rootView, VAvatar ivAvatar, TextView tvName, TextView tvShortId, VImageView vivCountry) {
        this.rootView = rootView;
        this.containerItem = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvShortId = tvShortId;
        this.vivCountry = vivCountry;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchUserItemBinding inflate(LayoutInflater inflater) {
        // With no parent the row is inflated detached and never added anywhere.
        return inflate(inflater, null, false);
    }

    public static SearchUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SearchUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Adding the view by hand after inflation keeps the returned view the row itself; a true
        // flag needs a non-null parent.
        View view = inflater.inflate(R.layout.multi_type_adapter_36, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SearchUserItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Any null lookup breaks out of this labeled block to the throw; success returns from
        // inside.
        missingId: {
            id = R.id.avatar_6;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            // Lookups search only within this row's view, so the same id used by other layouts
            // does not clash here.
            id = R.id.name_view_4;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.short_id_view;
            TextView tvShortId = ViewLookup.findChildViewById(id, view);
            if (tvShortId == null) {
                break missingId;
            }
            id = R.id.view3_2;
            VImageView vivCountry = ViewLookup.findChildViewById(id, view);
            if (vivCountry == null) {
                break missingId;
            }
            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new SearchUserItemBinding((ConstraintLayout) view, ivAvatar, tvName, tvShortId, vivCountry);
        }
        // Reached only after a break; id still holds the lookup that failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
