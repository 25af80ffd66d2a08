/*
 * Holds the root and five child views of the item_calculator_supporter layout: an avatar, a name,
 * a rank shown both as text and as an icon, and a coin count. inflate creates the layout and
 * passes it to bind. bind finds each child in turn and builds the binding only when all five are
 * present, so on that path no field is null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * Binds the views of layout item_calculator_supporter; bind fails with the id of the first missing view.
 */
public final class ItemCalculatorSupporterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar ivAvatar;
    public final TextView tvName;
    public final TextView tvRankNumber;
    public final ImageView ivRankNumberIcon;
    public final TextView tvCoins;

    /**
     * Stores the views exactly as given, with no null checks; only bind ensures each one is
     * present.
     */
    public ItemCalculatorSupporterBinding(ConstraintLayout rootView, VAvatar ivAvatar, TextView tvName, TextView tvRankNumber, ImageView ivRankNumberIcon, TextView tvCoins) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvRankNumber = tvRankNumber;
        this.ivRankNumberIcon = ivRankNumberIcon;
        this.tvCoins = tvCoins;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemCalculatorSupporterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes the root's layout params, because inflate is always called with false.
     * The view is added explicitly when attachToParent is true, which then requires a non-null
     * parent.
     */
    public static ItemCalculatorSupporterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_calculator_supporter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks the avatar, name, rank number, rank icon and coins in that order. If tv_rank_number
     * is missing, id holds R.id.tv_rank_number, and the icon and coin lookups never run.
     */
    public static ItemCalculatorSupporterBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_rank_number;
            TextView tvRankNumber = ViewLookup.findChildViewById(id, view);
            if (tvRankNumber == null) {
                break missingId;
            }
            id = R.id.iv_rank_number_icon;
            ImageView ivRankNumberIcon = ViewLookup.findChildViewById(id, view);
            if (ivRankNumberIcon == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewLookup.findChildViewById(id, view);
            if (tvCoins == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after every lookup has passed, so a root
            // of the wrong type surfaces as a ClassCastException rather than as the missing-view
            // message.
            return new ItemCalculatorSupporterBinding((ConstraintLayout) view, ivAvatar, tvName, tvRankNumber, ivRankNumberIcon, tvCoins);
        }
        // Turns the numeric id left by the failed lookup into its package:id/entry name for the
        // exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
