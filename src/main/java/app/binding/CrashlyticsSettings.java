/*
 * Turns the inflated user_game_horizontal_item_layout into a holder of typed view fields. The only
 * inflate method inflates the layout without attaching it, adds it to parent if asked, and hands
 * the root to bind(). bind() checks seven child ids in order and constructs the holder once all
 * are present. A null lookup ends the walk at once with an exception carrying that id's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.textview.MarqueeTextView;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout user_game_horizontal_item_layout, one game row of the horizontal user
 * game list; bind fails with the id of the first missing view.
 */
public final class CrashlyticsSettings implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView ivGameIcon;
    public final MarqueeTextView tvGameName;
    public final TextView tvDefaultHint;
    public final MarqueeTextView tvGameId;
    public final View dividerIdName;
    public final MarqueeTextView tvGameUsername;
    public final ImageView ivAction;

    /**
     * Receives the seven children in lookup order after the root; nothing is copied or validated,
     * the fields simply point at the views.
     */
    public CrashlyticsSettings(ConstraintLayout rootView, VImageView ivGameIcon, MarqueeTextView tvGameName,
            TextView tvDefaultHint, MarqueeTextView tvGameId, View dividerIdName, MarqueeTextView tvGameUsername,
            ImageView ivAction) {
        this.rootView = rootView;
        this.ivGameIcon = ivGameIcon;
        this.tvGameName = tvGameName;
        this.tvDefaultHint = tvDefaultHint;
        this.tvGameId = tvGameId;
        this.dividerIdName = dividerIdName;
        this.tvGameUsername = tvGameUsername;
        this.ivAction = ivAction;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only factory here besides bind(); parent may be null only when attachToParent is false,
     * since addView is called on it otherwise.
     */
    public static CrashlyticsSettings inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means the returned view is this layout's root, not parent, which is
        // what bind() casts to ConstraintLayout.
        View view = inflater.inflate(R.layout.user_game_horizontal_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CrashlyticsSettings bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Breaking out of this block skips the constructor and leaves id pointing at the view that
        // was not found.
        missingId: {
            id = R.id.iv_game_icon;
            VImageView ivGameIcon = ViewLookup.findChildViewById(id, view);
            if (ivGameIcon == null) {
                break missingId;
            }
            id = R.id.tv_game_name;
            MarqueeTextView tvGameName = ViewLookup.findChildViewById(id, view);
            if (tvGameName == null) {
                break missingId;
            }
            id = R.id.tv_default_hint;
            TextView tvDefaultHint = ViewLookup.findChildViewById(id, view);
            if (tvDefaultHint == null) {
                break missingId;
            }
            // tvGameName, tvGameId and tvGameUsername are all typed as MarqueeTextView, so the
            // layout must declare those three ids with that class or the assignment from the
            // lookup fails.
            id = R.id.tv_game_id;
            MarqueeTextView tvGameId = ViewLookup.findChildViewById(id, view);
            if (tvGameId == null) {
                break missingId;
            }
            id = R.id.divider_id_name;
            View dividerIdName = ViewLookup.findChildViewById(id, view);
            if (dividerIdName == null) {
                break missingId;
            }
            id = R.id.tv_game_username;
            MarqueeTextView tvGameUsername = ViewLookup.findChildViewById(id, view);
            if (tvGameUsername == null) {
                break missingId;
            }
            id = R.id.iv_action;
            ImageView ivAction = ViewLookup.findChildViewById(id, view);
            if (ivAction == null) {
                break missingId;
            }
            // Reached only when every one of the seven lookups returned a view; the root must be a
            // ConstraintLayout for the cast.
            return new CrashlyticsSettings((ConstraintLayout) view, ivGameIcon, tvGameName, tvDefaultHint, tvGameId,
                    dividerIdName, tvGameUsername, ivAction);
        }
        // The failed id is turned into its resource name, for example package:id/tv_game_id when
        // the game id text is absent, and used in the message.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
