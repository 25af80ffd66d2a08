/*
 * Wraps an inflated wallet tree: the ConstraintLayout root plus an SVGA view, a LinearLayout, a
 * BannerWidget, a balance text, an image and a RecyclerView. inflate builds the tree and calls
 * bind. bind resolves the six children by id one at a time and either constructs the binding or
 * throws a NullPointerException naming the first id not found. The constructor's parameter order
 * differs from the field order, which matters to anyone calling it directly.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import android.widget.LinearLayout;
import com.telvilia.widget.widget.ui.BannerWidget;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of layout wallet for its screen; bind fails with the id of the first missing view.
 */
public final class WalletBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout layout;
    public final BannerWidget bannerWidget;
    public final SVGAImageView svgaView;
    public final TextView tvBalance;
    public final ImageView ivRechargeReward;
    public final RecyclerView recyclerView;

    /**
     * Arguments go in this parameter order, where svgaView precedes layout even though layout is
     * declared first among the fields; bind follows this order when it constructs the binding.
     */
    public WalletBinding(ConstraintLayout rootView, SVGAImageView svgaView, LinearLayout layout, BannerWidget bannerWidget, TextView tvBalance, ImageView ivRechargeReward, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.tvBalance = tvBalance;
        this.ivRechargeReward = ivRechargeReward;
        this.rootView = rootView;
        this.svgaView = svgaView;
        this.layout = layout;
        this.bannerWidget = bannerWidget;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and then added, so the value passed to bind is the wallet
        // root and not parent; attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.wallet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static WalletBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // svga_view is looked up first, so if several views are missing the message names the
            // earliest in this sequence, which need not be the first declared field.
            id = R.id.svga_view;
            SVGAImageView svgaView = ViewLookup.findChildViewById(id, view);
            if (svgaView == null) {
                break missingId;
            }
            id = R.id.layout;
            LinearLayout layout = ViewLookup.findChildViewById(id, view);
            if (layout == null) {
                break missingId;
            }
            id = R.id.banner_widget;
            BannerWidget bannerWidget = ViewLookup.findChildViewById(id, view);
            if (bannerWidget == null) {
                break missingId;
            }
            id = R.id.tv_balance;
            TextView tvBalance = ViewLookup.findChildViewById(id, view);
            if (tvBalance == null) {
                break missingId;
            }
            id = R.id.iv_recharge_reward;
            ImageView ivRechargeReward = ViewLookup.findChildViewById(id, view);
            if (ivRechargeReward == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // All six lookups returned views; the root cast requires the layout's root to be a
            // ConstraintLayout.
            return new WalletBinding((ConstraintLayout) view, svgaView, layout, bannerWidget, tvBalance, ivRechargeReward, recyclerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
