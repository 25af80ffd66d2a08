/*
 * Inflates or wraps recharge_dialog and holds a reward image, a reward amount text, a close image
 * and a product list under a ConstraintLayout root. inflate always goes through bind. bind looks
 * the four children up in that order and throws an exception naming the first id it cannot find.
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

import views.ViewLookup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of layout recharge_dialog for its screen; bind fails with the id of the first missing view.
 */
public final class RechargeDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivRechargeReward;
    public final TextView tvRewardAmount;
    public final ImageView ivClose;
    public final RecyclerView rvProducts;

    /**
     * Assignment order differs from the parameter order without effect. ivRechargeReward and
     * ivClose are both ImageViews, so passing them swapped would compile.
     */
    public RechargeDialogBinding(ConstraintLayout rootView, ImageView ivRechargeReward, TextView tvRewardAmount, ImageView ivClose, RecyclerView rvProducts) {
        this.ivClose = ivClose;
        this.rvProducts = rvProducts;
        this.rootView = rootView;
        this.ivRechargeReward = ivRechargeReward;
        this.tvRewardAmount = tvRewardAmount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RechargeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params. Attaching is done by addView, so the dialog
     * layout itself is bound, and attachToParent true with a null parent throws.
     */
    public static RechargeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.recharge_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RechargeDialogBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Every missing child breaks here. When several are absent, the message names only the
        // first in lookup order, for example iv_close ahead of rv_products.
        missingId: {
            id = R.id.iv_recharge_reward;
            ImageView ivRechargeReward = ViewLookup.findChildViewById(id, view);
            if (ivRechargeReward == null) {
                break missingId;
            }
            id = R.id.tv_reward_amount;
            TextView tvRewardAmount = ViewLookup.findChildViewById(id, view);
            if (tvRewardAmount == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rv_products;
            RecyclerView rvProducts = ViewLookup.findChildViewById(id, view);
            if (rvProducts == null) {
                break missingId;
            }
            // Runs only once all four children are found. The cast then requires a
            // ConstraintLayout root.
            return new RechargeDialogBinding((ConstraintLayout) view, ivRechargeReward, tvRewardAmount, ivClose, rvProducts);
        }
        // Turns the id of the failed lookup into its resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
