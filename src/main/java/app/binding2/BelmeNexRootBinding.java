/*
 * Wraps the belme_nex_root layout, whose FrameLayout root holds a game container, tip, mute and
 * minimize icons, cancel and tip labels, an invite row with its label and close icon, and a
 * loading ProgressBar. Only the three-argument inflate is offered, so callers always choose a
 * parent and whether to attach. bind requires all ten ids, checks them in a fixed order and throws
 * naming the first one it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout belme_nex_root, the room's Sud game panel; bind fails with the id of the first missing view.
 */
public final class BelmeNexRootBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout flGameContainer;
    public final ImageView ivGameTips;
    public final ImageView ivMute;
    public final ImageView ivGameMinimize;
    public final TextView tvGameCancel;
    public final TextView tvGameTips;
    public final LinearLayout llGameInvite;
    public final TextView tvGameInvite;
    public final ImageView ivGameInviteClose;
    public final ProgressBar pbGameLoading;

    /**
     * Ten views plus the root are passed by position; ImageView and TextView parameters sit next
     * to each other, so misordering them still compiles.
     */
    public BelmeNexRootBinding(FrameLayout rootView, FrameLayout flGameContainer, ImageView ivGameTips, ImageView ivMute, ImageView ivGameMinimize, TextView tvGameCancel, TextView tvGameTips, LinearLayout llGameInvite, TextView tvGameInvite, ImageView ivGameInviteClose, ProgressBar pbGameLoading) {
        this.rootView = rootView;
        this.flGameContainer = flGameContainer;
        this.ivGameTips = ivGameTips;
        this.ivMute = ivMute;
        this.ivGameMinimize = ivGameMinimize;
        this.tvGameCancel = tvGameCancel;
        this.tvGameTips = tvGameTips;
        this.llGameInvite = llGameInvite;
        this.tvGameInvite = tvGameInvite;
        this.ivGameInviteClose = ivGameInviteClose;
        this.pbGameLoading = pbGameLoading;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is no parentless overload here; a null parent works only with attachToParent false,
     * because parent is dereferenced solely to attach.
     */
    public static BelmeNexRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps it
        // detached until the addView below.
        View view = inflater.inflate(R.layout.belme_nex_root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BelmeNexRootBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // The game container is checked first, so a layout without it is reported under
            // fl_game_container whatever else is absent.
            id = R.id.fl_game_container;
            FrameLayout flGameContainer = ViewLookup.findChildViewById(id, view);
            if (flGameContainer == null) {
                break missingId;
            }
            id = R.id.iv_game_tips;
            ImageView ivGameTips = ViewLookup.findChildViewById(id, view);
            if (ivGameTips == null) {
                break missingId;
            }
            id = R.id.iv_mute;
            ImageView ivMute = ViewLookup.findChildViewById(id, view);
            if (ivMute == null) {
                break missingId;
            }
            id = R.id.iv_game_minimize;
            ImageView ivGameMinimize = ViewLookup.findChildViewById(id, view);
            if (ivGameMinimize == null) {
                break missingId;
            }
            id = R.id.tv_game_cancel;
            TextView tvGameCancel = ViewLookup.findChildViewById(id, view);
            if (tvGameCancel == null) {
                break missingId;
            }
            id = R.id.tv_game_tips;
            TextView tvGameTips = ViewLookup.findChildViewById(id, view);
            if (tvGameTips == null) {
                break missingId;
            }
            // The invite row, its label and its close icon are each required on their own; if the
            // row is absent, bind stops at ll_game_invite before reaching its children.
            id = R.id.ll_game_invite;
            LinearLayout llGameInvite = ViewLookup.findChildViewById(id, view);
            if (llGameInvite == null) {
                break missingId;
            }
            id = R.id.tv_game_invite;
            TextView tvGameInvite = ViewLookup.findChildViewById(id, view);
            if (tvGameInvite == null) {
                break missingId;
            }
            id = R.id.iv_game_invite_close;
            ImageView ivGameInviteClose = ViewLookup.findChildViewById(id, view);
            if (ivGameInviteClose == null) {
                break missingId;
            }
            // The loading bar is checked last, so bind fails here only after the nine earlier
            // views were all found.
            id = R.id.pb_game_loading;
            ProgressBar pbGameLoading = ViewLookup.findChildViewById(id, view);
            if (pbGameLoading == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so any other root type throws ClassCastException
            // here.
            return new BelmeNexRootBinding((FrameLayout) view, flGameContainer, ivGameTips, ivMute, ivGameMinimize, tvGameCancel, tvGameTips, llGameInvite, tvGameInvite, ivGameInviteClose, pbGameLoading);
        }
        // After a break, id names the lookup that returned null, for example pb_game_loading in
        // the case above, and its full resource name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
