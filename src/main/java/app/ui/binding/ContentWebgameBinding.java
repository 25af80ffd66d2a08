/*
 * Holds typed references to the content_webgame layout's inner linear layout, avatar, game icon,
 * count text and prize icon. inflate builds the view tree and bind resolves the five children in
 * order, building the binding only when all are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout content_webgame; bind fails with the id of the first missing view.
 */
public final class ContentWebgameBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * An inner LinearLayout found by ll_root, not the same field as rootView, which is the bound
     * view cast to ConstraintLayout.
     */
    public final LinearLayout llRoot;
    public final VAvatar avatar;
    public final VImageView gameIcon;
    public final TextView countText;
    public final VImageView prizeIcon;

    public ContentWebgameBinding(ConstraintLayout rootView, LinearLayout llRoot, VAvatar avatar, VImageView gameIcon, TextView countText, VImageView prizeIcon) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.avatar = avatar;
        this.gameIcon = gameIcon;
        this.countText = countText;
        this.prizeIcon = prizeIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContentWebgameBinding inflate(LayoutInflater inflater) {
        // No parent: the result is detached and the root's XML layout parameters are ignored.
        return inflate(inflater, null, false);
    }

    public static ContentWebgameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.content_webgame, parent, false);
        // Attaching after inflation keeps the inflated root as the value passed to bind; a null
        // parent here throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ContentWebgameBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Example: if game_icon is absent, avatar has already been found, prize_icon is never
        // looked up, and the message names game_icon.
        missingId: {
            id = R.id.ll_root;
            LinearLayout llRoot = ViewLookup.findChildViewById(id, view);
            if (llRoot == null) {
                break missingId;
            }
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.game_icon;
            VImageView gameIcon = ViewLookup.findChildViewById(id, view);
            if (gameIcon == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewLookup.findChildViewById(id, view);
            if (countText == null) {
                break missingId;
            }
            id = R.id.prize_icon;
            VImageView prizeIcon = ViewLookup.findChildViewById(id, view);
            if (prizeIcon == null) {
                break missingId;
            }
            // Throws ClassCastException when the layout root is not a ConstraintLayout.
            return new ContentWebgameBinding((ConstraintLayout) view, llRoot, avatar, gameIcon, countText, prizeIcon);
        }
        // The String reuses the label name, which is legal because labels have their own
        // namespace; id is still the failed lookup's resource id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
