/*
 * Wraps the prop item layout: an image, name and count, an expiry title and value, use and send
 * buttons, and an extend icon. inflate builds the views, and bind resolves the nine children in
 * declaration order, stopping at the first null lookup. The binding is built only when all nine
 * are present, and the root must be a ConstraintLayout. Every field is final, so a binding keeps
 * the views found at bind time for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout item_prop; bind fails with the id of the first missing view.
 */
public final class ItemPropBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView ivPropsImage;
    public final TextView tvPropsName;
    public final TextView tvPropsCount;
    public final LinearLayout llExpireAt;
    public final TextView tvExpireAtTitle;
    public final TextView tvExpireAt;
    /**
     * btnUse and btnSend are held as TextView even though they are named as buttons.
     */
    public final TextView btnUse;
    public final TextView btnSend;
    public final ImageView ivExtend;

    public ItemPropBinding(ConstraintLayout rootView, VImageView ivPropsImage, TextView tvPropsName, TextView tvPropsCount, LinearLayout llExpireAt, TextView tvExpireAtTitle, TextView tvExpireAt, TextView btnUse, TextView btnSend, ImageView ivExtend) {
        this.rootView = rootView;
        this.ivPropsImage = ivPropsImage;
        this.tvPropsName = tvPropsName;
        this.tvPropsCount = tvPropsCount;
        this.llExpireAt = llExpireAt;
        this.tvExpireAtTitle = tvExpireAtTitle;
        this.tvExpireAt = tvExpireAt;
        this.btnUse = btnUse;
        this.btnSend = btnSend;
        this.ivExtend = ivExtend;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes get no container to build params from, and the
     * view is never attached.
     */
    public static ItemPropBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent. addView runs only when attachToParent is true, and then parent must not be null.
        View view = inflater.inflate(R.layout.item_prop, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemPropBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The lookup order decides which id is reported. For example, if both tv_props_name and
        // btn_send are absent, the search breaks at tv_props_name, the second check, and the
        // message names that view.
        missingId: {
            id = R.id.iv_props_image;
            VImageView ivPropsImage = ViewLookup.findChildViewById(id, view);
            if (ivPropsImage == null) {
                break missingId;
            }
            id = R.id.tv_props_name;
            TextView tvPropsName = ViewLookup.findChildViewById(id, view);
            if (tvPropsName == null) {
                break missingId;
            }
            id = R.id.tv_props_count;
            TextView tvPropsCount = ViewLookup.findChildViewById(id, view);
            if (tvPropsCount == null) {
                break missingId;
            }
            id = R.id.ll_expire_at;
            LinearLayout llExpireAt = ViewLookup.findChildViewById(id, view);
            if (llExpireAt == null) {
                break missingId;
            }
            id = R.id.tv_expire_at_title;
            TextView tvExpireAtTitle = ViewLookup.findChildViewById(id, view);
            if (tvExpireAtTitle == null) {
                break missingId;
            }
            id = R.id.tv_expire_at;
            TextView tvExpireAt = ViewLookup.findChildViewById(id, view);
            if (tvExpireAt == null) {
                break missingId;
            }
            id = R.id.btn_use;
            TextView btnUse = ViewLookup.findChildViewById(id, view);
            if (btnUse == null) {
                break missingId;
            }
            id = R.id.btn_send;
            TextView btnSend = ViewLookup.findChildViewById(id, view);
            if (btnSend == null) {
                break missingId;
            }
            // iv_extend is the last lookup, so it is reported only when the eight views before it
            // were all found.
            id = R.id.iv_extend;
            ImageView ivExtend = ViewLookup.findChildViewById(id, view);
            if (ivExtend == null) {
                break missingId;
            }
            // All nine lookups succeeded; the cast still throws ClassCastException if the root is
            // not a ConstraintLayout.
            return new ItemPropBinding((ConstraintLayout) view, ivPropsImage, tvPropsName, tvPropsCount, llExpireAt, tvExpireAtTitle, tvExpireAt, btnUse, btnSend, ivExtend);
        }
        // Reached only through a break, so id is the first id whose lookup returned null, resolved
        // here to its resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
