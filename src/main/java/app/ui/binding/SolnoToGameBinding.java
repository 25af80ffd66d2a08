/*
 * Gives typed access to the views of the solno_to_game layout: the wheel, three text views for
 * fee, user count and total price, the winner area with its avatar, and three controls. The
 * inflate overloads create the layout and pass the root to bind, which checks nine ids in a fixed
 * order and builds the binding only if every one resolves. Callers read the public fields
 * directly; the class keeps no other state and adds no behaviour beyond finding views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import com.valvoza.component.wheelfortune.WheelFortuneView;
import views.ViewLookup;

/**
 * Lucky wheel game dialog: wheel, fee, user count, total price, winner and the toggle/help/cancel controls.
 */
public final class SolnoToGameBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WheelFortuneView wheelView;
    public final TextView tvFee;
    public final TextView tvUserCount;
    public final TextView tvTotalPrice;
    /**
     * Typed as plain View, so bind accepts any view type under winner_layout; callers needing
     * layout methods must cast it.
     */
    public final View winnerLayout;
    /**
     * Uses the app's VImageView rather than ImageView, matching the type the lookup for
     * iv_winner_avatar returns.
     */
    public final VImageView ivWinnerAvatar;
    public final ImageView ivToggle;
    public final ImageView ivHelpGame;
    /**
     * Also a plain View, so any clickable view type can sit under cancel_game_view.
     */
    public final View cancelGameView;

    /**
     * Stores references only; a binding made through this constructor directly gets no null
     * checks, unlike one made by bind.
     */
    public SolnoToGameBinding(ConstraintLayout rootView, WheelFortuneView wheelView, TextView tvFee, TextView tvUserCount, TextView tvTotalPrice, View winnerLayout, VImageView ivWinnerAvatar, ImageView ivToggle, ImageView ivHelpGame, View cancelGameView) {
        this.rootView = rootView;
        this.wheelView = wheelView;
        this.tvFee = tvFee;
        this.tvUserCount = tvUserCount;
        this.tvTotalPrice = tvTotalPrice;
        this.winnerLayout = winnerLayout;
        this.ivWinnerAvatar = ivWinnerAvatar;
        this.ivToggle = ivToggle;
        this.ivHelpGame = ivHelpGame;
        this.cancelGameView = cancelGameView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SolnoToGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then adds the view itself when attachToParent is true, which needs a
     * non-null parent.
     */
    public static SolnoToGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.solno_to_game, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks wheel_view, tv_fee, tv_user_count, tv_total_price, winner_layout, iv_winner_avatar,
     * iv_toggle, iv_help_game and cancel_game_view in that order.
     */
    public static SolnoToGameBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.wheel_view;
            WheelFortuneView wheelView = ViewLookup.findChildViewById(id, view);
            if (wheelView == null) {
                break missingId;
            }
            id = R.id.tv_fee;
            // Example: if wheel_view is found but tv_fee is not, id still holds R.id.tv_fee when
            // the break runs, so the message names tv_fee and no later lookup happens.
            TextView tvFee = ViewLookup.findChildViewById(id, view);
            if (tvFee == null) {
                break missingId;
            }
            id = R.id.tv_user_count;
            TextView tvUserCount = ViewLookup.findChildViewById(id, view);
            if (tvUserCount == null) {
                break missingId;
            }
            id = R.id.tv_total_price;
            TextView tvTotalPrice = ViewLookup.findChildViewById(id, view);
            if (tvTotalPrice == null) {
                break missingId;
            }
            id = R.id.winner_layout;
            View winnerLayout = ViewLookup.findChildViewById(id, view);
            if (winnerLayout == null) {
                break missingId;
            }
            id = R.id.iv_winner_avatar;
            VImageView ivWinnerAvatar = ViewLookup.findChildViewById(id, view);
            if (ivWinnerAvatar == null) {
                break missingId;
            }
            id = R.id.iv_toggle;
            ImageView ivToggle = ViewLookup.findChildViewById(id, view);
            if (ivToggle == null) {
                break missingId;
            }
            id = R.id.iv_help_game;
            ImageView ivHelpGame = ViewLookup.findChildViewById(id, view);
            if (ivHelpGame == null) {
                break missingId;
            }
            id = R.id.cancel_game_view;
            View cancelGameView = ViewLookup.findChildViewById(id, view);
            if (cancelGameView == null) {
                break missingId;
            }
            // Reached only when all nine lookups returned views; the root is cast to
            // ConstraintLayout, so a different root type throws ClassCastException here.
            return new SolnoToGameBinding((ConstraintLayout) view, wheelView, tvFee, tvUserCount, tvTotalPrice, winnerLayout, ivWinnerAvatar, ivToggle, ivHelpGame, cancelGameView);
        }
        // id here is always the lookup that failed, because each assignment comes right before its
        // own check.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
