/*
 * Binds a ConstraintLayout that holds an avatar, a name, an avatar frame, a level icon, a
 * description and an id text, all found by numeric resource id in bind. bind looks the children up
 * one after another. It then either builds the binding or throws, naming the first id it could not
 * find. The two constructors take the same views in different parameter orders and record which
 * order was used in variant, but getRoot returns the same root for both.
 */
package app.ui.binding;

import android.view.View;
import views.ViewLookup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;


public final class AvatarInfoBinding implements ViewBinding {
    /**
     * Set to 1 by the constructor that takes tvName second and to 0 by the one that takes it
     * fifth. Both constructors assign the same fields from their arguments.
     */
    public final int variant;

    public final ConstraintLayout rootView;
    public final ImageView ivAvatarFrame;
    public final ImageView ivLevel;
    public final TextView tvDesc;
    public final TextView tvId;
    public final VAvatar ivAvatar;

    public final TextView tvName;

    public AvatarInfoBinding(
            ConstraintLayout rootView,
            VAvatar ivAvatar,
            TextView tvName,
            ImageView ivAvatarFrame,
            ImageView ivLevel,
            TextView tvDesc,
            TextView tvId) {
        this.variant = 1;
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivLevel = ivLevel;
        this.tvDesc = tvDesc;
        this.tvId = tvId;
    }

    public AvatarInfoBinding(
            ConstraintLayout rootView,
            VAvatar ivAvatar,
            ImageView ivAvatarFrame,
            ImageView ivLevel,
            TextView tvName,
            TextView tvDesc,
            TextView tvId) {
        this.variant = 0;
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivLevel = ivLevel;
        this.tvDesc = tvDesc;
        this.tvId = tvId;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Each lookup first stores its numeric id in id and then searches under the root. A null
     * result breaks out of the missingId block, which skips every later lookup and the return.
     */
    public static AvatarInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131361930;
            VAvatar ivAvatar = (VAvatar) ViewLookup.findChildViewById(id, rootView);
            if (ivAvatar == null) {
                break missingId;
            }

            id = 2131361979;
            TextView tvName = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            id = 2131362610;
            LinearLayout llUsernameLevel = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
            if (llUsernameLevel == null) {
                break missingId;
            }

            id = 2131362995;
            ImageView ivAvatarFrame = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (ivAvatarFrame == null) {
                break missingId;
            }

            id = 2131363064;
            ImageView ivLevel = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (ivLevel == null) {
                break missingId;
            }

            id = 2131364896;
            TextView tvDesc = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (tvDesc == null) {
                break missingId;
            }

            id = 2131365133;
            TextView tvId = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (tvId == null) {
                break missingId;
            }

            id = 2131365145;
            if ((TextView) ViewLookup.findChildViewById(id, rootView) == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
            // The arguments follow the variant-1 constructor's order, with tvName second, so the
            // result has variant 1.
            return new AvatarInfoBinding((ConstraintLayout) rootView, ivAvatar, tvName,
                    ivAvatarFrame, ivLevel, tvDesc, tvId);
        }
        // Reached only through a break. getResourceName turns the last id tried into its resource
        // name for the message, so a missing child surfaces as a NullPointerException and never as
        // a null binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
