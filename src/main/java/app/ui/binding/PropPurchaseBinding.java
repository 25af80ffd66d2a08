/*
 * Holds the views of the prop purchase dialog under a ConstraintLayout root. This class has no
 * inflate or bind, so instances come only from the constructor, and the caller must find each view
 * and pass it in. Each field keeps exactly what the constructor received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Prop purchase dialog: back button, price packages, title, purchase button and the prop image.
 */
public final class PropPurchaseBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final RecyclerView rvPricePackages;
    public final TextView tvTitle;
    public final TextView tvPurchaseBtn;
    public final VImageView ivProp;

    public PropPurchaseBinding(ConstraintLayout rootView, ImageView ivBack, RecyclerView rvPricePackages, TextView tvTitle, TextView tvPurchaseBtn, VImageView ivProp) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvPricePackages = rvPricePackages;
        this.tvTitle = tvTitle;
        this.tvPurchaseBtn = tvPurchaseBtn;
        this.ivProp = ivProp;
    }

    /**
     * Returns the root that was passed to the constructor, with no check or lookup.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
