/*
 * Wraps an inflated wallet_crystal tree whose root is a ScrollView, exposing four LinearLayout
 * items, four ImageViews and one TextView as final fields. inflate creates the tree and hands it
 * to bind. bind resolves the nine children by id in order and returns a binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id. getRoot returns
 * the ScrollView type itself, so callers reach scroll methods without a cast.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout wallet_crystal; callers may also build it from views they looked up themselves.
 */
public final class WalletCrystalBinding implements ViewBinding {
    public final ScrollView rootView;
    public final LinearLayout itemGetDaily;
    public final LinearLayout itemGetGame;
    public final LinearLayout itemUseDraw;
    public final LinearLayout itemUseStore;
    public final ImageView ivGetDaily;
    public final ImageView ivGetGame;
    public final ImageView ivUseDraw;
    public final ImageView ivUseStore;
    public final TextView tvCrystal;

    /**
     * The four item layouts come first, then the four icons in the same daily, game, draw, store
     * order, then tvCrystal. bind passes its views in this order. The four layouts share a type,
     * as do the four icons, so a swap among them would still compile.
     */
    public WalletCrystalBinding(ScrollView rootView, LinearLayout itemGetDaily, LinearLayout itemGetGame, LinearLayout itemUseDraw, LinearLayout itemUseStore, ImageView ivGetDaily, ImageView ivGetGame, ImageView ivUseDraw, ImageView ivUseStore, TextView tvCrystal) {
        this.rootView = rootView;
        this.itemGetDaily = itemGetDaily;
        this.itemGetGame = itemGetGame;
        this.itemUseDraw = itemUseDraw;
        this.itemUseStore = itemUseStore;
        this.ivGetDaily = ivGetDaily;
        this.ivGetGame = ivGetGame;
        this.ivUseDraw = ivUseDraw;
        this.ivUseStore = ivUseStore;
        this.tvCrystal = tvCrystal;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static WalletCrystalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WalletCrystalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A detached inflate followed by addView keeps the ScrollView root as what bind receives;
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.wallet_crystal, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static WalletCrystalBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each null lookup breaks out with id set to that lookup's id; items are checked before
        // icons, so a layout missing both item_use_store and iv_get_daily reports item_use_store.
        missingId: {
            id = R.id.item_get_daily;
            LinearLayout itemGetDaily = ViewLookup.findChildViewById(id, view);
            if (itemGetDaily == null) {
                break missingId;
            }
            id = R.id.item_get_game;
            LinearLayout itemGetGame = ViewLookup.findChildViewById(id, view);
            if (itemGetGame == null) {
                break missingId;
            }
            id = R.id.item_use_draw;
            LinearLayout itemUseDraw = ViewLookup.findChildViewById(id, view);
            if (itemUseDraw == null) {
                break missingId;
            }
            id = R.id.item_use_store;
            LinearLayout itemUseStore = ViewLookup.findChildViewById(id, view);
            if (itemUseStore == null) {
                break missingId;
            }
            id = R.id.iv_get_daily;
            ImageView ivGetDaily = ViewLookup.findChildViewById(id, view);
            if (ivGetDaily == null) {
                break missingId;
            }
            id = R.id.iv_get_game;
            ImageView ivGetGame = ViewLookup.findChildViewById(id, view);
            if (ivGetGame == null) {
                break missingId;
            }
            id = R.id.iv_use_draw;
            ImageView ivUseDraw = ViewLookup.findChildViewById(id, view);
            if (ivUseDraw == null) {
                break missingId;
            }
            id = R.id.iv_use_store;
            ImageView ivUseStore = ViewLookup.findChildViewById(id, view);
            if (ivUseStore == null) {
                break missingId;
            }
            id = R.id.tv_crystal;
            TextView tvCrystal = ViewLookup.findChildViewById(id, view);
            if (tvCrystal == null) {
                break missingId;
            }
            // The root must be a ScrollView, or this cast throws a ClassCastException instead of
            // the missing-view message.
            return new WalletCrystalBinding((ScrollView) view, itemGetDaily, itemGetGame, itemUseDraw, itemUseStore, ivGetDaily, ivGetGame, ivUseDraw, ivUseStore, tvCrystal);
        }
        // Reached only through a break, with id naming the view that was absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
