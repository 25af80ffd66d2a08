/*
 * Gives typed access to one recommended-family row. inflate builds the recommend_family_item tree,
 * and bind resolves seven required children by id, in declaration order, before the constructor
 * stores them next to the root. A missing child stops bind with a NullPointerException carrying
 * that child's resource name, so no partly filled binding is returned. The three inflate overloads
 * differ only in parent and attach handling.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * View binding of R.layout.recommend_family_item: the views its callers read, found by id in bind().
 */
public final class RecommendFamilyItemBinding implements ViewBinding {
    /**
     * The row's root; bind() requires it to be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    /**
     * Found by R.id.avatar.
     */
    public final VAvatar avatar;

    public final TextView tvName;

    public final TextView tvNew;

    /**
     * Found by R.id.tv_member_number.
     */
    public final TextView tvMemberNumber;

    /**
     * Found by R.id.btn_join; it is a Button, unlike the TextView fields around it.
     */
    public final Button btnJoin;

    public final TextView tvAnnouncement;

    /**
     * Found by R.id.iv_family_level_logo.
     */
    public final ImageView ivFamilyLevelLogo;

    public RecommendFamilyItemBinding(ConstraintLayout rootView, VAvatar avatar, TextView tvName, TextView tvNew, TextView tvMemberNumber, Button btnJoin, TextView tvAnnouncement, ImageView ivFamilyLevelLogo) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.tvName = tvName;
        this.tvNew = tvNew;
        this.tvMemberNumber = tvMemberNumber;
        this.btnJoin = btnJoin;
        this.tvAnnouncement = tvAnnouncement;
        this.ivFamilyLevelLogo = ivFamilyLevelLogo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecommendFamilyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecommendFamilyItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The inflater is told not to attach, so it returns the row root. When attachToParent is true
     * the row is added to parent here instead, and parent must then not be null.
     */
    public static RecommendFamilyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.recommend_family_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns a new binding on every call; nothing is cached, so binding the same row twice
     * repeats all seven lookups.
     */
    public static RecommendFamilyItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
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
            id = R.id.tv_new;
            TextView tvNew = ViewLookup.findChildViewById(id, view);
            if (tvNew == null) {
                break missingId;
            }
            id = R.id.tv_member_number;
            TextView tvMemberNumber = ViewLookup.findChildViewById(id, view);
            if (tvMemberNumber == null) {
                break missingId;
            }
            id = R.id.btn_join;
            Button btnJoin = ViewLookup.findChildViewById(id, view);
            if (btnJoin == null) {
                break missingId;
            }
            id = R.id.tv_announcement;
            TextView tvAnnouncement = ViewLookup.findChildViewById(id, view);
            if (tvAnnouncement == null) {
                break missingId;
            }
            id = R.id.iv_family_level_logo;
            ImageView ivFamilyLevelLogo = ViewLookup.findChildViewById(id, view);
            if (ivFamilyLevelLogo == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout root is some other view type.
            return new RecommendFamilyItemBinding((ConstraintLayout) view, avatar, tvName, tvNew, tvMemberNumber, btnJoin, tvAnnouncement, ivFamilyLevelLogo);
        }
        // Example: a row without tv_announcement passes the first five checks and breaks with id
        // set to R.id.tv_announcement, so the message names that id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
