/*
 * Wraps an inflated purchase-bar layout so callers reach its ten views through final fields
 * instead of repeated lookups. Both inflate overloads end in bind, which is also the entry point
 * for a view inflated elsewhere. bind searches the given root for nine child ids in a fixed order
 * and builds the binding only when all of them are found. The three named getters return the same
 * objects as the playerView, activeDownload and normalPlayer fields, so either way of reaching
 * them gives the same view.
 */
package media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.vgo.module.store.widget.PropPackageBarView;

import views.ViewLookup;

/**
 * Binds the views of layout prop_package, the purchase bar under a store prop list: the package
 * choices, the balance and the buy and send buttons; bind fails with the id of the first missing view.
 */
public final class PropPackageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PropPackageBarView tag;
    public final LinearLayout playerView;
    public final TextView activeDownload;
    public final TextView normalPlayer;
    public final LinearLayout evaView;
    public final TextView evaPlayer;
    public final TextView currentUrl;
    public final TextView playListener;
    public final TextView defaultPlaybackType;

    /**
     * Stores the views as given without checking them; bind is the path that guarantees none of
     * them is null.
     */
    public PropPackageBinding(ConstraintLayout rootView, PropPackageBarView tag, LinearLayout playerView, TextView activeDownload, TextView normalPlayer, LinearLayout evaView, TextView evaPlayer, TextView currentUrl, TextView playListener, TextView defaultPlaybackType) {
        this.rootView = rootView;
        this.tag = tag;
        this.playerView = playerView;
        this.activeDownload = activeDownload;
        this.normalPlayer = normalPlayer;
        this.evaView = evaView;
        this.evaPlayer = evaPlayer;
        this.currentUrl = currentUrl;
        this.playListener = playListener;
        this.defaultPlaybackType = defaultPlaybackType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PropPackageBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and attach false, so no parent is ever touched and the caller
        // decides where the root goes.
        return inflate(inflater, null, false);
    }

    public static PropPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself here, so it returns the layout's own root rather
        // than the parent; attaching is done afterwards by hand, and a null parent with
        // attachToParent true fails at addView with a NullPointerException.
        View view = inflater.inflate(R.layout.prop_package, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** The row holding the balance and its action (player_view). */
    public LinearLayout getPriceLayout() {
        return playerView;
    }

    /** The balance text (active_download). */
    public TextView getBalanceText() {
        return activeDownload;
    }

    /** The recharge or get-coins action beside the balance (normal_player). */
    public TextView getActionButton() {
        return normalPlayer;
    }

    public static PropPackageBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each lookup assigns id before searching, and a failed check breaks out of this labelled
        // block, skipping the return below, so the code after the block runs only for a missing
        // view. For example, with eva_view absent the first four lookups pass, id holds
        // R.id.eva_view, and the message names that resource.
        missingId: {
            id = R.id.tag;
            PropPackageBarView tag = ViewLookup.findChildViewById(id, view);
            if (tag == null) {
                break missingId;
            }
            id = R.id.player_view;
            LinearLayout playerView = ViewLookup.findChildViewById(id, view);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.active_download;
            TextView activeDownload = ViewLookup.findChildViewById(id, view);
            if (activeDownload == null) {
                break missingId;
            }
            id = R.id.normal_player;
            TextView normalPlayer = ViewLookup.findChildViewById(id, view);
            if (normalPlayer == null) {
                break missingId;
            }
            id = R.id.eva_view;
            LinearLayout evaView = ViewLookup.findChildViewById(id, view);
            if (evaView == null) {
                break missingId;
            }
            id = R.id.eva_player;
            TextView evaPlayer = ViewLookup.findChildViewById(id, view);
            if (evaPlayer == null) {
                break missingId;
            }
            id = R.id.current_url;
            TextView currentUrl = ViewLookup.findChildViewById(id, view);
            if (currentUrl == null) {
                break missingId;
            }
            id = R.id.play_listener;
            TextView playListener = ViewLookup.findChildViewById(id, view);
            if (playListener == null) {
                break missingId;
            }
            id = R.id.default_playback_type;
            TextView defaultPlaybackType = ViewLookup.findChildViewById(id, view);
            if (defaultPlaybackType == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeed; the root itself must be a
            // ConstraintLayout or this cast throws ClassCastException.
            return new PropPackageBinding((ConstraintLayout) view, tag, playerView, activeDownload, normalPlayer, evaView, evaPlayer, currentUrl, playListener, defaultPlaybackType);
        }
        String missingId = view.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException whose message carries the full
        // resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
