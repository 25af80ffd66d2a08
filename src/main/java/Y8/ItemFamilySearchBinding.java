/*
 * Holds one family search row's views: the avatar, the name, short id and member count texts, and
 * the family level logo. Both inflate overloads inflate item_family_search without attaching,
 * optionally add it to the parent, and pass it to bind. bind checks five ids in a fixed order and
 * returns the binding only if each lookup is non-null.
 */
package Y8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * Binds the views of layout item_family_search; bind fails with the id of the first missing view.
 */
public final class ItemFamilySearchBinding implements ViewBinding {
    /**
     * The row's root; getRoot returns it, and bind fills it by casting the bound view itself.
     */
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    public final TextView tvName;
    public final TextView tvShortId;
    public final TextView tvMemberNumber;
    public final ImageView ivFamilyLevelLogo;

    public ItemFamilySearchBinding(ConstraintLayout rootView, VAvatar avatar, TextView tvName, TextView tvShortId, TextView tvMemberNumber, ImageView ivFamilyLevelLogo) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.tvName = tvName;
        this.tvShortId = tvShortId;
        this.tvMemberNumber = tvMemberNumber;
        this.ivFamilyLevelLogo = ivFamilyLevelLogo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemFamilySearchBinding inflate(LayoutInflater inflater) {
        // Same as passing a null parent and false, so the view is inflated with no parent and no
        // parent layout params apply.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    public static ItemFamilySearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_family_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemFamilySearchBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Lookup order is avatar, tv_name, tv_short_id, tv_member_number,
            // iv_family_level_logo; when two are absent, the earlier one in this order is named.
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_short_id;
            TextView tvShortId = ViewLookup.findChildViewById(id, view);
            if (tvShortId == null) {
                break missingId;
            }
            id = R.id.tv_member_number;
            TextView tvMemberNumber = ViewLookup.findChildViewById(id, view);
            if (tvMemberNumber == null) {
                break missingId;
            }
            id = R.id.iv_family_level_logo;
            ImageView ivFamilyLevelLogo = ViewLookup.findChildViewById(id, view);
            if (ivFamilyLevelLogo == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout throws ClassCastException here rather than the
            // missing-view exception.
            return new ItemFamilySearchBinding((ConstraintLayout) view, avatar, tvName, tvShortId, tvMemberNumber, ivFamilyLevelLogo);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
