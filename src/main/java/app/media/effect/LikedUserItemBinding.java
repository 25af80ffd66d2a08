/*
 * Wraps an inflated liked_users_adapter row so callers reach its avatar, icon, text and two image
 * views through typed final fields. The three inflate overloads all end in the full one, which
 * builds the row, adds it to a parent only when asked, and calls bind. bind looks up the five
 * children by id in a fixed order and returns a binding only when all are found; otherwise it
 * throws naming the first missing id. Field names differ from the ids they hold, so callers go by
 * the field and bind fixes which id fills it.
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
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * View binding of R.layout.liked_users_adapter: the views its callers read, found by id in bind().
 */
public final class LikedUserItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final VAvatar ivAvatar;

    public final ImageView ivGender;

    public final TextView tvNickName;

    public final VImageView vivMedal;

    public final VImageView vivSvipTag;

    public LikedUserItemBinding(ConstraintLayout rootView, VAvatar ivAvatar, ImageView ivGender, TextView tvNickName, VImageView vivMedal, VImageView vivSvipTag) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivGender = ivGender;
        this.tvNickName = tvNickName;
        this.vivMedal = vivMedal;
        this.vivSvipTag = vivSvipTag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the row is inflated detached and never added anywhere.
     */
    public static LikedUserItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent is given but not attached to, so the row stays detached until the caller adds it.
     */
    public static LikedUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static LikedUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Adding the view by hand after inflation keeps the returned view the row itself; a true
        // flag needs a non-null parent.
        View view = inflater.inflate(R.layout.liked_users_adapter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LikedUserItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Any null lookup breaks out of this labeled block to the throw; success returns from
        // inside.
        missingId: {
            id = R.id.avatar_3;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_level;
            // The field ivGender is filled from R.id.iv_level, so callers reading ivGender get
            // that view.
            ImageView ivGender = ViewLookup.findChildViewById(id, view);
            if (ivGender == null) {
                break missingId;
            }
            id = R.id.gift_text;
            TextView tvNickName = ViewLookup.findChildViewById(id, view);
            if (tvNickName == null) {
                break missingId;
            }
            id = R.id.v_image1;
            VImageView vivMedal = ViewLookup.findChildViewById(id, view);
            if (vivMedal == null) {
                break missingId;
            }
            id = R.id.svip_tag_view;
            VImageView vivSvipTag = ViewLookup.findChildViewById(id, view);
            if (vivSvipTag == null) {
                break missingId;
            }
            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new LikedUserItemBinding((ConstraintLayout) view, ivAvatar, ivGender, tvNickName, vivMedal, vivSvipTag);
        }
        // Reached only after a break; id still holds the lookup that failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
