/*
 * Inflates cs_admin_item and wraps its root, avatar and name views. inflate builds the view
 * unattached, adds it to parent if asked, then passes it to bind. bind finds each required child
 * by id and either returns the binding or throws, naming the first id that is missing.
 */
package account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout cs_admin_item: one customer service admin's avatar and name.
 */
public final class CsAdminItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final VImageView ivAvatar;
    public final TextView tvName;

    public CsAdminItemBinding(LinearLayout rootView, VImageView ivAvatar, TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CsAdminItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the item itself rather than parent, so bind gets the layout
        // root even when attachToParent is true.
        View view = inflater.inflate(R.layout.cs_admin_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CsAdminItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A missing view breaks out of this block to the throw below. Only finding both views
        // reaches the return.
        missingId: {
            id = R.id.iv_avatar;
            VImageView ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            // A layout root of any other type fails this cast.
            return new CsAdminItemBinding((LinearLayout) view, ivAvatar, tvName);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
