package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout wallet_crystal for its screen; bind fails with the id of the first missing view.
 */
public final class WalletCrystalBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvCrystal;
    public final View itemGetDaily;
    public final ImageView ivGetDaily;
    public final View itemGetGame;
    public final ImageView ivGetGame;
    public final View itemUseStore;
    public final ImageView ivUseStore;
    public final View itemUseDraw;
    public final ImageView ivUseDraw;

    public WalletCrystalBinding(ConstraintLayout rootView, TextView tvCrystal, View itemGetDaily, ImageView ivGetDaily, View itemGetGame, ImageView ivGetGame, View itemUseStore, ImageView ivUseStore, View itemUseDraw, ImageView ivUseDraw) {
        this.rootView = rootView;
        this.tvCrystal = tvCrystal;
        this.itemGetDaily = itemGetDaily;
        this.ivGetDaily = ivGetDaily;
        this.itemGetGame = itemGetGame;
        this.ivGetGame = ivGetGame;
        this.itemUseStore = itemUseStore;
        this.ivUseStore = ivUseStore;
        this.itemUseDraw = itemUseDraw;
        this.ivUseDraw = ivUseDraw;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WalletCrystalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WalletCrystalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.wallet_crystal, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static WalletCrystalBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_crystal;
            TextView tvCrystal = ViewLookup.findChildViewById(id, view);
            if (tvCrystal == null) {
                break missingId;
            }
            id = R.id.item_get_daily;
            View itemGetDaily = ViewLookup.findChildViewById(id, view);
            if (itemGetDaily == null) {
                break missingId;
            }
            id = R.id.iv_get_daily;
            ImageView ivGetDaily = ViewLookup.findChildViewById(id, view);
            if (ivGetDaily == null) {
                break missingId;
            }
            id = R.id.item_get_game;
            View itemGetGame = ViewLookup.findChildViewById(id, view);
            if (itemGetGame == null) {
                break missingId;
            }
            id = R.id.iv_get_game;
            ImageView ivGetGame = ViewLookup.findChildViewById(id, view);
            if (ivGetGame == null) {
                break missingId;
            }
            id = R.id.item_use_store;
            View itemUseStore = ViewLookup.findChildViewById(id, view);
            if (itemUseStore == null) {
                break missingId;
            }
            id = R.id.iv_use_store;
            ImageView ivUseStore = ViewLookup.findChildViewById(id, view);
            if (ivUseStore == null) {
                break missingId;
            }
            id = R.id.item_use_draw;
            View itemUseDraw = ViewLookup.findChildViewById(id, view);
            if (itemUseDraw == null) {
                break missingId;
            }
            id = R.id.iv_use_draw;
            ImageView ivUseDraw = ViewLookup.findChildViewById(id, view);
            if (ivUseDraw == null) {
                break missingId;
            }
            return new WalletCrystalBinding((ConstraintLayout) view, tvCrystal, itemGetDaily, ivGetDaily, itemGetGame, ivGetGame, itemUseStore, ivUseStore, itemUseDraw, ivUseDraw);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
