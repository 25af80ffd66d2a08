/*
 * inflate builds the row from its layout and hands it to bind. bind looks up each required child
 * view by id in a fixed order and, if all are found, wraps them with the root in a new instance
 * whose fields give callers direct access. A failed lookup leaves the block early and ends in a
 * NullPointerException carrying that view's resource name. The root itself is cast to FrameLayout,
 * so the layout must have one at its top.
 */
package uibinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout message_list_adapter_4, the room chat row telling that a user entered
 * the room; bind fails with the id of the first missing view.
 */
public final class CrashlyticsSettings implements ViewBinding {
    public final FrameLayout rootView;
    public final VImageView avatar;
    public final TextView nickName;
    public final ImageView levelIcon;
    public final VImageView medalImage;
    public final TextView newUserTag;
    public final ImageView menuIcon;
    public final TextView enterText;
    public final VImageView mountImage;

    public CrashlyticsSettings(FrameLayout rootView, VImageView avatar, TextView nickName, ImageView levelIcon,
            VImageView medalImage, TextView newUserTag, ImageView menuIcon, TextView enterText, VImageView mountImage) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nickName = nickName;
        this.levelIcon = levelIcon;
        this.medalImage = medalImage;
        this.newUserTag = newUserTag;
        this.menuIcon = menuIcon;
        this.enterText = enterText;
        this.mountImage = mountImage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CrashlyticsSettings inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which bind needs; attaching
        // during inflate would return parent instead. parent must be non-null when attachToParent
        // is true.
        View view = inflater.inflate(R.layout.message_list_adapter_4, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CrashlyticsSettings bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Every break leaves this block and skips the return, so control reaches only the throw
        // below.
        missingId: {
            id = R.id.enter_avatar;
            // A null result means the view is missing; with two views gone, only the first in this
            // order (the avatar before the nickname) is named.
            VImageView avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.enter_nick_name;
            TextView nickName = ViewLookup.findChildViewById(id, view);
            if (nickName == null) {
                break missingId;
            }
            id = R.id.enter_level_icon;
            ImageView levelIcon = ViewLookup.findChildViewById(id, view);
            if (levelIcon == null) {
                break missingId;
            }
            id = R.id.enter_medal_image;
            VImageView medalImage = ViewLookup.findChildViewById(id, view);
            if (medalImage == null) {
                break missingId;
            }
            id = R.id.enter_new_user_tag;
            TextView newUserTag = ViewLookup.findChildViewById(id, view);
            if (newUserTag == null) {
                break missingId;
            }
            id = R.id.enter_menu_icon;
            ImageView menuIcon = ViewLookup.findChildViewById(id, view);
            if (menuIcon == null) {
                break missingId;
            }
            id = R.id.enter_text;
            TextView enterText = ViewLookup.findChildViewById(id, view);
            if (enterText == null) {
                break missingId;
            }
            id = R.id.enter_mount_image;
            VImageView mountImage = ViewLookup.findChildViewById(id, view);
            if (mountImage == null) {
                break missingId;
            }
            // Casting the root throws ClassCastException if the layout's top view is not a
            // FrameLayout.
            return new CrashlyticsSettings((FrameLayout) view, avatar, nickName, levelIcon, medalImage, newUserTag,
                    menuIcon, enterText, mountImage);
        }
        // getResourceName returns the full package:type/entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
